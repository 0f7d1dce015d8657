// Stand-in for the FairBid ad network SDK: full-screen ads. A requested placement is available until
// it is shown; showing it reports the show and the close to the listener at once.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.HashSet;
import java.util.Set;

public class Interstitial {

    private static final Set<String> available = new HashSet<>();
    private static InterstitialListener listener;

    public static void request(String placementId) {
        // Available at once, without onAvailable; FairBid loads the ad first.
        available.add(placementId);
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    public static void show(String placementId, Activity activity) {
        if (available.remove(placementId) && listener != null) {
            listener.onShow(placementId, new ImpressionData());
            listener.onHide(placementId);
        }
    }
}
