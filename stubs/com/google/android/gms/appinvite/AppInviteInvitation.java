// Stand-in for play-services-appinvite's com.google.android.gms.appinvite.AppInviteInvitation:
// IntentBuilder builds the Intent that starts the Play services invitation screen.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Play services rejects messages over 100 characters and call-to-action texts outside 2 to 20
 * characters; these setters check no length.
 */
public final class AppInviteInvitation {
    private static final String PREFIX = "com.google.android.gms.appinvite.";

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(PREFIX + "ACTION_APP_INVITE").setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            intent.putExtra(PREFIX + "TITLE", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(PREFIX + "MESSAGE", message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri imageUri) {
            intent.putExtra(PREFIX + "CUSTOM_IMAGE_URI", imageUri);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            intent.putExtra(PREFIX + "CALL_TO_ACTION_TEXT", callToActionText);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
