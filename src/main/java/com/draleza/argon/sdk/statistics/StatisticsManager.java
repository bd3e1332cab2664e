/*
 * Registry mapping a name to a StatisticsWorker, created lazily on the first Instance call.
 * LogEvent and CustomEvent both drop calls with a null or empty event name or parameter string.
 * They parse the parameters as a JSON object, then hand the event name and object to the worker
 * registered under the name; an unregistered name does nothing.
 */
package com.draleza.argon.sdk.statistics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsManager {
    private static StatisticsManager mInstance = null;

    private Map<String, StatisticsWorker> mWorkerMap = null;

    public static StatisticsManager Instance() {
        if(mInstance == null) {
            mInstance = new StatisticsManager();
            mInstance.Init();
        }
        return mInstance;
    }

    private void Init() {
        mWorkerMap = new HashMap<>();
    }

    /**
     * A second call with the same name replaces the earlier worker.
     */
    public void SetWorker(String name, StatisticsWorker worker) {
        mWorkerMap.put(name, worker);
    }

    public void LogEvent(String name, String eventName, String jsonParams) {
        try {
            if(eventName == null || eventName.isEmpty() || jsonParams == null || jsonParams.isEmpty()) {
                return;
            }
            // Malformed JSON throws here, is caught and printed, and the event is dropped before
            // any worker lookup.
            JSONObject params = new JSONObject(jsonParams);
            if(mWorkerMap.containsKey(name)) {
                StatisticsWorker worker = mWorkerMap.get(name);
                if(worker != null) {
                    worker.LogEvent(eventName, params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void CustomEvent(String name, String eventName, String jsonParams) {
        try {
            if(eventName == null || eventName.isEmpty() || jsonParams == null || jsonParams.isEmpty()) {
                return;
            }
            JSONObject params = new JSONObject(jsonParams);
            if(mWorkerMap.containsKey(name)) {
                StatisticsWorker worker = mWorkerMap.get(name);
                if(worker != null) {
                    worker.CustomEvent(eventName, params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
