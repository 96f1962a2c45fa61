/*
 * Registers the app's default shared-preferences file with Android's key/value backup, so those
 * settings can be saved and restored through the backup service.
 */
package fr.melteza.citationsamour.util;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class AppBackupAgent extends BackupAgentHelper {
    @Override
    public void onCreate() {
        // use name of sharedPreferences-file that your preferences are saved in
        String name = getApplicationContext().getPackageName() + "_preferences";

        // The helper reads and writes that preferences file by name, so the name must match the
        // file the app really stores its settings in.
        BackupHelper helper = new SharedPreferencesBackupHelper(this, name);
        // "user_data" is the key this helper's data is filed under in the backup set; renaming it
        // would no longer match data saved under the old key.
        addHelper("user_data", helper);
    }
}
