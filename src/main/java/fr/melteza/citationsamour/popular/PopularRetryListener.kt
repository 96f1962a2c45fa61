/*
 * Refetches the fragment's quotes for its boundary when the empty-state view asks to reload.
 */
package fr.melteza.citationsamour.popular

import fr.melteza.citationsamour.util.ReloadableContentView

internal class PopularRetryListener(private val fragment: PopularFragment) : ReloadableContentView.ReloadCallback {

    override fun onReload() {
        fragment.presenter.loadQuotes(fragment.boundary)
    }
}
