/*
 * Acts as the error Snackbar's retry action and repeats the like toggle through
 * presenter.toggleLike().
 */
package fr.melteza.citationsamour.detail

import android.view.View

internal class RetryClickListener(private val fragment: DetailFragment) : View.OnClickListener {
  override fun onClick(view: View?) {
    fragment.presenter.toggleLike()
  }
}
