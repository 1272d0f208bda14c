// Stand-in for FirebaseMessaging (firebase-messaging): the push service can't be reached; the subscribed topics are kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import co.dalnetro.iptv.app.AppManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOPICS = "topics";
    /** The topic names FCM accepts. */
    private static final Pattern TOPIC = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return change(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return change(topic, false);
    }

    /**
     * The topics this device is subscribed to, sorted.
     */
    public synchronized Set<String> getTopics() {
        // Not part of the public FirebaseMessaging API; only this stub keeps the topic set
        // locally.
        return Collections.unmodifiableSet(new TreeSet<>(prefs().getStringSet(KEY_TOPICS, Collections.emptySet())));
    }

    private synchronized Task<Void> change(String topic, boolean subscribe) {
        // The library strips a leading "/topics/" from the name and logs a warning; here such a
        // name fails, because '/' is outside the pattern.
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        Set<String> topics = new TreeSet<>(prefs().getStringSet(KEY_TOPICS, Collections.emptySet()));
        if (subscribe ? topics.add(topic) : topics.remove(topic)) {
            prefs().edit().putStringSet(KEY_TOPICS, topics).apply();
        }
        return Tasks.forResult(null);
    }

    private SharedPreferences prefs() {
        return AppManager.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
