/*
 * Retries a load from the reload view with the default useCache = true, so a cached image is shown
 * without fetching.
 */
package fr.melteza.citationsamour.imageofday

import fr.melteza.citationsamour.util.ReloadableContentView

internal class ReloadCallback(private val fragment: ImageOfTheDayFragment) : ReloadableContentView.ReloadCallback {
    override fun onReload() {
        fragment.presenter.loadImage()
    }
}
