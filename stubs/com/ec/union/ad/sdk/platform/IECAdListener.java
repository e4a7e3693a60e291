// Stand-in for the EC Union SDK's ad listener.
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();

    void onAdFailed(ECAdError err);

    void onAdDismissed();

    void onAdShow();

    void onAdClick();

    void onAdReward();
}
