/*
 * When the reload view asks for a reload, restarts quote loading through presenter.loadQuotes().
 */
package fr.melteza.citationsamour.detail

import fr.melteza.citationsamour.util.ReloadableContentView

internal class ReloadCallbackImpl(private val fragment: DetailFragment) : ReloadableContentView.ReloadCallback {

  override fun onReload() {
    fragment.presenter.loadQuotes()
  }
}
