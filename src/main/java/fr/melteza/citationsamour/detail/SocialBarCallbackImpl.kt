/*
 * Routes social bar taps to the matching presenter handler. For the other, favorite, Facebook,
 * Twitter and WhatsApp buttons, it then reports the tap to the fragment's RateView through
 * onUserAction.
 */
package fr.melteza.citationsamour.detail

import fr.melteza.citationsamour.ui.custom_view.SocialBarView

class SocialBarCallbackImpl(private val fragment: DetailFragment) : SocialBarView.SocialBarListener {

  override fun onOtherClick() {
    fragment.presenter.onOtherClick()
    fragment.rateView.onUserAction()
  }

  override fun onFavoriteClick() {
    fragment.presenter.onFavoriteClick()
    fragment.rateView.onUserAction()
  }

  override fun onInstagramClick() {

  }

  override fun onFacebookClick() {
    fragment.presenter.onFacebookClick()
    fragment.rateView.onUserAction()
  }


  override fun onTwitterClick() {
    fragment.presenter.onTwitterClick()
    fragment.rateView.onUserAction()
  }

  override fun onWhatsappClick() {
    fragment.presenter.onWhatsappClick()
    fragment.rateView.onUserAction()
  }
}
