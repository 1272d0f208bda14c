/*
 * Wraps one private SharedPreferences file holding the UI language, a crash flag, the last
 * channel, a cached channel list with its timestamp, the chosen city, login credentials, the
 * session token and user id, a first-launch flag and a control password. Getters give a default
 * when a key is absent. Setters mostly use apply, which updates memory at once and writes to disk
 * in the background. clearLogin ends a session while keeping the remember-me credentials.
 */
package co.dalnetro.iptv.app;

import android.content.Context;
import android.content.SharedPreferences;

import co.dalnetro.iptv.models.Channel;

import com.google.gson.Gson;

/**
 * The app's persisted settings and session, in the "LikeASP" preferences file.
 */
public class AppSettings {
    private static final String PREFS_NAME = "LikeASP";

    private static final String APP_LANGUAGE = "app_language";
    private static final String APP_EXCEPTION_HAPPENED = "app_exception_happened";
    private static final String CHANNEL = "channel";
    private static final String CHANNEL_CASH = "channel_cash";
    private static final String LAST_CASH_TIME = "last_cash_time";
    private static final String CITY = "city";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String REMEMBER_ME = "remember_me";
    private static final String LOGGED_IN = "logged_in";
    private static final String USER_ID = "user_id";
    private static final String TOKEN = "token";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String FIRST_TIME = "first_time";
    private static final String CONTROL_PASSWORD = "control_password";

    /**
     * Obtained once in the constructor; every getter and setter goes through this instance.
     */
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "en" or "ar"; "en" until changed.
     */
    public String getAppLanguage() {
        String language = prefs.getString(APP_LANGUAGE, null);
        // A missing key maps to English, so callers never get null.
        return language == null ? "en" : language;
    }

    public void setAppLanguage(String language) {
        prefs.edit().putString(APP_LANGUAGE, language).apply();
    }

    public boolean isAppExceptionHappened() {
        return prefs.getBoolean(APP_EXCEPTION_HAPPENED, false);
    }

    public void setAppExceptionHappened(boolean happened) {
        // commit: the crash handler exits the process right after this
        prefs.edit().putBoolean(APP_EXCEPTION_HAPPENED, happened).commit();
    }

    /**
     * The last played channel, or null.
     */
    public Channel getChannel() {
        String json = prefs.getString(CHANNEL, null);
        if (json == null)
            return null;
        // The channel is round-tripped through Gson JSON, so each call returns a new Channel
        // object.
        return new Gson().fromJson(json, Channel.class);
    }

    public void setChannel(Channel channel) {
        // Null removes the key, so getChannel returns null again afterwards.
        if (channel == null)
            prefs.edit().remove(CHANNEL).apply();
        else
            prefs.edit().putString(CHANNEL, new Gson().toJson(channel)).apply();
    }

    public String getChannelCash() {
        // The raw JSON text as stored by setChannelCash, or null if nothing was cached.
        return prefs.getString(CHANNEL_CASH, null);
    }

    /**
     * Stores the channel list JSON and stamps the time it was cached.
     */
    public void setChannelCash(String json) {
        // Both values go in one edit, so the list and its timestamp are written together.
        prefs.edit()
                .putString(CHANNEL_CASH, json)
                .putLong(LAST_CASH_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Epoch ms of the last setChannelCash, 0 if none.
     */
    public long getLastCashTime() {
        return prefs.getLong(LAST_CASH_TIME, 0);
    }

    /**
     * The city code (an entry of R.array.cities_code), or null if none was picked.
     */
    public String getCity() {
        return prefs.getString(CITY, null);
    }

    public void setCity(String city) {
        prefs.edit().putString(CITY, city).apply();
    }

    public String getUsername() {
        // Defaults to an empty string, not null, when no username was saved.
        return prefs.getString(USERNAME, "");
    }

    public void setUsername(String username) {
        prefs.edit().putString(USERNAME, username).apply();
    }

    public String getPassword() {
        return prefs.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        prefs.edit().putString(PASSWORD, password).apply();
    }

    public boolean isRememberMe() {
        return prefs.getBoolean(REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        prefs.edit().putBoolean(REMEMBER_ME, rememberMe).apply();
    }

    public boolean isLoggedIn() {
        // False until setLoggedIn; clearLogin sets it back to false.
        return prefs.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn() {
        prefs.edit().putBoolean(LOGGED_IN, true).apply();
    }

    /**
     * Never null: "" when no user id is stored.
     */
    public String getUserId() {
        String userId = prefs.getString(USER_ID, null);
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        // Null is stored as an empty string, matching the "" default of getUserId.
        prefs.edit().putString(USER_ID, userId == null ? "" : userId).apply();
    }

    public String getToken() {
        return prefs.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // A null token makes putString remove the key, so getToken then returns null.
        prefs.edit().putString(TOKEN, token).apply();
    }

    public void setFcmToken(String fcmToken) {
        prefs.edit().putString(FCM_TOKEN, fcmToken).apply();
    }

    /**
     * Ends the session: logged-in flag, token and user id. Remember-me credentials stay.
     */
    public void clearLogin() {
        // Removing TOKEN and USER_ID makes getToken return null and getUserId return ""
        // afterwards.
        prefs.edit()
                .putBoolean(LOGGED_IN, false)
                .remove(TOKEN)
                .remove(USER_ID)
                .apply();
    }

    /**
     * True on the first call ever, false afterwards.
     */
    public Boolean isFirstTime() {
        boolean first = prefs.getBoolean(FIRST_TIME, true);
        // Reading clears the flag, so only the very first caller sees true; a second caller during
        // that same first launch already gets false.
        if (first)
            prefs.edit().putBoolean(FIRST_TIME, false).apply();
        return Boolean.valueOf(first);
    }

    public boolean isSetControlPassword() {
        // Any stored value counts, an empty string included.
        return prefs.getString(CONTROL_PASSWORD, null) != null;
    }

    public void setControlPassword(String password) {
        prefs.edit().putString(CONTROL_PASSWORD, password).apply();
    }

    public boolean checkControlPassword(String password) {
        // The argument must be non-null; with no stored password the result is false for any
        // input.
        return password.equals(prefs.getString(CONTROL_PASSWORD, null));
    }
}
