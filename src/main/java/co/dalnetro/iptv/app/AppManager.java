package co.dalnetro.iptv.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.ui.activities.LoginActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;

import com.google.gson.JsonObject;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide singleton: settings, the Retrofit client of AppApi (with the auth token) and the
 * app-level navigation (language change, logout, back to main).
 */
public class AppManager extends Application {

    private static AppManager instance;

    private AppSettings appSettings;
    private AppApi appApi;
    private volatile String token;
    private Handler mainHandler;

    public static AppManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        Realm.init(this);
        appSettings = new AppSettings(this);
        token = appSettings.getToken();
        Helpers.setAppLanguage(this, appSettings.getAppLanguage());
    }

    public String getServerAddress() {
        // host[:port] of the backend, from the iptv.server setting; the fixed address in AppApi is only the default
        return System.getProperty("iptv.server", AppApi.INTERNAL_BASE_ADDRESS);
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public synchronized AppApi getAppApi() {
        if (appApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String usedToken = token;
                        Request request = chain.request();
                        if (usedToken != null && !usedToken.isEmpty())
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + usedToken)
                                    .build();
                        okhttp3.Response response = chain.proceed(request);
                        if (response.code() == 401 && !request.url().encodedPath().endsWith("/auth/client")) {
                            // only once per session: the token that failed must still be the current one
                            mainHandler.post(() -> {
                                if (appSettings.isLoggedIn() && usedToken != null && usedToken.equals(token))
                                    EventBus.getDefault().post(MessageEvent.LOGOOUT);
                            });
                        } else if (response.code() == 402) {
                            mainHandler.post(() -> EventBus.getDefault().post(MessageEvent.SUBSCRIPTION_EXPIRED));
                        }
                        return response;
                    })
                    .build();
            appApi = new Retrofit.Builder()
                    .baseUrl("http://" + getServerAddress() + "/" + AppApi.VERSION + "/")
                    .client(client)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AppApi.class);
        }
        return appApi;
    }

    public void updateToken(String token) {
        this.token = token;
        appSettings.setToken(token);
    }

    public boolean isRtl() {
        return "ar".equals(appSettings.getAppLanguage());
    }

    /**
     * Toggles English/Arabic and restarts the UI in the new language: from the login screen
     * (fromSettings false) the login screen again, from a settings screen that screen on top of a
     * fresh MainActivity, so Back still leads to the main screen.
     */
    public void changeLanguage(Activity activity, boolean fromSettings) {
        String language = isRtl() ? "en" : "ar";
        appSettings.setAppLanguage(language);
        Helpers.setAppLanguage(this, language);

        if (fromSettings) {
            Intent main = new Intent(activity, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent settings = new Intent(activity, activity.getClass());
            activity.startActivities(new Intent[]{main, settings});
        } else {
            Intent login = new Intent(activity, LoginActivity.class);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(login);
        }
        activity.finish();
    }

    /**
     * Forgets the session (remember-me username and password stay) and returns to the login
     * screen in a new task.
     */
    public void logout(Activity activity) {
        token = null;
        appSettings.clearLogin();

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void goToMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Name of the stored city code; cities_code and cities are parallel arrays. Empty when no city
     * is stored or the code is unknown.
     */
    public String getCity() {
        String code = appSettings.getCity();
        String[] codes = getResources().getStringArray(R.array.cities_code);
        String[] names = getResources().getStringArray(R.array.cities);
        for (int i = 0; i < codes.length && i < names.length; i++) {
            if (codes[i].equals(code))
                return names[i];
        }
        return "";
    }

    /**
     * Asks the server for the latest version; when it is newer than this build its URL is saved
     * and the download starts (after the storage permission).
     */
    public void checkUpdate(Activity activity) {
        getAppApi().checkUpdate().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null || !response.isSuccessful()
                        || !body.has("version_code") || !body.has("url")
                        || body.get("version_code").isJsonNull() || body.get("url").isJsonNull())
                    return;
                int latest = body.get("version_code").getAsInt();
                String url = body.get("url").getAsString();
                if (latest > getVersionCode() && !url.isEmpty() && !activity.isFinishing()) {
                    SharedPreferencesUtils.saveLatestVersionUrl(url);
                    MainActivity.verifyStoragePermissions(activity);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
