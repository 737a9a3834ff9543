/*
 * Wraps the User Messaging Platform consent flow and the Google Mobile Ads calls used by the
 * activities. checkStatusUser initializes the ads SDK and refreshes consent information. When a
 * form is available, loadForm fetches it, keeps it in consentForm and shows it if consent is still
 * required. The banner and interstitial builders read the consent status held in
 * consentInformation to choose between a personalized and a non-personalized request. The
 * interstitial passes through mInterstitialAd: loadInterstitialAd fills it asynchronously,
 * getIsLoadedInterstitial reports it and showInterstitialAd displays it.
 */
package com.taldeno.wordsearchforwear;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.List;

public class PrivacityHelper {
    /**
     * Log tag shared by all logging in this class.
     */
    public static String TAG = "admob";

    /**
     * Read in the constructor to pick ad unit ids, and again during each consent or ad request
     * build. Changing it after construction therefore affects the consent and test-device paths
     * but not the unit ids.
     */
    public boolean isInDebug = false;
    /**
     * Master switch checked first by checkStatusUser, changeSettingsPrivacity and the four ad
     * methods; when false they do nothing, or return null or false.
     */
    public boolean isNeedToShowAds = true;

    private String deviceTestId = "";
    private final String PRIVACITY_GOOGLE_STATUS = "PRIVACITY_GOOGLE_STATUS";

    private final String urlTermsConditions = "https://legal.example/legal-apps/legal-word-search-wear-android.html";

    private final String packagePrivacitySaveHelper = "com.taldeno.wordsearchforwear.PRIVACITY_HELPER_GOOGLE";

    private final String publisherId = "pub-XXXXXXXXXXXXXXXX";
    private String admobAppId = "";
    private String interstitialAdId = "";
    private String bannerAdId = "";
    private String rewardedAdId = "";
    private SharedPreferences sharedPref = null;

    /**
     * Set only by checkStatusUser; until then it is null, and both ad request builders fall back
     * to non-personalized requests.
     */
    private ConsentInformation consentInformation = null;
    /**
     * Holds the most recently loaded form so the settings screen can reopen it; null until the
     * first successful load.
     */
    private ConsentForm consentForm = null;
    /**
     * The single loaded interstitial. It is cleared when the ad is shown or a load fails, and both
     * getIsLoadedInterstitial and showInterstitialAd test it.
     */
    private InterstitialAd mInterstitialAd;

    public PrivacityHelper(Context context) {
        sharedPref = context.getSharedPreferences(packagePrivacitySaveHelper, Context.MODE_PRIVATE);
        admobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

        if (isInDebug) {
            interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
            bannerAdId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            interstitialAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            bannerAdId = "";
        }
    }

    /**
     * Runs the whole consent check. It initializes the ads SDK, builds request parameters (an EEA
     * debug geography and a test device in debug mode), asks for updated consent info and loads
     * the form when one is available. A failed update is ignored, which leaves consentForm null.
     */
    public void checkStatusUser(Context context, Activity activity) {
        if (isNeedToShowAds) {
            initializeAdmob(context);
            ConsentRequestParameters params = null;

            if (isInDebug) {
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(context)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(deviceTestId)
                        .build();

                params = new ConsentRequestParameters
                        .Builder()
                        .setConsentDebugSettings(debugSettings)
                        .build();
            } else {
                // Set tag for under age of consent. false means users are not under age
                // of consent.
                params = new ConsentRequestParameters
                        .Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
            }

            // Assigned before the update call because the success listener, loadForm and the ad
            // request builders all read this field.
            consentInformation = UserMessagingPlatform.getConsentInformation(context);
            consentInformation.requestConsentInfoUpdate(activity, params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // The consent information state was updated.
                            // You are now ready to check if a form is available.
                            if (consentInformation.isConsentFormAvailable()) {
                                loadForm(context, activity);
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                            // Handle the error.
                        }
                    });
        }
    }

    /**
     * Reopens the consent form from settings; nothing happens until loadForm has stored a form.
     * After dismissal, loadForm stores a fresh form for the next call.
     */
    public void changeSettingsPrivacity(Context context, Activity activity) {
        if (isNeedToShowAds && consentForm != null) {
            consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(@Nullable FormError formError) {
                    loadForm(context, activity);
                }
            });
        }
    }

    /**
     * Loads a consent form and stores it in consentForm, showing it at once only when the status
     * is REQUIRED. Each dismissal calls loadForm again. If the user closes the form while consent
     * is still required, it is shown again; otherwise the fresh form waits for
     * changeSettingsPrivacity.
     */
    public void loadForm(Context context, Activity activity) {
        UserMessagingPlatform.loadConsentForm(
                context,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Qualified with the outer class because the callback parameter shadows
                        // the field.
                        PrivacityHelper.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(@Nullable FormError formError) {
                                            // Handle dismissal by reloading form.
                                            loadForm(context, activity);
                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Handle the error
                    }
                }
        );
    }

    /**
     * Initialization is started without waiting: the completion callback is empty and nothing here
     * depends on it.
     */
    public void initializeAdmob(Context context) {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * Registers deviceTestId as the only test device, and only in debug mode with a non-empty id;
     * otherwise the global request configuration is left as it was.
     */
    public void setInDebugAdmob() {
        if (isInDebug && !deviceTestId.equals("")) {
            List<String> testDeviceIds = Arrays.asList(deviceTestId);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    /**
     * Builds a standard-size AdView with bannerAdId and starts loading it, or returns null when
     * ads are off. The view is still returned if building or loading the request threw, because
     * the catch only skips the rest of the setup. The listener is attached after loadAd and only
     * logs events.
     */
    public AdView getSimpleSmartBanner(Context context) {
        if (isNeedToShowAds) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerAdId);
            AdRequest adRequest = null;

            try {
                // Personalized requests are made only when consent is OBTAINED or NOT_REQUIRED.
                // Any other status, or no consent check yet, sends the non-personalized extra
                // instead.
                if (consentInformation != null && (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED ||
                        consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED)) {
                    adRequest = new AdRequest.Builder().build();

                    if (isInDebug) {
                        setInDebugAdmob();
                    }
                } else {
                    // Request non-personalized ads
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                    if (isInDebug) {
                        setInDebugAdmob();
                    }
                }

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.i(TAG, "onAdFailedToLoad " + adError.getMessage());
                    }

                    @Override
                    public void onAdOpened() {
                        Log.i(TAG, "onAdOpened");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(TAG, "onAdClosed");
                    }
                });
            } catch (Exception e) {
            }

            return adView;
        } else {
            return null;
        }
    }

    /**
     * Starts an asynchronous interstitial load, choosing the request by consent in the same way as
     * the banner. The result lands in mInterstitialAd, so callers check getIsLoadedInterstitial or
     * call showInterstitialAd later instead of expecting an ad on return.
     */
    public void loadInterstitialAd(Context context, Activity activity) {
        if (isNeedToShowAds) {
            try {
                AdRequest adRequest = null;

                if (consentInformation != null && (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED ||
                        consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED)) {
                    adRequest = new AdRequest.Builder().build();

                    if (isInDebug) {
                        setInDebugAdmob();
                    }
                } else {
                    // Request non-personalized ads
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                    if (isInDebug) {
                        setInDebugAdmob();
                    }
                }

                InterstitialAd.load(context, interstitialAdId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;

                                Log.i(TAG, "onAdLoaded");

                                // Every full-screen outcome (shown, dismissed or failed to show)
                                // finishes the activity captured when this load started, not one
                                // passed to showInterstitialAd.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.setFullScreenContentCallback(
                                            new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // Called when ad is dismissed.
                                                    Log.d(TAG, "The ad was dismissed.");
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    // Called when ad fails to show.
                                                    Log.d(TAG, "The ad failed to show.");
                                                    activity.finish();
                                                }

                                                // Dropping the reference once the ad is shown makes
                                                // later showInterstitialAd calls return false and
                                                // lets the next resume start a new load.
                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    // Called when ad is shown.
                                                    mInterstitialAd = null;
                                                    Log.d(TAG, "The ad was shown.");
                                                    activity.finish();
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error

                                Log.i(TAG, loadAdError.getMessage());
                                // Cleared so that getIsLoadedInterstitial reports false and the
                                // next onResume retries the load.
                                mInterstitialAd = null;
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true once show has been called on a held ad, which does not prove it was displayed;
     * a failure to display arrives later through the full-screen callback. Returns false when ads
     * are off, when no ad is loaded, or when show throws.
     */
    public boolean showInterstitialAd(Context context, Activity activity) {
        if (isNeedToShowAds) {
            try {
                if (mInterstitialAd != null) {
                    Log.d(TAG, "Tried to show ad");
                    mInterstitialAd.show(activity);
                    return true;
                } else {
                    Log.d(TAG, "The interstitial ad wasn't ready yet.");
                    return false;
                }
            } catch (Exception e) {
                Log.d(TAG, "Error showing ad: " + e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports true only while ads are on and a loaded interstitial is held that has not yet been
     * shown.
     */
    public boolean getIsLoadedInterstitial(Context context) {
        if (isNeedToShowAds) {
            try {
                if (mInterstitialAd != null) {
                    Log.d(TAG, "getIsLoadedInterstitial true");
                    return true;
                }
            } catch (Exception e) {
            }
        }

        Log.d(TAG, "getIsLoadedInterstitial false");
        return false;
    }
}
