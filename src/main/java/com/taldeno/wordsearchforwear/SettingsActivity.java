/*
 * Settings screen with a language switch and a button that reopens the consent form. The switch is
 * checked for any stored language code other than "EN". Toggling it immediately stores "ES" or
 * "EN" through SaveHelper.
 */
package com.taldeno.wordsearchforwear;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    private SaveHelper saveHelper = null;
    private Switch languageSwitch = null;
    private PrivacityHelper privacityHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        saveHelper = new SaveHelper(this);

        // The same helper serves goChangePreferences, which needs the form that it loads.
        privacityHelper = new PrivacityHelper(this);
        privacityHelper.checkStatusUser(this, this);

        languageSwitch = findViewById(R.id.languageSwitch);
        // The state is set before the listener is attached, so restoring it does not write the
        // setting back.
        if (saveHelper.getTypeLanguage().equals("EN")) {
            languageSwitch.setChecked(false);
        } else {
            languageSwitch.setChecked(true);
        }

        languageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (languageSwitch.isChecked()) {
                    saveHelper.setTypeLanguage("ES");
                } else {
                    saveHelper.setTypeLanguage("EN");
                }
            }
        });
    }

    /**
     * Does nothing until the consent form requested by the check in onCreate has loaded.
     */
    public void goChangePreferences(View view){
        privacityHelper.changeSettingsPrivacity(this, this);
    }

    /**
     * Toggling the switch from code fires the change listener, so tapping the label also saves the
     * new language.
     */
    public void clickedTextLanguage(View view){
        if (languageSwitch.isChecked()) {
            languageSwitch.setChecked(false);
        } else {
            languageSwitch.setChecked(true);
        }
    }
}
