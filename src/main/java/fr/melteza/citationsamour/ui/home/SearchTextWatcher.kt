package fr.melteza.citationsamour.ui.home

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each change of the search field to the presenter.
 */
internal class SearchTextWatcher(private val presenter: HomePresenter) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        presenter.search(s?.toString() ?: "")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
