/*
 * Polls the current weather for the city held in the app settings every ten minutes, parses the
 * JSON reply into a Weather and gives it to a view. The constructor starts the loop.
 * scheduleGetWeather is public, so a caller can force an immediate refresh. release stops the
 * polling and detaches the view, so late replies are ignored.
 */
package co.dalnetro.iptv.presenters;

import android.os.Handler;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Weather;
import co.dalnetro.iptv.views.WeatherView;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherPresenter {
    private final static int SCHEDULE_TIME = 10 * 60 * 1000;
    private WeatherView view;

    private final Handler handler = new Handler();

    public WeatherPresenter(WeatherView view) {
        this.view = view;
        scheduleGetWeather();
    }

    /**
     * Clearing the queue before reposting keeps a single pending repeat, so a call from outside
     * restarts the ten-minute timer instead of starting a second loop.
     */
    public void scheduleGetWeather() {
        getWeather();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::scheduleGetWeather, SCHEDULE_TIME);
    }

    private void getWeather() {
        view.showLoading();

        // The city is read on each fetch, so a change in the settings takes effect at the next
        // poll.
        AppManager.getInstance().getAppApi().getWeather(AppManager.getInstance().getAppSettings().getCity()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (view == null)
                    return;
                JsonObject body = response.body();

                if (body != null && response.isSuccessful()){
                    Weather weather = new Weather();
                    // Expects the reply to contain main.temp, a non-empty weather array whose
                    // first element has an icon, and name.
                    weather.temperatureInCelisius = body.get("main").getAsJsonObject().get("temp").getAsDouble();
                    weather.icon = body.get("weather").getAsJsonArray().get(0).getAsJsonObject().get("icon").getAsString();
                    weather.name = body.get("name").getAsString();

                    view.changeWeather(weather);
                    view.hideLoading();
                    return;
                }
                // An unsuccessful or empty reply only hides loading, just like a transport error,
                // and the view keeps its last weather.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (view == null)
                    return;
                view.hideLoading();
            }
        });
    }

    public void release(){
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
