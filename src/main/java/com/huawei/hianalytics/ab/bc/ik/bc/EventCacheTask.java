/*
 * Builds one analytics event record, tracks its session and appends the record to a JSON array
 * cached per tag and type in the "stat_v2_1" store. The constructor runs on the caller's thread
 * and updates the session state shared for the tag, so the order in which tasks are created
 * decides which event opens or continues a session. run() later reads the captured fields,
 * encrypts the properties and writes the grown array back. When a_2.o reports the store too large,
 * or the array passes the size limit, it calls d on the ik.ab.a_2 singleton.
 */
package com.huawei.hianalytics.ab.bc.ik.bc;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.ab.bc.cd.ab.e;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCacheTask implements com.huawei.hianalytics.ab.bc.ik.cd.a_2 {
    /** Event name. */
    public String event;
    /** Event properties. */
    public JSONObject properties;
    /** Service tag. */
    public String tag;
    /** Event type. */
    public String type;
    /**
     * Captured once when the task is created, from a_2.B(), and used by run() for every store read
     * and write.
     */
    public Context context = com.huawei.hianalytics.ab.ab.a_2.B();
    /** Session name of the event. */
    public String sessionName;
    /** Whether the event is the first of its session. */
    public Boolean firstSession;
    /** Event time in milliseconds, as a string. */
    public String eventTime;

    /**
     * eventTime is kept as a decimal string for the record, but the raw long drives the session
     * checks below.
     */
    public EventCacheTask(String event, JSONObject properties, String tag, String type, long eventTime) {
        this.event = event;
        this.properties = properties;
        this.tag = tag;
        this.type = type;
        this.eventTime = String.valueOf(eventTime);
        boolean operEnabled = false;
        // Sessions are tracked only when the tag's "oper" config exists and its flag is set.
        // Otherwise the session fields stay null, and first_session_event is stored as null.
        e specConfig = com.huawei.hianalytics.ab.bc.cd.ab.a_2.a().b(tag);
        if (specConfig != null) {
            com.huawei.hianalytics.ab.bc.cd.ab.c operConfig = specConfig.a("oper");
            operEnabled = operConfig != null ? operConfig.b : false;
        }
        if (operEnabled) {
            com.huawei.hianalytics.ab.bc.hi.b state = com.huawei.hianalytics.ab.bc.hi.a_2.a().b(tag);
            com.huawei.hianalytics.ab.bc.hi.b.a_2 session = state.b;
            // With no session yet for this tag, a new one is built from this event's time.
            if (session == null) {
                state.b = state.new a_2(eventTime);
            } else if (state.a) {
                state.a = false;
                session.a(eventTime);
            } else {
                // A session expires after 30 minutes
                boolean expired = eventTime - session.c >= 1800000L;
                if (!expired) {
                    long lastEventTime = session.c;
                    Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(lastEventTime);
                    Calendar current = Calendar.getInstance();
                    current.setTimeInMillis(eventTime);
                    // Both calendars use the default time zone.
                    // Events at 23:50 and 00:10 are under 30 minutes apart but still start a new
                    // session.
                    boolean sameDay = last.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                            && last.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
                    if (sameDay) {
                        // Continuing the session moves its last-event time to now and clears the
                        // first-event flag. For example, events at 10:00 and 10:20 share one
                        // session, and the second gets firstSession false.
                        session.c = eventTime;
                        session.b = false;
                    } else {
                        session.a(eventTime);
                    }
                } else {
                    session.a(eventTime);
                }
            }
            com.huawei.hianalytics.ab.bc.hi.b.a_2 currentSession = state.b;
            // A null session gives name "" and firstSession false rather than null.
            this.sessionName = currentSession == null ? "" : currentSession.a;
            this.firstSession = currentSession != null ? currentSession.b : false;
        }
    }

    @Override
    public void run() {
        int maxCacheKb;
        Objects.requireNonNull(com.huawei.hianalytics.ab.bc.cd.ab.a_2.a().c);
        // The limit comes from field k of the tag and type config, or 10 without one, and run()
        // compares it against 1024 times the length of the array text.
        com.huawei.hianalytics.ab.bc.cd.ab.c serviceConfig = com.huawei.hianalytics.ab.ab.a_2.y(this.tag, this.type);
        JSONObject record = null;
        if (serviceConfig != null) {
            maxCacheKb = serviceConfig.k;
        } else {
            maxCacheKb = 10;
        }
        // In this case the event is not cached at all; the method calls d with "" and "alltype"
        // and returns.
        if (com.huawei.hianalytics.ab.ab.a_2.o(this.context, "stat_v2_1", 5242880)) {
            com.huawei.hianalytics.ab.bc.ik.ab.a_2.a().d("", "alltype");
            return;
        }
        String propertiesJson = this.properties.toString();
        String firstSessionEvent = null;
        // With firstSession null, put with a null value leaves first_session_event out of the
        // record.
        if (firstSession != null) {
            firstSessionEvent = String.valueOf(firstSession);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("eventtime", eventTime);
            json.put("event", event);
            json.put("event_session_name", sessionName);
            json.put("first_session_event", firstSessionEvent);
            if (!TextUtils.isEmpty(propertiesJson)) {
                json.put("properties", new JSONObject(propertiesJson));
                record = json;
            }
            // The key comes from the gh.b singleton on each run.
            String key = com.huawei.hianalytics.ab.bc.gh.b.a().c();
            // The stored properties are replaced by their AES-encrypted form
            record.put("properties", com.huawei.hianalytics.ab.bc.ab.b.a()
                    .b(com.huawei.hianalytics.ab.bc.ab.b.b_2.AES).a(key, propertiesJson));
        } catch (JSONException ex) {
            // A JSON failure drops this event without touching the cache.
            return;
        }
        String cacheKey = com.huawei.hianalytics.ab.ab.a_2.t(this.tag, this.type);
        String cached = com.huawei.hianalytics.ab.ab.a_2.v(this.context, "stat_v2_1", cacheKey, "");
        JSONArray records;
        try {
            // When the stored value does not parse as a JSON array, a new array is started and the
            // old content is overwritten by the write below.
            records = new JSONArray(cached);
        } catch (JSONException ex) {
            records = new JSONArray();
        }
        records.put(record);
        // The write happens before the size check, so the new record is kept even when it pushes
        // the array over the limit.
        com.huawei.hianalytics.ab.ab.a_2.j(this.context, "stat_v2_1", cacheKey, records.toString());
        // With the default 10, the threshold is 10240 characters, so an array text of 10241
        // characters triggers d(tag, type).
        if (records.toString().length() > maxCacheKb * 1024) {
            com.huawei.hianalytics.ab.bc.ik.ab.a_2.a().d(this.tag, this.type);
        }
    }
}
