/*
 * Lets UnityHostExample see forwarded events on standard output.
 */
package standin;

import com.draleza.argon.sdk.statistics.StatisticsWorker;

import org.json.JSONObject;

/**
 * Stand-in for an analytics service: prints each event it would send, one line each. Left out of
 * the jar.
 */
public class StandInAnalytics implements StatisticsWorker {
    @Override
    public void LogEvent(String eventName, JSONObject params) {
        System.out.println("Analytics LogEvent " + eventName + " " + params);
    }

    @Override
    public void CustomEvent(String eventName, JSONObject params) {
        System.out.println("Analytics CustomEvent " + eventName + " " + params);
    }
}
