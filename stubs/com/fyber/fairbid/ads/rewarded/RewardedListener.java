// Stand-in for the FairBid ad network SDK: what a rewarded placement reports.
package com.fyber.fairbid.ads.rewarded;

import com.fyber.fairbid.ads.ImpressionData;

public interface RewardedListener {

    void onAvailable(String placementId);

    void onUnavailable(String placementId);

    void onRequestStart(String placementId);

    void onShow(String placementId, ImpressionData impressionData);

    void onShowFailure(String placementId, ImpressionData impressionData);

    void onCompletion(String placementId, boolean canReward);

    void onClick(String placementId);

    void onHide(String placementId);
}
