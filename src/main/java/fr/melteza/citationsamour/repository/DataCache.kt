/*
 * Mutable in-memory holder for the image of the day, which stays null until set, and an image list
 * that starts empty.
 */
package fr.melteza.citationsamour.repository

import fr.melteza.citationsamour.data.model.Image
import fr.melteza.citationsamour.data.model.ImageOfTheDay

class DataCache {
    var imageOfTheDay: ImageOfTheDay? = null
    var images: List<Image> = emptyList()
}
