/*
 * Turns the chosen row of the language dialog into a language code and hands it to
 * UserSettingsActivity.callSwitchLanguage.
 */
package com.obderel.android.user.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class LanguageChoiceListener implements MaterialDialog.ListCallback {
    final UserSettingsActivity activity;

    LanguageChoiceListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions follow the dialog's items: system language (""), Chinese ("zh"), English ("en").
     */
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String language;
        if (which == 1) {
            language = "zh";
        } else if (which == 2) {
            language = "en";
        } else {
            // Position 0, and any position other than 1 or 2, gives "", the system language.
            language = "";
        }
        UserSettingsActivity.callSwitchLanguage(activity, language);
    }
}
