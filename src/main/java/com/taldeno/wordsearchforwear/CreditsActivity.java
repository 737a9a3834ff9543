/*
 * Shows the credits screen by inflating its layout when the activity is created; it holds no
 * further logic.
 */
package com.taldeno.wordsearchforwear;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CreditsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
    }
}
