package com.fenvetor.android.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that hand an email address or a phone number to the apps that handle them.
 */
public final class WFMIntentUtil {

    /**
     * Opens a new email to the address; subject and text are added only when given.
     */
    public static Intent createEmailIntent(String email, String subject, String text) {
        // SENDTO with a mailto URI offers only apps that handle mailto; fromParts encodes the
        // address as the scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return intent;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static Intent createPhoneIntent(String phoneNumber) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
    }
}
