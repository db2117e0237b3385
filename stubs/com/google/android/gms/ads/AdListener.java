// Stand-in for the ads SDK (not available here): the ad events the app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void O000000o() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
