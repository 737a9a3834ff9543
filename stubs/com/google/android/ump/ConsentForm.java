// Stand-in for the User Messaging Platform SDK, which no registry here serves: only what PrivacityHelper calls.
// The form is a plain dialog of one line and one button; closing it records the consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Nullable;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        new AlertDialog.Builder(activity)
                .setMessage("Ads may use your data to be personalised.")
                .setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> {
                    UserMessagingPlatform.getConsentInformation(activity).recordConsent();
                    dismissedListener.onConsentFormDismissed(null);
                })
                .show();
    }
}
