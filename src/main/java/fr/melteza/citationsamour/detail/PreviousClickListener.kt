/*
 * Forwards taps on the previous button to presenter.showPreviousPage().
 */
package fr.melteza.citationsamour.detail

import android.view.View

internal class PreviousClickListener(private val fragment: DetailFragment) : View.OnClickListener {

  override fun onClick(view: View?) {
    fragment.presenter.showPreviousPage()
  }
}
