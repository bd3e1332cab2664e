/*
 * Prints messages that real Unity would deliver to scene objects.
 */
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayer, which Unity brings at run time. It holds the
 * activity and prints each message that Unity would receive, one line each. Left out of the jar.
 */
public class UnityPlayer {
    static public Activity currentActivity = null;

    static public void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
