// Stand-in for FirebaseInstanceId (firebase-iid): the push service can't be reached; the token is an id made once and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import co.dalnetro.iptv.app.AppManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    static final String PREFS = "com.google.firebase.iid";
    static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * An already completed task; its listeners run on the main thread.
     */
    public synchronized Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = AppManager.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String kept = token;
        return Tasks.forResult(() -> kept);
    }
}
