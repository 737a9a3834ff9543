/*
 * Lets the player pick a difficulty for a theme chosen on the previous screen. onCreate keeps the
 * theme string from the launching intent, and each of the three level handlers starts GameActivity
 * with that theme plus one WordSearch level constant, then finishes itself.
 */
package com.taldeno.wordsearchforwear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taldeno.apps.worsearchlib.WordSearch;

public class LevelsActivity extends AppCompatActivity {
    /**
     * Stays empty when the intent carries no extras at all; the "animals" default applies only
     * when extras exist but lack the theme key.
     */
    private String typeThematic = "";

    static final String DIFFICULT_TAG = "DIFFICULT_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeThematic = extras.getString(MainActivity.TYPE_THEMATIC_TAG, "animals");
        }
    }

    public void goPlayEasy(View view){
        Intent intent = new Intent(this, GameActivity.class);
       intent.putExtra(MainActivity.TYPE_THEMATIC_TAG, typeThematic);
        intent.putExtra(DIFFICULT_TAG, WordSearch.LEVEL_EASY);
        startActivity(intent);
        // Finishing removes the level picker from the back stack, so going back from the game
        // skips it.
        finish();
    }

    public void goPlayNormal(View view){
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(MainActivity.TYPE_THEMATIC_TAG, typeThematic);
        intent.putExtra(DIFFICULT_TAG, WordSearch.LEVEL_MEDIUM);
        startActivity(intent);
        finish();
    }

    public void goPlayDifficult(View view){
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(MainActivity.TYPE_THEMATIC_TAG, typeThematic);
        intent.putExtra(DIFFICULT_TAG, WordSearch.LEVEL_HARD);
        startActivity(intent);
        finish();
    }

}
