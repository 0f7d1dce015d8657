// Stand-in for the FairBid ad network SDK: the data of one ad impression, empty here.
package com.fyber.fairbid.ads;

public class ImpressionData {
}
