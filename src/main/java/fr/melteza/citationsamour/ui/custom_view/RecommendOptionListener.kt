/*
 * Stores the tapped item's position in the option array as the dialog's selected option, for the
 * positive button to read.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.content.DialogInterface

internal class RecommendOptionListener(private val recommendDialog: RecommendDialogFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        RecommendDialogFragment.setSelectedOption(recommendDialog, which)
    }
}
