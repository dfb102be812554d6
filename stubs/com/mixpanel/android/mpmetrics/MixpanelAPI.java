// Stand-in for Mixpanel's MixpanelAPI (com.mixpanel.android:mixpanel-android 5.x), which no registry
// here serves. It sends nothing anywhere: it keeps what it is told in memory (events with their
// properties, timed events, super properties, the identified user and the people properties), so
// that a test can read it back. Written from the app's calls only.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> INSTANCES = new HashMap<>();

    private final String token;
    private final List<JSONObject> events = new ArrayList<>();
    private final Map<String, Long> timedEvents = new HashMap<>();
    private final JSONObject superProperties = new JSONObject();
    private final People people = new People();
    private String distinctId;
    private int flushedCount;

    private MixpanelAPI(String token) {
        this.token = token;
    }

    /** One instance per project token, as the app asks for it from many screens. */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (INSTANCES) {
            MixpanelAPI instance = INSTANCES.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(token);
                INSTANCES.put(token, instance);
            }
            return instance;
        }
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Keeps the event with the super properties, the given properties and, for an event started
     * with timeEvent, its duration in seconds ("$duration").
     */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            JSONObject merged = new JSONObject();
            copy(superProperties, merged);
            if (properties != null) {
                copy(properties, merged);
            }
            Long started = timedEvents.remove(eventName);
            if (started != null) {
                merged.put("$duration", (System.currentTimeMillis() - started) / 1000.0);
            }
            // Until identify is called the event carries no distinct_id, whereas Mixpanel always
            // fills in the anonymous id it made for the device; Mixpanel also adds a timestamp and
            // its library properties, which this stub leaves out.
            if (distinctId != null) {
                merged.put("distinct_id", distinctId);
            }
            merged.put("token", token);
            event.put("event", eventName);
            event.put("properties", merged);
        } catch (JSONException e) {
            // A JSON failure throws IllegalArgumentException here and in copy, whereas Mixpanel
            // logs the error and goes on without the event.
            throw new IllegalArgumentException(e);
        }
        events.add(event);
    }

    /** Starts the clock for eventName; the next track of that name records the elapsed time. */
    public synchronized void timeEvent(String eventName) {
        timedEvents.put(eventName, System.currentTimeMillis());
    }

    public synchronized void registerSuperProperties(JSONObject superProperties) {
        copy(superProperties, this.superProperties);
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /** Nothing is sent; everything tracked so far counts as flushed. */
    public synchronized void flush() {
        flushedCount = events.size();
    }

    public People getPeople() {
        return people;
    }

    private static void copy(JSONObject from, JSONObject to) {
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The people (user profile) part of the API. */
    public class People {
        private String distinctId;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public void identify(String distinctId) {
            synchronized (MixpanelAPI.this) {
                this.distinctId = distinctId;
            }
        }

        public void set(String property, Object value) {
            synchronized (MixpanelAPI.this) {
                properties.put(property, value);
            }
        }
    }

    // ---- for tests: read back what the app told Mixpanel ----

    /** Every MixpanelAPI handed out so far, by token. */
    public static Map<String, MixpanelAPI> getInstancesForTest() {
        synchronized (INSTANCES) {
            return new HashMap<>(INSTANCES);
        }
    }

    /** Forgets every instance and what it kept. */
    public static void resetForTest() {
        synchronized (INSTANCES) {
            INSTANCES.clear();
        }
    }

    /** The tracked events, oldest first; each is {"event": name, "properties": {...}}. */
    public synchronized List<JSONObject> getTrackedEventsForTest() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The names of the tracked events, oldest first. */
    public synchronized List<String> getTrackedEventNamesForTest() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events) {
            names.add(event.optString("event"));
        }
        return names;
    }

    public synchronized JSONObject getSuperPropertiesForTest() {
        JSONObject copy = new JSONObject();
        copy(superProperties, copy);
        return copy;
    }

    public synchronized String getDistinctIdForTest() {
        return distinctId;
    }

    public synchronized String getPeopleDistinctIdForTest() {
        return people.distinctId;
    }

    public synchronized Map<String, Object> getPeoplePropertiesForTest() {
        return new LinkedHashMap<>(people.properties);
    }

    /** How many of the tracked events had been tracked at the last flush(). */
    public synchronized int getFlushedCountForTest() {
        return flushedCount;
    }
}
