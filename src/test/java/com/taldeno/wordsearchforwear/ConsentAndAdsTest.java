/*
 * Runs the consent and advert flow under Robolectric: the privacy form on first start, whether the
 * banner request asks for non-personalised ads, reopening the form from settings, and the count of
 * finished games that allows an interstitial. Each test builds a fresh MainActivity, then calls
 * idle so callbacks posted to the main looper run before the checks. The InterstitialAd used here
 * answers its load on the main looper and reports itself shown at once, which is what lets a pause
 * and resume show the ad and close the list.
 */
package com.taldeno.wordsearchforwear;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndAdsTest {

    private static void idle() {
        // Callbacks posted to the main looper, such as the interstitial's load answer, run only
        // when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog shownForm() {
        // Takes the most recent alert dialog, so once a second form has been shown this returns
        // the newer one.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        return form;
    }

    /**
     * Builds a banner through the helper and returns its request's extras for that adapter. Null
     * means no extras were added; a bundle with npa "1" asks for non-personalised ads.
     */
    private static Bundle bannerExtras(PrivacityHelper helper, MainActivity main) {
        AdView banner = helper.getSimpleSmartBanner(main);
        assertSame(AdSize.BANNER, banner.getAdSize());
        assertEquals("", banner.getAdUnitId());
        return banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void theFormShowsOnFirstStartUntilClosed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog form = shownForm();
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(main);
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, consent.getConsentStatus());

        // Accepting the form moves the status from REQUIRED to OBTAINED.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(form.isShowing());
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        // Once obtained, no form shows by itself.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theBannerIsPersonalisedOnlyWithConsent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivacityHelper helper = new PrivacityHelper(main);
        // Before the form is answered the banner request carries npa "1".
        helper.checkStatusUser(main, main);
        assertEquals("1", bannerExtras(helper, main).getString("npa"));

        idle();
        shownForm().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After consent the request carries no extras for the adapter at all; npa is not merely
        // dropped.
        assertNull(bannerExtras(helper, main));
    }

    @Test
    public void thePrivacyButtonShowsTheFormAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shownForm().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Kept to prove that the settings screen does not show the form by itself and that its
        // button shows a new one.
        AlertDialog firstForm = ShadowAlertDialog.getLatestAlertDialog();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        assertSame(firstForm, ShadowAlertDialog.getLatestAlertDialog());
        MainActivityTest.button(settings, "Privacy preferences").performClick();
        assertNotSame(firstForm, shownForm());
    }

    @Test
    public void everySecondGameTheThemeListShowsAnInterstitial() {
        // One finished game is counted before the list starts, so the first resume is one game
        // short of an ad.
        SaveHelper saveHelper = new SaveHelper(RuntimeEnvironment.getApplication());
        saveHelper.set1MoreGameEnd();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // With only one game finished, a resume shows no ad and the list stays open.
        main.pause().resume();
        assertFalse(main.get().isFinishing());

        saveHelper.set1MoreGameEnd();
        // The second game allows an ad. This resume starts loading one, but nothing shows until
        // idle delivers the load answer.
        main.pause().resume();
        // The ad loads in the background; the next return to the list shows it.
        assertTrue(saveHelper.getCanShowAds());
        idle();
        main.pause().resume();
        // The resume after loading shows the ad, which withdraws the allowance.
        assertFalse(saveHelper.getCanShowAds());
        // PrivacityHelper's callback closes the list once the ad has shown.
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void everySecondFinishedGameAllowsAnAdUntilOneShows() {
        SaveHelper saveHelper = new SaveHelper(RuntimeEnvironment.getApplication());
        saveHelper.set1MoreGameEnd();
        // The counter steps down by one per game: 1 after the first with no ad allowed, then 0
        // with an ad allowed.
        assertEquals(1, saveHelper.getActualTotalNumToShowAds());
        assertFalse(saveHelper.getCanShowAds());
        saveHelper.set1MoreGameEnd();
        assertEquals(0, saveHelper.getActualTotalNumToShowAds());
        assertTrue(saveHelper.getCanShowAds());
        // A third game keeps the allowance rather than restarting the count; only setShowedAd
        // withdraws it.
        saveHelper.set1MoreGameEnd();
        assertTrue(saveHelper.getCanShowAds());
        saveHelper.setShowedAd();
        assertFalse(saveHelper.getCanShowAds());
    }
}
