/*
 * Reports every callback synchronously on the calling thread, with reward before close.
 */
package standin;

import com.draleza.argon.sdk.ad.AdRewardVideoImpl;

/**
 * Stand-in for a rewarded-video ad network, reporting through AdRewardVideoImpl's On* hooks the
 * way such an SDK would: load, then show, reward and close on play. Left out of the jar.
 */
public class StandInRewardVideo extends AdRewardVideoImpl {
    private boolean mLoaded = false;

    @Override
    protected void OnLoad(String slotId, String userId) {
        mLoaded = true;
        OnAdLoad();
    }

    @Override
    protected boolean OnIsAvailble(String slotId) {
        return mLoaded;
    }

    @Override
    protected void OnPlay(String slotId) {
        if(!mLoaded) {
            OnAdError("no ad loaded.");
            return;
        }
        mLoaded = false;
        OnAdShow();
        OnAdReward();
        OnAdClose();
    }
}
