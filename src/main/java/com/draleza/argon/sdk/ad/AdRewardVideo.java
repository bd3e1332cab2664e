/*
 * Contract each ad object meets; every call repeats the slotId it applies to.
 */
package com.draleza.argon.sdk.ad;

import android.app.Activity;

public interface AdRewardVideo {
    public void InitWithSlotId(Activity context, String slotId, String key);
    public void Load(String slotId, String userId);
    public boolean IsAvailble(String slotId);
    public void Play(String slotId);
    public void Break(String slotId);
}
