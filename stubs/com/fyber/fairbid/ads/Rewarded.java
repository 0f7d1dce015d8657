// Stand-in for the FairBid ad network SDK: rewarded videos. A requested placement is available until
// it is shown; showing it reports the show, a completed video that earns its reward, and the close
// to the listener at once.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

public class Rewarded {

    private static final Set<String> available = new HashSet<>();
    private static RewardedListener listener;

    public static void request(String placementId) {
        // Available at once, without onAvailable; FairBid loads the video first.
        available.add(placementId);
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static boolean isAvailable(String placementId) {
        return available.contains(placementId);
    }

    public static void show(String placementId, Activity activity) {
        if (available.remove(placementId) && listener != null) {
            listener.onShow(placementId, new ImpressionData());
            listener.onCompletion(placementId, true);
            listener.onHide(placementId);
        }
    }
}
