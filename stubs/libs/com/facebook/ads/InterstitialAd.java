// Stand-in for the Audience Network ads SDK, written for this app: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // Every load fails: the listener, once set, hears the error.
    public void loadAd() {
        if (listener != null) listener.onError(this, new AdError("No ads in this build"));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
