/*
 * Image-like quote record with an optional next_publication in place of a date.
 */
package fr.melteza.citationsamour.data.model

data class ImageOfTheDay (
    val id: Long,
    val quote: String,
    val author: String?,
    val facebook_post: String?,
    val image: String,
    val width: Int,
    val height: Int,
    val next_publication: String?
)
