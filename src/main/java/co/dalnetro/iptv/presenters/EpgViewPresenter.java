/*
 * Fetches the EPG channel list, keeps only channels that carry an events list, and passes that
 * filtered list to the view. The request runs once on construction, and getChannel is public so a
 * caller can reload later, with each call showing the loader again. Failures or unusable replies
 * hide the loader without changing the list.
 */
package co.dalnetro.iptv.presenters;

import android.util.Log;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.epg.EPGChannel;
import co.dalnetro.iptv.views.EpgView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpgViewPresenter {
    private EpgView epgView;

    public EpgViewPresenter(EpgView epgView) {
        this.epgView = epgView;
        getChannel();
    }

    public void getChannel() {
        epgView.showLoading();
        AppManager.getInstance().getAppApi().getEpg().enqueue(new Callback<List<EPGChannel>>() {
            @Override
            public void onResponse(Call<List<EPGChannel>> call, Response<List<EPGChannel>> response) {
                List<EPGChannel> epgChannels = response.body();
                // The guard comes first so the loop below never iterates a null body.
                if (epgChannels == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }
                List<EPGChannel> epgs = new ArrayList<>();
                for (EPGChannel channel : epgChannels) {
                    Log.d("channel :", channel.name);
                    // Only a null events list drops a channel, and an empty but non-null list is
                    // kept. For example, three channels where one has events == null give the view
                    // a list of two.
                    if (channel.events != null) {
                        epgs.add(channel);
                    }
                }
                epgView.changeList(epgs);
                epgView.hideLoading();
            }

            @Override
            public void onFailure(Call<List<EPGChannel>> call, Throwable t) {
                epgView.hideLoading();
            }
        });
    }

}
