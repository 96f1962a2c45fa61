/*
 * Plain quote record with a string id, text and optional author.
 */
package fr.melteza.citationsamour.data.model

data class Quote (
    val id: String,
    val text: String,
    val author: String?
)
