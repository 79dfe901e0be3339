// Stand-in for the UMeng analytics SDK (an analytics service): logs the events it is given when logging is on and reaches no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;
import java.util.Map;

public class MobclickAgent {

    public static void setSessionContinueMillis(long interval) {
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, Collections.emptyMap());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(eventId, map == null ? Collections.emptyMap() : map);
    }

    private static void record(String eventId, Map<String, Object> attributes) {
        if (UMConfigure.logEnabled) {
            Log.d("MobclickAgent", "event " + eventId + attributes);
        }
    }
}
