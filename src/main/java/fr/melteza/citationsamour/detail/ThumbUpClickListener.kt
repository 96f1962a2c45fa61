/*
 * When the thumb-up button is tapped, toggles the like on the current quote through
 * presenter.toggleLike().
 */
package fr.melteza.citationsamour.detail

import android.view.View

internal class ThumbUpClickListener(private val fragment: DetailFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    fragment.presenter.toggleLike()
  }
}
