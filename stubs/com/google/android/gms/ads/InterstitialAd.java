// Stand-in for the ad service's full-screen ad, under the names the app calls: a() tells whether an
// ad is loaded, b() shows it. There is no ad network here, so no ad ever loads and a() is false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
