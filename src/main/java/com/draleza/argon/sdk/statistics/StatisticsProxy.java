/*
 * Static entry points that forward each event, with its worker name, to the StatisticsManager
 * singleton, creating it on first use.
 */
package com.draleza.argon.sdk.statistics;

public class StatisticsProxy {
    static public void LogEvent(String name, String eventName, String jsonParams) {
        StatisticsManager.Instance().LogEvent(name, eventName, jsonParams);
    }

    static public void CustomEvent(String name, String eventName, String jsonParams) {
        StatisticsManager.Instance().CustomEvent(name, eventName, jsonParams);
    }
}
