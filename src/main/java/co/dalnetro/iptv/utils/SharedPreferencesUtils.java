/*
 * Keeps small pieces of app state in the default shared preferences of the AppManager instance: a
 * capped JSON list of last played positions per show, a version URL string and an integer screen
 * status. Each save opens an editor and writes with apply. Position saves read the stored list,
 * change it and write the whole list back, so they depend on getLatestPlayedPositions decoding
 * what was last written.
 */
package co.dalnetro.iptv.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.utils.players.LatestPlayedPosition;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtils {


    /**
     * Preference keys; renaming one leaves values saved under the old key unread.
     */
    private final static String latestUrl = "latestVersionUrl";
    private final static String LatestPlayedPositionArray = "LatestPlayedPositionArray";
    private final static String ScreenStatus = "ScreenStatus";


    /**
     * Updates the entry with the same show id in place, keeping its list position, or adds a new
     * entry, then persists the full list.
     */
    public static void saveLatestPlayedPosition(LatestPlayedPosition latestPlayedPosition) {
        List<LatestPlayedPosition> latestPlayedPositionList = getLatestPlayedPositions();
        boolean isFound = false;
        for (int i = 0; i < latestPlayedPositionList.size(); i++) {
            // Only the first entry with a matching show id is updated. Its index does not move, so
            // a show updated often can still be evicted as oldest: with ten entries and show A at
            // index 0, updating A and then saving an unseen show B removes A.
            if (latestPlayedPositionList.get(i).getShowId() == latestPlayedPosition.getShowId()) {

                latestPlayedPositionList.get(i).setPosition(latestPlayedPosition.getPosition());
                // for season
                latestPlayedPositionList.get(i).setWindowIndex(latestPlayedPosition.getWindowIndex());

                isFound = true;
                break;
            }
        }
        if (!isFound) {
            // The list is capped at 10 entries. Once it is full, an unseen show drops the oldest
            // entry, at index 0, and is added last.
            if (latestPlayedPositionList.size() < 10) {
                latestPlayedPositionList.add(latestPlayedPosition);
            } else {
                latestPlayedPositionList.remove(0);
                latestPlayedPositionList.add(latestPlayedPosition);
            }
        }
        // The serialized list replaces the previous value under the same key.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(latestPlayedPositionList);
        editor.putString(LatestPlayedPositionArray, json);
        editor.apply();
    }

    /**
     * Decodes a new list on every call; a missing or empty value gives an empty list, so callers
     * can add to it.
     */
    public static List<LatestPlayedPosition> getLatestPlayedPositions() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        Gson gson = new Gson();
        String json = preferences.getString(LatestPlayedPositionArray, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LatestPlayedPosition objects.
            Type type = new TypeToken<List<LatestPlayedPosition>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
    }


    /**
     * Returns null both when the show has no entry and when its saved position is under 10000,
     * e.g. 9500 gives null and 12000 gives the entry.
     */
    public static LatestPlayedPosition getLatestPlayedPosition(int showId) {
        List<LatestPlayedPosition> latestPlayedPositionList = getLatestPlayedPositions();
        for (int i = 0; i < latestPlayedPositionList.size(); i++) {
            if (latestPlayedPositionList.get(i).getShowId() == showId) {
                if (latestPlayedPositionList.get(i).getPosition() < 10000) { // 10 seconds
                    return null;
                } else { // greater than 10 seconds
                    return latestPlayedPositionList.get(i);
                }
            }
        }
        return null;
    }


    public static void saveLatestVersionUrl(String url) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(latestUrl, url);
        editor.apply();
    }

    public static String getLatestVersionUrl() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        // Null when no URL has been saved.
        return preferences.getString(latestUrl, null);
    }

    public static void saveScreenStatus(int status) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(ScreenStatus, status);
        editor.apply();
    }


    public static int getScreenStatus() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance());
        // Falls back to 0 when no status has been saved.
        return preferences.getInt(ScreenStatus, 0);
    }
}
