/*
 * Click handler that hides the submit screen's rate prompt when pressed.
 */
package fr.melteza.citationsamour.quote.submit

import android.view.View

class CloseClickListener(private val fragment: SubmitQuoteFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.hideRateView()
    }
}
