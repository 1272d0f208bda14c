/*
 * Fetches the full EPG channel list once at construction and passes it to the view unfiltered,
 * unlike EpgViewPresenter, which drops channels without events. Loading is shown before the call
 * and hidden on every outcome, and failures leave the view's list as it was.
 */
package co.dalnetro.iptv.presenters;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.views.EpgView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpgPresenter {
    private EpgView view;

    public EpgPresenter(EpgView view) {
        this.view = view;
        getEpg();
    }

    private void getEpg() {
        view.showLoading();
        AppManager.getInstance().getAppApi().getEpg().enqueue(new Callback<List<EPGChannel>>() {
            @Override
            public void onResponse(Call<List<EPGChannel>> call, Response<List<EPGChannel>> response) {
                List<EPGChannel> epgChannels = response.body();
                // body() is null for non-2xx replies in Retrofit, so these checks reject HTTP
                // errors as well as successful replies with no body.
                if (epgChannels!=null && response.isSuccessful()) {
                    view.changeList(epgChannels);
                    view.hideLoading();
                    return;
                }
                onFailure(null, null);
            }

            @Override
            public void onFailure(Call<List<EPGChannel>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }
}
