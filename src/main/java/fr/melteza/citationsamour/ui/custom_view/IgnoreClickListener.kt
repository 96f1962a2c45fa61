/*
 * Negative-button handler that does nothing, so the dialog just closes.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.content.DialogInterface

internal object IgnoreClickListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        onNoClicked(dialog)
    }
    fun onNoClicked(dialog: DialogInterface) {}
}
