// Stand-in for the UMeng analytics SDK (an analytics service): keeps the events it is given in memory and reaches no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One event as it was reported. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return id + attributes;
        }
    }

    /** Every event reported so far, oldest first. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static volatile long sessionContinueMillis = 30_000L;

    public static void setSessionContinueMillis(long interval) {
        sessionContinueMillis = interval;
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, Collections.emptyMap());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record(eventId, map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(map)));
    }

    private static void record(String eventId, Map<String, Object> attributes) {
        Event event = new Event(eventId, attributes);
        events.add(event);
        if (UMConfigure.logEnabled) {
            Log.d("MobclickAgent", "event " + event);
        }
    }
}
