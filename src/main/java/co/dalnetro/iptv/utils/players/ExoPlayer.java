package co.dalnetro.iptv.utils.players;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.models.vod.VodMedia;
import co.dalnetro.iptv.ui.fragments.PlayerFragment;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExoPlayer extends Player {

    private SimpleExoPlayer player;
    private PlayerView    player_view;
    private MediaSource  videoSource;

    private int currentWindow;
    private long playbackPosition;

    private boolean errorHappened = false;
    private boolean from_vod;

    Media current_media;

    int currentVideoIndex = 0;


    // This is representing season episodes
    List<VodMedia> seasonEpisodes = null;


    Context context;
    PlayerFragment playerFragment;

    public ExoPlayer(PlayerView player_view, View loading_layout, PlayerFragment playerFragment) {
        this.player_view = player_view;
        this.loading_layout = loading_layout;
        this.playerFragment = playerFragment;
    }

    @Override
    public void start(UriType type, Uri uri) {
        player_view.setVisibility(View.VISIBLE);

        release();
        // The season and the episode index belong to the media released above
        seasonEpisodes = null;
        currentVideoIndex = 0;

        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // 2. Create player
        if (!from_vod) {
            // live channel: small buffers
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(256, 64 * 1024, 256, 256).createDefaultLoadControl();
            player = new SimpleExoPlayer.Builder(player_view.getContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();

        } else {
            player = new SimpleExoPlayer.Builder(player_view.getContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        }
        player_view.setPlayer(player);
        player_view.requestFocus();

        // create data source
        DataSource.Factory dataSourceFactory;

        switch ((type)) {
            case stream:
                String urlString = uri.toString().replaceAll("(\\r|\\n|\\t|\\u0000|'')", "");
                for (int i = 0; i < urlString.length(); i++) {
                    if (urlString.charAt(i) == ' ') {
                        Log.d("yes", "d");
                        urlString = urlString.substring(0, i);
                    }
                }
                uri = Uri.parse(urlString);
                System.out.println(urlString);
                dataSourceFactory = () -> new UdpDataSource(3000, 100000);

                ExtractorsFactory extractor = () -> new TsExtractor[]{
                        new TsExtractor(TsExtractor.MODE_MULTI_PMT, new TimestampAdjuster(0), new DefaultTsPayloadReaderFactory())
                };

                videoSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            case video: {
                dataSourceFactory = new DefaultDataSourceFactory(player_view.getContext(), Util.getUserAgent(player_view.getContext(), "IPTV"), bandwidthMeter);
                videoSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;
            }
            default:
                dataSourceFactory = new DefaultDataSourceFactory(player_view.getContext(), Util.getUserAgent(player_view.getContext(), "IPTV"), bandwidthMeter);
                videoSource = new ProgressiveMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);
                break;

        }


        if (current_media != null && current_media.isVod) {
            if (current_media.seasonId != null) {
                DataSource.Factory finalDataSourceFactory = dataSourceFactory;
                SimpleExoPlayer seasonPlayer = player;
                AppManager.getInstance().getAppApi().getSeasonEpisodes(current_media.seasonId).enqueue(new Callback<List<VodMedia>>() {
                    @Override
                    public void onResponse(Call<List<VodMedia>> call, Response<List<VodMedia>> response) {
                        // released or started again on other media meanwhile
                        if (player != seasonPlayer)
                            return;
                        seasonEpisodes = response.body();
                        if (seasonEpisodes == null || !response.isSuccessful())
                            onFailure(null, null);//Simulate a failure to handle errors in the same way
                        else {
                            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();

                            for (int i = 0; i < seasonEpisodes.size(); i++) {
                                VodMedia vodMedia = seasonEpisodes.get(i);
                                Uri uri = Uri.parse(vodMedia.getMediaUrl());
                                MediaSource mediaSource = new ProgressiveMediaSource
                                        .Factory(finalDataSourceFactory)
                                        .createMediaSource(uri);
                                concatenatingMediaSource.addMediaSource(mediaSource);
                                if (vodMedia.getId() == current_media.getId())
                                    currentVideoIndex = i;
                            }
                            showResumeDialog(concatenatingMediaSource);

                        }
                    }

                    @Override
                    public void onFailure(Call<List<VodMedia>> call, Throwable t) {
                        if (player != seasonPlayer)
                            return;
                        showResumeDialog(videoSource);
                    }
                });

            } else {
                showResumeDialog(videoSource);
            }
        } else {
            player.prepare(videoSource, true, true);

        }

        player.setPlayWhenReady(true); // start buffering

        player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
                    player_view.setVisibility(View.VISIBLE);

                    loading_layout.setVisibility(View.GONE);
                    if (statusListener != null)
                        statusListener.onStart();

                    if (errorHappened)
                        player.seekTo(currentWindow, playbackPosition);

                    errorHappened = false;

                } else if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                    if (!from_vod) {
                        // if vod , don't hidden
                        player_view.hideController();
                    }
                }

            }


            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d("error", error.getMessage());

                player_view.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);

                if (!(error.getCause() instanceof HttpDataSource.HttpDataSourceException)) {
                    if (statusListener != null)
                        statusListener.onError();

                    return;
                }
                if (player != null) {
                    currentWindow = player.getCurrentWindowIndex();
                    playbackPosition = player.getCurrentPosition() != 0 ? player.getCurrentPosition() : playbackPosition;
                    errorHappened = true;
                    player.retry();
                }
            }


            @Override
            public void onPositionDiscontinuity(int reason) {
                if (playerFragment != null && current_media != null && current_media.seasonId != null && (reason == com.google.android.exoplayer2.Player.DISCONTINUITY_REASON_AUTO_TRANSITION || reason ==
                        com.google.android.exoplayer2.Player.DISCONTINUITY_REASON_SEEK)) {
                    playerFragment.showChannelName(String.valueOf(player.getCurrentWindowIndex() + 1));
                    if (seasonEpisodes != null && player.getCurrentWindowIndex() < seasonEpisodes.size())
                        playerFragment.sendSeen(seasonEpisodes.get(player.getCurrentWindowIndex()).getId());
                }
            }
        });
        setupControls(type, player_view);
    }

    private void showResumeDialog(MediaSource videoSource) {
        LatestPlayedPosition latestPlayedPosition = SharedPreferencesUtils.getLatestPlayedPosition(seasonEpisodes != null && player.getCurrentWindowIndex() < seasonEpisodes.size() ? seasonEpisodes.get(currentVideoIndex).getId() : current_media.getId());

        if (latestPlayedPosition != null) {
            final Dialog confirmLoginDialog = new Dialog(context);
            confirmLoginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (confirmLoginDialog.getWindow() != null)
                confirmLoginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            confirmLoginDialog.setContentView(R.layout.dialog_another_login);
            confirmLoginDialog.setCancelable(true);

            TextView msg = confirmLoginDialog.findViewById(R.id.tv_msg);
            msg.setText(context.getString(R.string.start_from_where_you_left));

            TextView resume = confirmLoginDialog.findViewById(R.id.btn_sign_out);
            resume.setText(context.getString(R.string.resume));

            TextView start_over = confirmLoginDialog.findViewById(R.id.btn_cancel);
            start_over.setText(context.getString(R.string.start_over));


            Helpers.setOnFocusScale(resume);
            Helpers.setOnFocusScale(start_over);

            resume.requestFocus();

            resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.prepare(videoSource, false, true);
                    player.seekTo(latestPlayedPosition.getWindowIndex(), latestPlayedPosition.getPosition());

                    confirmLoginDialog.dismiss();
                }
            });
            start_over.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.prepare(videoSource, true, true);
                    player.seekTo(latestPlayedPosition.getWindowIndex(), 0);

                    confirmLoginDialog.dismiss();
                }
            });
            confirmLoginDialog.show();
        } else {
            player.prepare(videoSource, true, true);
            player.seekTo(currentVideoIndex, 0);
        }
    }


    @Override
    protected void setupControls(UriType type, View view) {
        switch (type) {
            case video:
                Log.d("likeasp", "video");

                if (!from_vod)
                    ((PlayerView) view).hideController();
                else
                    ((PlayerView) view).showController();

                view.setOnTouchListener((__, e) -> {
                    if (!from_vod)
                        EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
                    else
                        ((PlayerView) view).showController();
                    return true;
                });

                if (!from_vod)
                    view.setOnClickListener(__ -> ((PlayerView) view).showController());

                else
                    // click to show channels menu
                    view.setOnClickListener(__ -> EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU));


                view.setOnKeyListener((__, keyCode, e) -> {
                    if (e.getAction() != KeyEvent.ACTION_DOWN)
                        return false;

                    if (!from_vod)
                        ((PlayerView) view).showController();
                    else
                        EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
                    return true;
                });
                break;
            case stream:
                Log.d("likeasp", "stream");
                ((PlayerView) view).hideController();

                view.setOnTouchListener((__, e) -> {
                    EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
                    return true;
                });

                loading_layout.setOnTouchListener((__, e) -> {
                    EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
                    return true;
                });
                break;
        }
    }


    public void setFrom_vod(boolean from_vod) {
        this.from_vod = from_vod;
    }

    public void setCurrent_media(Media current_media) {
        this.current_media = current_media;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void release() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            if (current_media != null) {
                if (seasonEpisodes != null && player.getCurrentWindowIndex() < seasonEpisodes.size()) {
                    VodMedia vodMedia = seasonEpisodes.get(player.getCurrentWindowIndex());
                    SharedPreferencesUtils.saveLatestPlayedPosition(new LatestPlayedPosition(vodMedia.getId(), playbackPosition, currentWindow));
                } else {
                    SharedPreferencesUtils.saveLatestPlayedPosition(new LatestPlayedPosition(current_media.getId(), playbackPosition, currentWindow));
                }
            }
            player.stop();
            player.release();
        }
        player = null;
    }
}
