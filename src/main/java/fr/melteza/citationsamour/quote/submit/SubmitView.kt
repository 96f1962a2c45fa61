/*
 * Calls the submit presenter and its subscriber make to fill the form, flag errors, report results
 * and toggle submitting.
 */
package fr.melteza.citationsamour.quote.submit

import fr.melteza.citationsamour.ui.base.MvpView

interface SubmitView : MvpView {

    fun showPseudo(pseudo: String)

    fun showPseudoError()

    fun showSubmitError()

    fun showQuoteError()

    fun showSuccess()

    fun disableSubmit()

    fun showRateView()

    fun hideRateView()

    fun enableSubmit()

}
