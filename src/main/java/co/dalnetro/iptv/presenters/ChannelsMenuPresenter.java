/*
 * Loads the channel list for a ChannelsMenuView as soon as the presenter is built, first from a
 * JSON copy kept in the app settings and then from the network. A cached copy younger than fifteen
 * minutes is shown straight away, but the request is still sent, so a good reply replaces what is
 * shown and rewrites the cache. When the request fails or returns nothing usable, the cached JSON
 * is shown instead, whatever its age.
 */
package co.dalnetro.iptv.presenters;

import android.text.format.DateUtils;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.views.ChannelsMenuView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelsMenuPresenter {
    private ChannelsMenuView view;

    public ChannelsMenuPresenter(ChannelsMenuView view) {
        this.view = view;
        getChannels();
    }

    private void getChannels() {
        view.showLoading();

        // Fifteen minutes is 900000 ms, so a cache written 600000 ms ago passes and is shown here,
        // while one written 1000000 ms ago is skipped here but can still be used by onFailure.
        if (System.currentTimeMillis() - AppManager.getInstance().getAppSettings().getLastCashTime() < DateUtils.MINUTE_IN_MILLIS * 15) {

            Gson gson = new Gson();

            // The anonymous TypeToken subclass keeps the generic List<Channel> type at runtime,
            // which Gson needs in order to build Channel objects rather than generic maps.
            Type type = new TypeToken<List<Channel>>() {}.getType();
            List<Channel> channels = gson.fromJson(AppManager.getInstance().getAppSettings().getChannelCash(), type);

            view.changeChannels(channels);
            view.hideLoading();
        }
        AppManager.getInstance().getAppApi().getChannels().enqueue(new Callback<List<Channel>>() {
            @Override
            public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
                List<Channel> channels = response.body();
                if (channels !=null && response.isSuccessful()) {
                    view.changeChannels(channels);
                    view.hideLoading();
                    Gson gson = new Gson();
                    // Writing with the same List<Channel> type token keeps the stored JSON
                    // readable by both fromJson calls in this class.
                    AppManager.getInstance().getAppSettings().setChannelCash(gson.toJson(channels, new TypeToken<List<Channel>>(){}.getType()));
                    return;
                }
                // An unsuccessful status or an empty body takes the same cache fallback as a
                // transport error; passing nulls works because onFailure checks the Throwable
                // before using it and never reads the Call.
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<Channel>> call, Throwable t) {
                if(t!=null)
                t.printStackTrace();

                // Any exception while reading a missing or malformed cache is swallowed so that
                // hideLoading below still runs.
                try {
                    Gson gson = new Gson();

                    Type type = new TypeToken<List<Channel>>() {}.getType();
                    List<Channel> channels = gson.fromJson(AppManager.getInstance().getAppSettings().getChannelCash(), type);

                    view.changeChannels(channels);
                }catch (Exception e){

                }

                view.hideLoading();
            }
        });
    }
}
