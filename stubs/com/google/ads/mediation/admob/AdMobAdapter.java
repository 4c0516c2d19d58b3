// Stand-in for Google Mobile Ads' AdMobAdapter: only used as the key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
