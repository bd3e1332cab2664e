/*
 * Registers a recording worker under "Stats" before each test and checks which StatisticsProxy
 * calls reach it. Valid calls arrive in call order with params parsed. Calls are dropped when the
 * event name is null or empty, params are null or empty, params are not a JSON object, or the
 * worker name is unregistered.
 */
package com.draleza.argon.sdk.statistics;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final List<String> mReceived = new ArrayList<>();

    @Before
    public void RegisterWorker() {
        StatisticsManager.Instance().SetWorker("Stats", new StatisticsWorker() {
            @Override
            public void LogEvent(String eventName, JSONObject params) {
                // JSONObject's toString gives compact JSON, so the expected text matches the input
                // strings.
                mReceived.add("LogEvent " + eventName + " " + params);
            }

            @Override
            public void CustomEvent(String eventName, JSONObject params) {
                mReceived.add("CustomEvent " + eventName + " " + params);
            }
        });
    }

    @Test
    public void UnityLogsEventsThroughProxy() {
        StatisticsProxy.LogEvent("Stats", "level_start", "{\"level\":1}");
        StatisticsProxy.CustomEvent("Stats", "shop", "{\"item\":\"sword\"}");
        assertEquals("[LogEvent level_start {\"level\":1}, CustomEvent shop {\"item\":\"sword\"}]",
                mReceived.toString());
    }

    @Test
    public void DropsEmptyOrInvalidEventsAndUnregisteredNames() {
        StatisticsProxy.LogEvent("Stats", null, "{}");
        StatisticsProxy.LogEvent("Stats", "", "{}");
        StatisticsProxy.LogEvent("Stats", "e", null);
        StatisticsProxy.CustomEvent("Stats", "e", "");
        // Valid JSON, but an array rather than an object.
        StatisticsProxy.LogEvent("Stats", "e", "[1]");
        StatisticsProxy.LogEvent("Nobody", "e", "{}");
        assertEquals(0, mReceived.size());
    }
}
