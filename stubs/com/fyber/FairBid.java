// Stand-in for the FairBid ad network SDK, which is not served by any registry here: no network, no
// real ads. Placements become available when requested, and showing one plays nothing.
package com.fyber;

import android.app.Activity;

public class FairBid {

    public static void start(String appId, Activity activity) {
    }
}
