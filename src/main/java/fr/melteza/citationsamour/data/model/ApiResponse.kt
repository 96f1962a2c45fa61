/*
 * Pairs a success flag with an action string from one response.
 */
package fr.melteza.citationsamour.data.model

data class ApiResponse(
    val success: Boolean,
    val action: String
)
