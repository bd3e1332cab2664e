/*
 * Process-wide registry mapping a group name to an AdGroup, created lazily on the first Instance
 * call. SetCreator must register a name before InitWithSlotId and the other calls for it do
 * anything. Each method looks up the group and forwards to it, ignoring names never set and
 * returning false for them from IsAvailble.
 */
package com.draleza.argon.sdk.ad;

import java.util.HashMap;
import java.util.Map;

public class AdGroupManager {
    private static AdGroupManager mInstance = null;

    private Map<String, AdGroup> mGroupMap = null;

    static public AdGroupManager Instance() {
        if(mInstance == null) {
            mInstance = new AdGroupManager();
            mInstance.Init();
        }
        return mInstance;
    }

    private void Init() {
        mGroupMap = new HashMap<>();
    }

    /**
     * Calling again with the same name replaces the group, dropping every slot it held.
     */
    public void SetCreator(String name, AdCreator creator) {
        AdGroup group = new AdGroup();
        group.Init(creator);
        mGroupMap.put(name, group);
    }

    public void InitWithSlotId(String jsonArray, String name) {
        if(mGroupMap.containsKey(name)) {
            AdGroup group = mGroupMap.get(name);
            if(group != null) {
                // The group name doubles as the key handed to each ad object, which later selects
                // the Unity listener to notify.
                group.InitWithSlotId(jsonArray, name);
            }
        }
    }

    public void Load(String slotId, String userId, String name) {
        if(mGroupMap.containsKey(name)) {
            AdGroup group = mGroupMap.get(name);
            if(group != null) {
                group.Load(slotId, userId);
            }
        }
    }

    public boolean IsAvailble(String slotId, String name) {
        if(mGroupMap.containsKey(name)) {
            AdGroup group = mGroupMap.get(name);
            if(group != null) {
                return group.IsAvailble(slotId);
            }
        }
        return false;
    }

    public void Play(String slotId, String name) {
        if(mGroupMap.containsKey(name)) {
            AdGroup group = mGroupMap.get(name);
            if(group != null) {
                group.Play(slotId);
            }
        }
    }

    public void Break(String slotId, String name) {
        if(mGroupMap.containsKey(name)) {
            AdGroup group = mGroupMap.get(name);
            if(group != null) {
                group.Break(slotId);
            }
        }
    }
}
