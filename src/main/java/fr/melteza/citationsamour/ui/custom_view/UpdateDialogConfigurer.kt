/*
 * Fills the Anko alert for the update prompt. It always adds an update button, plus a decline
 * button unless the update is forced, in which case the dialog is made non-cancelable instead.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.content.DialogInterface
import fr.melteza.citationsamour.R
import org.jetbrains.anko.AlertBuilder

internal class UpdateDialogConfigurer(val reminder: UpdateReminder) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        configure(builder)
    }
    fun configure(builder: AlertBuilder<DialogInterface>) {
        builder.apply {
            positiveButton(reminder.activity.getString(R.string.update_reminder_update_button),
                           UpdateButtonListener(this@UpdateDialogConfigurer))
            val c = reminder.config
            // A null config counts as not forced, because null == true is false.
            if (c?.forceUpdate == true) {
                isCancelable = false
            } else {
                negativeButton(reminder.activity.getString(R.string.update_reminder_no_button),
                               IgnoreClickListener)
            }
        }
    }
}
