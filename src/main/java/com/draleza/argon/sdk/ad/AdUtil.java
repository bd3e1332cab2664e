/*
 * Sends ad events to a Unity GameObject named after the key plus "Listener", passing the slotId as
 * the message text; for example, the key "Reward" targets "RewardListener".
 */
package com.draleza.argon.sdk.ad;

import com.unity3d.player.UnityPlayer;

public class AdUtil {
    static public void NotifyOnLoadFinish(String unityKey, String slotId) {
        UnityPlayer.UnitySendMessage(unityKey + "Listener", "OnLoadFinish", slotId);
    }
    static public void NotifyOnShow(String unityKey, String slotId) {
        UnityPlayer.UnitySendMessage(unityKey + "Listener", "OnShow", slotId);
    }
    static public void NotifyOnClose(String unityKey, String slotId) {
        UnityPlayer.UnitySendMessage(unityKey + "Listener", "OnClose", slotId);
    }
    // Message content: slotId + "||||" + msg
    static public void NotifyOnError(String unityKey, String slotId, String msg) {
        UnityPlayer.UnitySendMessage(unityKey + "Listener", "OnError", slotId + "||||" + msg);
    }
}
