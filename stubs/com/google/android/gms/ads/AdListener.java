// Stand-in for the ad service's listener, under the names the app calls: c() when an ad is closed.
// No ad loads here, so neither is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }
}
