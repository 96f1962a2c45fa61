/*
 * Click handler that hands a tap on the rate button to the submit presenter.
 */
package fr.melteza.citationsamour.quote.submit

import android.view.View

class RateClickListener(private val fragment: SubmitQuoteFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.openRateApp()
    }
}
