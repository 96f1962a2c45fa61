/*
 * Update-button handler for the update dialog; it passes the reminder's activity to
 * AppStoreOpener.open.
 */
package fr.melteza.citationsamour.ui.custom_view

import android.content.DialogInterface
import fr.melteza.citationsamour.extensions.AppStoreOpener

internal class UpdateButtonListener(private val configurer: UpdateDialogConfigurer) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        onUpdateClicked(dialog)
    }
    fun onUpdateClicked(dialog: DialogInterface) = AppStoreOpener.open(configurer.reminder.activity)
}
