/*
 * Fire-and-forget reporting of playback to the server through the shared Retrofit API from
 * AppManager. Each call enqueues an asynchronous request. Its callback treats a missing body or a
 * status outside 200-299 as a failure and routes it into onFailure, which only writes a debug log.
 * The presenter keeps no state, so calls can come in any order, and no result reaches the caller.
 */
package co.dalnetro.iptv.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports playback to the server: open/close of a channel or video and seen episodes. Nothing is
 * shown to the user, so failures are only logged.
 */
public class PlayerPresenter {
    private static final String TAG = "PlayerPresenter";

    /**
     * Lower-cased into the request, so OPEN goes out as "open".
     */
    public enum ActivityType {
        OPEN,
        CLOSE
    }

    public enum SourceType {
        VOD,
        CHANNEL
    }

    public PlayerPresenter() {
    }

    /**
     * Sent as activity_type "open"/"close" and source_type "vod"/"channel".
     */
    public void sendActivity(ActivityType activityType, SourceType sourceType, int sourceId) {
        // Locale.ROOT keeps the lower-casing independent of the device locale.
        AppManager.getInstance().getAppApi().sendActivity(activityType.name().toLowerCase(Locale.ROOT),
                sourceType.name().toLowerCase(Locale.ROOT), sourceId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Reuses onFailure with null arguments, which is why onFailure checks t for null
                // before reading its message.
                if (response.body() == null || !response.isSuccessful())
                    onFailure(null, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(TAG, "sendActivity failed" + (t != null ? ": " + t.getMessage() : ""));
            }
        });
    }

    public void sendSeen(int mediaId) {
        // Same pattern for a seen episode; only a null body or unsuccessful status is a failure,
        // so an empty JSON array still counts as success.
        AppManager.getInstance().getAppApi().sendSeen(mediaId).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.body() == null || !response.isSuccessful())
                    onFailure(null, null);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d(TAG, "sendSeen failed" + (t != null ? ": " + t.getMessage() : ""));
            }
        });
    }
}
