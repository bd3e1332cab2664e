/*
 * Drives rewarded video through AdProxy and directly through AdRewardVideoImpl, reading Unity's
 * messages from standard output, where the UnityPlayer stub prints them. The creator registered
 * before each test records every backend in mCreated in creation order. The direct tests pin the
 * close rule: OnClose reaches Unity only after both reward and close, a close without reward ends
 * in OnError after a timeout, and Break silences reports until Load.
 */
package com.draleza.argon.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInRewardVideo;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final PrintStream mOut = System.out;
    private final ByteArrayOutputStream mUnity = new ByteArrayOutputStream();
    private final List<AdRewardVideo> mCreated = new ArrayList<>();

    @Before
    public void CaptureUnity() {
        // Autoflush puts each printed message into mUnity at once, so Unity() sees it with no
        // explicit flush.
        System.setOut(new PrintStream(mUnity, true));
        AdGroupManager.Instance().SetCreator("Reward", type -> {
            AdRewardVideo impl = new StandInRewardVideo();
            mCreated.add(impl);
            return impl;
        });
    }

    @After
    public void Restore() {
        System.setOut(mOut);
    }

    private String Unity() {
        return mUnity.toString();
    }

    private static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void UnityPlaysRewardedVideoThroughProxy() {
        AdProxy.InitWithSlotId("{\"list\":[{\"slotId\":\"s1\",\"adType\":1}]}", "Reward");
        AdProxy.Load("s1", "user", "Reward");
        Idle();
        assertTrue(AdProxy.IsAvailble("s1", "Reward"));
        AdProxy.Play("s1", "Reward");
        Idle();
        // OnAdReward sends Unity nothing of its own, so only load, show and close appear, in that
        // order.
        assertEquals("UnitySendMessage RewardListener.OnLoadFinish s1\n"
                + "UnitySendMessage RewardListener.OnShow s1\n"
                + "UnitySendMessage RewardListener.OnClose s1\n", Unity());
        AdProxy.Load("s1", "user", "Reward");
        Idle();
        // Break makes the slot unavailable even though its backend has just loaded.
        AdProxy.Break("s1", "Reward");
        assertFalse(AdProxy.IsAvailble("s1", "Reward"));
    }

    @Test
    public void SlotListKeepsEntriesBeforeJsonErrorAndLastOfRepeatedId() {
        // Parsing stops at b, which has no adType, so c gets no backend. Both a entries get one,
        // and the later replaces the earlier for slot a.
        AdProxy.InitWithSlotId("{\"list\":[{\"slotId\":\"a\",\"adType\":1},{\"slotId\":\"a\",\"adType\":2},"
                + "{\"slotId\":\"b\"},{\"slotId\":\"c\",\"adType\":1}]}", "Reward");
        assertEquals(2, mCreated.size());
        AdProxy.Load("a", "user", "Reward");
        AdProxy.Load("c", "user", "Reward");
        Idle();
        assertFalse(mCreated.get(0).IsAvailble("a"));
        assertTrue(mCreated.get(1).IsAvailble("a"));
        assertFalse(AdProxy.IsAvailble("c", "Reward"));
        assertFalse(AdProxy.IsAvailble("a", "NoSuchGroup"));
        assertEquals("UnitySendMessage RewardListener.OnLoadFinish a\n", Unity());
    }

    private AdRewardVideoImpl Init() {
        AdRewardVideoImpl impl = new AdRewardVideoImpl() {
            @Override
            protected boolean OnIsAvailble(String slotId) {
                return true;
            }

            @Override
            protected void OnPlay(String slotId) {
                OnAdShow();
            }
        };
        // The assertions show messages addressed to the third argument with Listener appended,
        // here KListener.
        impl.InitWithSlotId(null, "s", "K");
        return impl;
    }

    @Test
    public void CloseIsSentOnceRewardAndCloseHaveBothArrived() throws InterruptedException {
        AdRewardVideoImpl first = Init();
        first.OnAdReward();
        first.OnAdClose();
        AdRewardVideoImpl second = Init();
        // With close first, nothing is sent until the reward arrives.
        second.OnAdClose();
        assertEquals("UnitySendMessage KListener.OnClose s\n", Unity());
        second.OnAdReward();
        // The second OnClose is checked only after 1.5 s, so it may be sent from another thread.
        Thread.sleep(1500);
        assertEquals("UnitySendMessage KListener.OnClose s\nUnitySendMessage KListener.OnClose s\n", Unity());
    }

    @Test
    public void CloseWithoutRewardTimesOutWithErrorAndStops() throws InterruptedException {
        AdRewardVideoImpl impl = Init();
        // With no reward, a timer thread later sends OnError instead of OnClose. 100 waits of 100
        // ms allow it up to 10 s.
        impl.OnAdClose();
        // Waits for the timer's thread, which a busy machine may start late.
        for(int i = 0; i < 100 && Unity().isEmpty(); i ++) {
            Thread.sleep(100);
        }
        // Reports after the timeout send nothing, and the slot stays unavailable though
        // OnIsAvailble returns true.
        impl.OnAdReward();
        impl.OnAdShow();
        assertEquals("UnitySendMessage KListener.OnError s||||no rewarded.\n", Unity());
        assertFalse(impl.IsAvailble("s"));
    }

    @Test
    public void RewardArrivingAsTimeoutRunsSendsOnlyClose() {
        AdRewardVideoImpl impl = Init();
        impl.OnAdClose();
        // Holds the reward at its log line, up to 3 s, so the timeout runs meanwhile.
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                for(int i = 0; i < 30 && line.endsWith("OnAdReward") && Unity().isEmpty(); i ++) {
                    LockSupport.parkNanos(100000000L);
                }
            }
        };
        // Robolectric writes android.util.Log lines to ShadowLog.stream, so the stream above
        // stalls this call until the timeout has sent something or 3 s pass (30 × 100 ms). Either
        // way Unity gets a single OnClose and no OnError.
        impl.OnAdReward();
        // Null stops Log output to a stream, so the stall cannot touch later tests.
        ShadowLog.stream = null;
        assertEquals("UnitySendMessage KListener.OnClose s\n", Unity());
    }

    @Test
    public void BreakDropsReportsUntilLoad() {
        AdRewardVideoImpl impl = Init();
        impl.Break("s");
        assertFalse(impl.IsAvailble("s"));
        impl.Play("s");
        // A load report after Break is dropped too, so OnLoadFinish never reaches Unity.
        impl.OnAdLoad();
        assertEquals("", Unity());
        // Availability is read right after this Load with no Idle, unlike the proxy Loads above.
        impl.Load("s", "user");
        assertTrue(impl.IsAvailble("s"));
        impl.Play("s");
        assertEquals("UnitySendMessage KListener.OnShow s\n", Unity());
    }
}
