/*
 * Stores app settings and the ad pacing counter in one private preferences file, writing each
 * change synchronously with commit. set1MoreGameEnd counts finished games and raises CAN_SHOW_ADS
 * on every TOTAL_NUM_TO_SHOW_ADS-th one. MainActivity reads that flag on resume and clears it
 * through setShowedAd after showing an ad.
 */
package com.taldeno.wordsearchforwear;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveHelper {
    static String TYPE_LANGUAGE = "TYPE_LANGUAGE";
    static String MORE_ADS = "MORE_ADS";
    static String LAST_TIME_BANNER = "LAST_TIME_BANNER";
    /**
     * Number of finished games per ad opportunity; it is compared with the stored counter plus
     * one.
     */
    static int TOTAL_NUM_TO_SHOW_ADS = 2;
    static String ACTUAL_TOTAL_NUM_TO_SHOW_ADS = "ACTUAL_TOTAL_NUM_TO_SHOW_ADS";
    static String CAN_SHOW_ADS = "CAN_SHOW_ADS";
    static String NUM_CHARACTERS_CELL = "NUM_CHARACTERS_CELL";

    private SharedPreferences sharedPref = null;

    public SaveHelper(Context context) {
        sharedPref = context.getSharedPreferences("com.taldeno.wordsearchwear.SETTING", Context.MODE_PRIVATE);
    }

    public void setTypeLanguage(String type) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(TYPE_LANGUAGE, type);
        editor.commit();
    }

    public String getTypeLanguage() {
        return sharedPref.getString(TYPE_LANGUAGE, "EN");
    }

    /**
     * Example with the threshold of 2: a stored 0 becomes 1 and is saved. A stored 1 becomes 2,
     * which meets the threshold, so the counter resets to 0 and ads are allowed. Games finished
     * while the flag is already true leave it true.
     */
    public void set1MoreGameEnd(){
        int actualTotalNumberPlayed = getActualTotalNumToShowAds() + 1;

        if (actualTotalNumberPlayed >= TOTAL_NUM_TO_SHOW_ADS) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
            editor.commit();

            setCanShowAds(true);
        } else {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, actualTotalNumberPlayed);
            editor.commit();
        }
    }

    public int getActualTotalNumToShowAds() {
        return sharedPref.getInt(ACTUAL_TOTAL_NUM_TO_SHOW_ADS, 0);
    }

    /**
     * Defaults to false, so no interstitial is shown before the first games are counted.
     */
    public boolean getCanShowAds() {
        return sharedPref.getBoolean(CAN_SHOW_ADS, false);
    }

    public void setCanShowAds(Boolean canShow) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, canShow);
        editor.commit();
    }

    public void setShowedAd() {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(CAN_SHOW_ADS, false);
        editor.commit();
    }

    public void setDontShowMoreAds(){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(MORE_ADS, false);
        editor.commit();
    }

    public boolean getShowMoreAds() {
        return sharedPref.getBoolean(MORE_ADS, true);
    }

    public long getLastTimeBanner() {
        // -1 means that no banner time has been stored yet.
        return sharedPref.getLong(LAST_TIME_BANNER, -1);
    }

    public void setLastTimeBanner(long currentTime) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LAST_TIME_BANNER, currentTime);
        editor.commit();
    }
}
