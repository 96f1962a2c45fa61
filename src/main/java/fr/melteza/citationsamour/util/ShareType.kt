/*
 * Share targets; each value is the analytics action and the app-event suffix.
 */
package fr.melteza.citationsamour.util

enum class ShareType(val value: String) {
    FACEBOOK("facebook"),
    WHATSAPP("whatsApp"),
    OTHER("other_share"),
    TWITTER("twitter"),
    INSTAGRAM("instagram")
}
