// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what PrivacityHelper calls.
package com.google.ads.mediation.admob;

/** Names the network whose extras a request carries. */
public class AdMobAdapter {
}
