package com.vellalio.thirdplatform.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics SDK: each event is logged. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void onEvent(String event, Map<String, Object> params) {
        Log.i("EventReporter", event + " " + params);
    }
}
