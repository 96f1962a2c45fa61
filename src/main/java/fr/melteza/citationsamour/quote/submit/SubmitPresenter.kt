/*
 * Handles the quote submission form: fills in the stored pseudo, trims and checks the pseudo and
 * quote, sends them through the repository, and opens the store page for rating. A valid pseudo is
 * saved to preferences even when the quote then fails its check. Replies go to a SubmitSubscriber
 * built from this presenter, which calls back into the attached view.
 */
package fr.melteza.citationsamour.quote.submit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import fr.melteza.citationsamour.data.local.AppPreferences
import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter
import fr.melteza.citationsamour.util.ShareManager

class SubmitPresenter(private val activity: Activity,
                      private val dataManager: QuoteRepository,
                      private val socialShare: ShareManager,
                      private val prefs: AppPreferences) : BasePresenter<SubmitView>() {

    fun getDataManager(): QuoteRepository {
        return dataManager
    }

    fun loadPseudo() {
        view.showPseudo(dataManager.preferencesHelper.pseudo)
    }

    fun openRateApp() {
        val appPackageName = activity.packageName
        try {
            // Tries the store's market scheme first and falls back to the web page when no
            // activity can handle it.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)))
        }
        // Marked as rated once the intent is started, whether or not the user actually rates.
        dataManager.preferencesHelper.markAppRated()
        view.hideRateView()
    }

    fun submit(pseudo: String?, quote: String?) {
        var hasError = false

        val pseudo = pseudo?.trim()
        val quote = quote?.trim()

        // Both fields are checked before stopping, so each bad field shows its own error at once.
        if (!isValidPseudo(pseudo) || pseudo == null) {
            view.showPseudoError()
            hasError = true
        } else {
            dataManager.preferencesHelper.pseudo = pseudo
        }

        if (TextUtils.isEmpty(quote)) {
            view.showQuoteError()
            hasError = true
        }

        if (!hasError) {
            view.disableSubmit()
            // The !! assertions hold because reaching here means both trimmed values passed their
            // non-empty checks.
            addSubscription(dataManager.submitQuote(pseudo!!, quote!!, prefs.getOrCreateUuid(), SubmitSubscriber(this)))
        }
    }

    // A pseudo must be non-empty and shorter than 20 characters
    private fun isValidPseudo(pseudo: String?): Boolean {
        val length = pseudo?.length ?: 0
        return !TextUtils.isEmpty(pseudo) && length < 20
    }

}
