/*
 * Static entry points, callable without an instance, that forward each call and its group name to
 * the AdGroupManager singleton, creating it on first use.
 */
package com.draleza.argon.sdk.ad;

public class AdProxy {
    static public void InitWithSlotId(String jsonArray, String group) {
        AdGroupManager.Instance().InitWithSlotId(jsonArray, group);
    }

    static public void Load(String slotId, String userId, String group) {
        AdGroupManager.Instance().Load(slotId, userId, group);
    }

    static public boolean IsAvailble(String slotId, String group) {
        return AdGroupManager.Instance().IsAvailble(slotId, group);
    }

    static public void Play(String slotId, String group) {
        AdGroupManager.Instance().Play(slotId, group);
    }

    static public void Break(String slotId, String group) {
        AdGroupManager.Instance().Break(slotId, group);
    }
}
