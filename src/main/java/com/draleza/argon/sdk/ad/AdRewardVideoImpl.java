/*
 * Base ad object whose subclasses override the On hooks to drive an ad network, then call
 * OnAdLoad, OnAdShow, OnAdClose, OnAdError and OnAdReward as events arrive; these send Unity
 * messages through AdUtil. Break, or a missed reward, sets mStoped, which mutes later events and
 * blocks IsAvailble and Play until Load clears it. Close and reward may arrive in either order,
 * and OnClose is sent once both have happened.
 */
package com.draleza.argon.sdk.ad;

import android.app.Activity;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AdRewardVideoImpl implements AdRewardVideo {
    protected String TAG = "";
    protected String mKey = "";
    protected String mSlotId = "";

    /**
     * mClosed and mRewarded record which of close and reward have arrived for the current load.
     */
    protected boolean mStoped = false;
    protected boolean mRewarded = false;
    protected boolean mClosed = false;

    protected Timer mTimer = null;

    protected String GetKey() {
        return mKey;
    }

    protected void ClearTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    protected void OnInit(Activity context, String slotId, String key) {}

    @Override
    public void InitWithSlotId(Activity activity, String slotId, String key) {
        TAG = key;
        mKey = key;
        mSlotId = slotId;

        mStoped = false;
        mRewarded = false;
        mClosed = false;

        OnInit(activity, slotId, key);

        Log.d(TAG, "InitWithSlotId");
    }

    protected void OnLoad(String slotId, String userId) {}

    @Override
    public void Load(String slotId, String userId) {
        Log.d(TAG, "Load");
        mStoped = false;
        mRewarded = false;
        mClosed = false;

        // Cancels a reward timeout left from the previous ad so it cannot stop this one.
        ClearTimer();

        OnLoad(slotId, userId);
    }

    protected boolean OnIsAvailble(String slotId) {
        return false;
    }

    @Override
    public boolean IsAvailble(String slotId) {
        Log.d(TAG, "IsAvailble");
        if(mStoped) {
            return false;
        }
        return OnIsAvailble(slotId);
    }

    protected void OnPlay(String slotId) {}

    @Override
    public void Play(String slotId) {
        Log.d(TAG, "Play");
        if(mStoped) {
            return;
        }
        OnPlay(slotId);
    }

    @Override
    public void Break(String slotId) {
        Log.d(TAG, "Break");
        mStoped = true;

        ClearTimer();
    }

    protected void OnAdLoad() {
        if(mStoped) {
            return;
        }
        Log.d(TAG, "OnAdLoad");
        AdUtil.NotifyOnLoadFinish(GetKey(), mSlotId);
    }

    protected void OnAdClose() {
        if(mStoped) {
            return;
        }
        Log.d(TAG, "OnAdClose");
        mClosed = true;
        // The reward was already seen, so the close completes the cycle at once.
        if(mRewarded) {
            AdUtil.NotifyOnClose(GetKey(), mSlotId);
        } else {
            // The close came first, so the reward gets 1000 ms to arrive. Example: a reward at 400
            // ms reaches OnAdReward, which cancels this timer and sends OnClose; with no reward by
            // 1000 ms, the task sends OnError and sets mStoped.
            Log.d(TAG, "begin timer.");
            ClearTimer();
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "on timer.");
                    // The task runs on the Timer's own thread; locking this object matches the
                    // synchronized OnAdReward, so the check and the reward update cannot
                    // interleave.
                    synchronized(AdRewardVideoImpl.this) {
                        if(!mStoped && !mRewarded) {
                            Log.d(TAG, "wait reward time out.");
                            mStoped = true;
                            AdUtil.NotifyOnError(GetKey(), mSlotId, "no rewarded.");
                        }
                    }
                }
            }, 1000);
        }
    }

    protected void OnAdShow() {
        if(mStoped) {
            return;
        }
        Log.d(TAG, "OnAdShow");
        AdUtil.NotifyOnShow(GetKey(), mSlotId);
    }

    protected void OnAdError(String msg) {
        if(mStoped) {
            return;
        }
        Log.d(TAG, "OnAdError: " + msg);
        AdUtil.NotifyOnError(GetKey(), mSlotId, msg);
    }

    protected synchronized void OnAdReward() {
        if(mStoped) {
            return;
        }
        Log.d(TAG, "OnAdReward");
        mRewarded = true;

        ClearTimer();

        // Sends only when the close has already arrived; otherwise OnAdClose sends OnClose later.
        if(mClosed) {
            AdUtil.NotifyOnClose(GetKey(), mSlotId);
        }
    }
}
