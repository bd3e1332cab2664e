/*
 * StatisticsProxy calls these only for a registered worker name, with params already parsed into a
 * JSON object.
 */
package com.draleza.argon.sdk.statistics;

import org.json.JSONObject;

/**
 * One analytics backend, made by the game's Android code and registered through SetWorker.
 */
public interface StatisticsWorker {
    public void LogEvent(String eventName, JSONObject params);
    public void CustomEvent(String eventName, JSONObject params);
}
