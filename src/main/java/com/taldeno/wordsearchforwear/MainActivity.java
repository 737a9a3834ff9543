/*
 * Serves as the theme menu and the place where interstitial ads are shown. onCreate builds a
 * SaveHelper and a PrivacityHelper and starts the consent check. Each onResume reads the stored
 * ads flag, starts an interstitial load if none is held, and tries to show one. The theme handlers
 * each send LevelsActivity a theme string under TYPE_THEMATIC_TAG, and the other handlers open
 * settings, credits or outside links.
 */
package com.taldeno.wordsearchforwear;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Extra key shared with LevelsActivity, which reads the theme under it and passes it on to
     * GameActivity.
     */
    static final String TYPE_THEMATIC_TAG = "TYPE_THEMATIC_TAG";
    private PrivacityHelper privacityHelper = null;
    private SaveHelper saveHelper = null;
    /**
     * Refreshed from SaveHelper on every resume; true once enough finished games have been counted
     * and no ad has been shown since.
     */
    private boolean needToShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        saveHelper = new SaveHelper(this);

        privacityHelper = new PrivacityHelper(this);
        // Both the context and the activity are passed because the consent update and form display
        // inside need an Activity.
        privacityHelper.checkStatusUser(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        needToShowAd = saveHelper.getCanShowAds();

        // Both gates must hold: the helper's master switch and the persisted flag. The load
        // started here finishes asynchronously, so on the resume that starts it the show call
        // usually finds nothing ready and returns false. The flag then stays set, and a later
        // resume shows the loaded ad.
        if (privacityHelper.isNeedToShowAds && needToShowAd) {
            if (!privacityHelper.getIsLoadedInterstitial(this)) {
                privacityHelper.loadInterstitialAd(this, this);
            }

            if (privacityHelper.showInterstitialAd(this, this)) {
                // Clearing the flag here means the next ad waits until SaveHelper has counted
                // enough finished games again.
                saveHelper.setShowedAd();
            }
        }
    }

    public void goPlayAnimals(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        // Each theme handler differs only in the string it sends; LevelsActivity falls back to
        // "animals" if the key is absent.
        intent.putExtra(TYPE_THEMATIC_TAG, "animals");
        startActivity(intent);
    }

    public void goPlayFood(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "food");
        startActivity(intent);
    }

    public void goPlayMusic(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "music");
        startActivity(intent);
    }

    public void goPlayPlants(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "plants");
        startActivity(intent);
    }

    public void goPlayMotor(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "motor");
        startActivity(intent);
    }

    public void goPlayComputing(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "computing");
        startActivity(intent);
    }

    public void goPlayColors(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "colors");
        startActivity(intent);
    }

    public void goPlayFootball(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "football");
        startActivity(intent);
    }

    public void goPlayObjects(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "objects");
        startActivity(intent);
    }

    public void goPlayNames(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "names");
        startActivity(intent);
    }

    public void goPlayCountries(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "countries");
        startActivity(intent);
    }

    public void goPlayCities(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "cities");
        startActivity(intent);
    }

    public void goPlayClothing(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        intent.putExtra(TYPE_THEMATIC_TAG, "clothing");
        startActivity(intent);
    }

    public void goSettings(View view){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void goCredits(View view){
        Intent intent = new Intent(this, CreditsActivity.class);
        startActivity(intent);
    }

    public void openNoAdsVersion(View view){
        // ACTION_VIEW on a web link can throw when no app can handle it; the catch keeps the menu
        // open without any reaction.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wordsearchforwearpremium"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void openTaldenoGooglePlay(View view){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
