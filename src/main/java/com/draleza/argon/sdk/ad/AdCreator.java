/*
 * AdTest shows InitWithSlotId calling CreateWithType once per accepted list entry.
 */
package com.draleza.argon.sdk.ad;

/**
 * Made by the game's Android code. Returns the backend for one adType from InitWithSlotId's list.
 */
public interface AdCreator {
    public AdRewardVideo CreateWithType(int type);
}
