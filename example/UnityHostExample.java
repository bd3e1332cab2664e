/*
 * Sets up an activity, registers a rewarded-video creator under "Reward" and an analytics worker
 * under "Stats", then makes the proxy calls a Unity game would. What reaches Unity is printed by
 * the UnityPlayer stub. The creator must be registered before InitWithSlotId, which AdTest shows
 * building one backend per slot entry at that call. Each Load and Play is followed by Frame before
 * its result is read.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.draleza.argon.sdk.ad.AdCreator;
import com.draleza.argon.sdk.ad.AdGroupManager;
import com.draleza.argon.sdk.ad.AdProxy;
import com.draleza.argon.sdk.ad.AdRewardVideo;
import com.draleza.argon.sdk.statistics.StatisticsManager;
import com.draleza.argon.sdk.statistics.StatisticsProxy;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAnalytics;
import standin.StandInRewardVideo;

/**
 * Plays the host's part under Robolectric: the game's Android code registers the stand-in backends,
 * then calls go in as Unity's C# would make them. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Unity's frame loop lets the work that Load and Play posted run.
     */
    private static void Frame() {
        // Robolectric's main looper runs posted tasks only when told to, and idle runs those
        // already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void Run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        // The game's Android code.
        AdGroupManager.Instance().SetCreator("Reward", new AdCreator() {
            @Override
            public AdRewardVideo CreateWithType(int type) {
                return new StandInRewardVideo();
            }
        });
        StatisticsManager.Instance().SetWorker("Stats", new StandInAnalytics());

        // Unity's C#.
        AdProxy.InitWithSlotId("{\"list\":[{\"slotId\":\"slot_a\",\"adType\":1},{\"slotId\":\"slot_b\",\"adType\":1}]}", "Reward");
        AdProxy.Load("slot_a", "player1", "Reward");
        AdProxy.Load("slot_b", "player1", "Reward");
        Frame();
        System.out.println("IsAvailble slot_a: " + AdProxy.IsAvailble("slot_a", "Reward"));
        AdProxy.Play("slot_a", "Reward");
        Frame();
        AdProxy.Break("slot_b", "Reward");
        System.out.println("IsAvailble slot_b after Break: " + AdProxy.IsAvailble("slot_b", "Reward"));
        // AdTest shows Play after Break sending Unity nothing until the next Load.
        AdProxy.Play("slot_b", "Reward");
        Frame();

        StatisticsProxy.LogEvent("Stats", "level_start", "{\"level\":1}");
        StatisticsProxy.CustomEvent("Stats", "shop_open", "{\"from\":\"menu\"}");
        StatisticsProxy.LogEvent("Stats", "empty_params", "");
    }
}
