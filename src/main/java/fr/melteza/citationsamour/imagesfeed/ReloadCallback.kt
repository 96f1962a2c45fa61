/*
 * Lets the empty-state view trigger a reload through the fragment's presenter.
 */
package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.util.ReloadableContentView

class ReloadCallback(private val fragment: ImagesFeedFragment) : ReloadableContentView.ReloadCallback {
    override fun onReload() {
        fragment.presenter.loadImages(true)
    }
}
