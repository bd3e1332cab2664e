/*
 * Holds the ad slots of one group. InitWithSlotId parses a JSON object whose "list" entries each
 * carry a slotId and an adType, asks the creator for an AdRewardVideo for each entry, and keys it
 * by slotId. Later calls are routed to that object by slotId. Init must run first, because every
 * other method reads the maps it creates.
 */
package com.draleza.argon.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdGroup {
    /**
     * Shared by every group: posting here runs Load and Play on the Android main thread, while
     * IsAvailble and Break run on the caller's thread.
     */
    static public Handler Handler = new Handler(Looper.getMainLooper());

    private Map<String, Integer> mTypeMap = null;
    private Map<String, AdRewardVideo> mListenerMap = null;
    private AdCreator mCreator = null;

    public void Init(AdCreator creator) {
        mTypeMap = new HashMap<>();
        mListenerMap = new HashMap<>();
        mCreator = creator;
    }

    /**
     * Each parsed entry is initialised with the current Unity activity and with key, which
     * AdGroupManager passes as the group name. A duplicate slotId replaces the earlier object. A
     * JSON error stops the loop, leaving the entries before it registered. With a null creator,
     * slots are recorded in the type map only and no calls reach them.
     */
    public void InitWithSlotId(String jsonArray, final String key) {
        try {
            JSONObject object = new JSONObject(jsonArray);
            JSONArray list = object.getJSONArray("list");
            for(int i = 0; i < list.length(); i ++) {
                JSONObject data = list.getJSONObject(i);
                String slotId = data.getString("slotId");
                int type = data.getInt("adType");
                mTypeMap.put(slotId, type);
                if(mCreator != null) {
                    final AdRewardVideo impl = mCreator.CreateWithType(type);
                    impl.InitWithSlotId(UnityPlayer.currentActivity, slotId, key);
                    mListenerMap.put(slotId, impl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Load(final String slotId, final String userId) {
        Handler.post(new Runnable() {
            @Override
            public void run() {
                // An unknown slotId is ignored silently here, in Play and in Break, and makes
                // IsAvailble return false.
                if(mListenerMap.containsKey(slotId)) {
                    AdRewardVideo impl = mListenerMap.get(slotId);
                    if(impl != null) {
                        impl.Load(slotId, userId);
                    }
                }
            }
        });
    }

    public boolean IsAvailble(String slotId) {
        if(mListenerMap.containsKey(slotId)) {
            AdRewardVideo impl = mListenerMap.get(slotId);
            if(impl != null) {
                return impl.IsAvailble(slotId);
            }
        }
        return false;
    }

    public void Play(final String slotId) {
        Handler.post(new Runnable() {
            @Override
            public void run() {
                if(mListenerMap.containsKey(slotId)) {
                    AdRewardVideo impl = mListenerMap.get(slotId);
                    if(impl != null) {
                        impl.Play(slotId);
                    }
                }
            }
        });
    }

    public void Break(String slotId) {
        if(mListenerMap.containsKey(slotId)) {
            AdRewardVideo impl = mListenerMap.get(slotId);
            if(impl != null) {
                impl.Break(slotId);
            }
        }
    }
}
