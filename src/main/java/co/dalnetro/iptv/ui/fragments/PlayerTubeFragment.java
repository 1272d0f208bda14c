/*
 * Plays a Media posted on the EventBus with ExoPlayer first and a VideoViewTubePlayer as a single
 * fallback, and reports OPEN and CLOSE activity for each item to a PlayerPresenter. Both players
 * are built in onViewCreated on the bound views and share one loading view; events arrive only
 * while the fragment is started. A new Media id releases both players, sends CLOSE for the
 * previous item and OPEN for the new one, then starts playback; a locked channel instead waits for
 * a password dialog. The fell_back flag, reset for each item, lets each player's error listener
 * start the other once.
 */
package co.dalnetro.iptv.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.BackManager;
import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.realm.ProtectedChannel;
import co.dalnetro.iptv.presenters.PlayerPresenter;
import co.dalnetro.iptv.ui.channelsControl.PasswordDialog;
import co.dalnetro.iptv.utils.players.ExoPlayer;
import co.dalnetro.iptv.utils.players.Player;
import co.dalnetro.iptv.utils.players.UriType;
import co.dalnetro.iptv.utils.players.VideoViewTubePlayer;
import co.dalnetro.iptv.vod.events.ShowControllerEvent;

import com.google.android.exoplayer2.ui.PlayerView;

import dm.audiostreamer.AudioStreamingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayerTubeFragment extends Fragment {

    @BindView(R.id.loading_1)
    View loading_1;
    @BindView(R.id.loading_2)
    View loading_2;
    @BindView(R.id.loading)
    View loading_layout;
    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.player_view)
    PlayerView player_view;
    @BindView(R.id.vlc_view)
    VideoView vlc_view;
    @BindView(R.id.text_message)
    TextView text_message;

    /**
     * Shares loading_layout with exo_player, and releasePlayers stops both before each new item
     * starts.
     */
    VideoViewTubePlayer video_view_player;
    ExoPlayer exo_player;
    PlayerPresenter presenter;
    /**
     * The item now playing or awaiting its password. Its id is compared to ignore repeat posts,
     * and releasePlayers uses it to address the CLOSE.
     */
    Media current_media;
    /** Set once one player has failed on current_media and the other has taken over. */
    boolean fell_back;
    /**
     * Bound to the looper of the thread that constructs the fragment. Only showChannelName posts
     * to it, so clearing all its messages cancels only a pending hide.
     */
    Handler hideHandler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AudioStreamingManager.getInstance(getActivity()).onPause();

        presenter = new PlayerPresenter();

        video_view_player = new VideoViewTubePlayer(video_view, loading_layout);
        exo_player = new ExoPlayer(player_view, loading_layout, null);
        BackManager.getInstance().registerLoadingView(loading_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Media and ShowControllerEvent posts reach this fragment only between here and onStop.
        // The subscribers are not sticky, so posts made while it is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Sends CLOSE for current_media if it is set, but keeps the field. After a restart, a post
        // with the same id is therefore ignored until a different id arrives.
        releasePlayers();
    }

    /**
     * Stops both players, then sends CLOSE for the current item, if any, as VOD or CHANNEL. It
     * must run before current_media is replaced, so that the CLOSE names the old item.
     */
    private void releasePlayers(){
        if (video_view_player != null)
            video_view_player.release();
        if (exo_player != null)
            exo_player.release();

        if (current_media != null)
            presenter.sendActivity(PlayerPresenter.ActivityType.CLOSE,
                    current_media.isVod ? PlayerPresenter.SourceType.VOD : PlayerPresenter.SourceType.CHANNEL,
                    current_media.id);
    }

    /**
     * True only for a udp: scheme. A URI with no scheme returns false instead of throwing.
     */
    private boolean isUDP(Uri uri){
        return uri.getScheme() != null && uri.getScheme().equals("udp");
    }

    /**
     * A post with a new id, or the first post, starts playback; the same id as current_media is
     * ignored. For example, ids 5 then 7 send CLOSE for 5 and then OPEN for 7.
     */
    @Subscribe
    public void handleEventBus(Media m){
        if (current_media == null || current_media.id != m.id){
            // VOD items show the first loading view and hide the second; no seen report is sent
            // from here.
            if (m.isVod) {
                loading_1.setVisibility(View.VISIBLE);
                loading_2.setVisibility(View.GONE);
            }

            // Must precede the assignment below, so that CLOSE goes out for the previous item.
            releasePlayers();
            current_media = m;
            fell_back = false;
            presenter.sendActivity(PlayerPresenter.ActivityType.OPEN,
                    current_media.isVod ? PlayerPresenter.SourceType.VOD : PlayerPresenter.SourceType.CHANNEL,
                    current_media.id);

            Uri uri = Uri.parse(m.media_url);
            // udp: URIs play as streams, and everything else, such as an http URI, plays as video.
            UriType uri_type = UriType.video;
            if (isUDP(uri))
                uri_type = UriType.stream;

            if (m instanceof Channel) {
                // Saved to app settings before the lock check, so the channel is stored even if
                // the password is never entered.
                AppManager.getInstance().getAppSettings().setChannel((Channel) m);

                // Locked channels only start playing after the password is entered
                if (ProtectedChannel.isLocked(m.getId())) {
                    // An effectively final copy, since uri_type may be reassigned above and the
                    // lambda can only capture effectively final values.
                    UriType finalUri_type = uri_type;
                    // Runs only after the password check passes and uses the VideoView player. The
                    // return skips startExoPlayer.
                    PasswordDialog.INSTANCE.check(getActivity(), () -> {
                        startVideoViewPlayer(finalUri_type, uri);
                        showChannelName(m.getDisplayName());
                        return null;
                    });
                    return;
                }
                showChannelName(m.getDisplayName());
            }
            // ExoPlayer is tried first. Its onError switches to the VideoView player; when both
            // fail, neither is started again.
            startExoPlayer(uri_type, uri);
        }
    }

    @Subscribe
    public void handleEventBus(ShowControllerEvent event){
        if (!player_view.isControllerVisible())
            player_view.showController();

        video_view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        vlc_view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
    }

    /**
     * Cancels any pending hide and restarts the 3000 ms timer. A name shown at 0 ms fades in by
     * 1000 ms, starts fading at 3000 ms and is gone at about 4000 ms.
     */
    private void showChannelName(String name){
        hideHandler.removeCallbacksAndMessages(null);
        text_message.setText(name.trim());
        showChannelNameView();
        hideHandler.postDelayed(() -> {
            hideChannelNameView();
        }, 3000);
    }

    /**
     * Fades alpha to 0 over 1000 ms and sets GONE at the end, so the next show fades in from alpha
     * 0.
     */
    private void hideChannelNameView() {
        if (text_message.getVisibility() == View.GONE)
            return;

        text_message.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        text_message.setVisibility(View.GONE);
                    }
                });
    }

    private void showChannelNameView() {
        // Skips the fade while the view is still VISIBLE, including during a fade-out.
        if (text_message.getVisibility() == View.VISIBLE)
            return;

        text_message.setAlpha(0f);
        text_message.setVisibility(View.VISIBLE);
        text_message.animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

    private void startVideoViewPlayer(UriType uri_type, Uri uri){
        video_view_player.setStatusListener(new Player.StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                // Fall back to the ExoPlayer, unless it has already failed on this media
                if (!fell_back) {
                    fell_back = true;
                    startExoPlayer(uri_type, uri);
                }
            }
        });
        video_view_player.start(uri_type, uri);
    }

    /**
     * Only the VOD flag is passed before start. current_media must be non-null, which holds once
     * handleEventBus has set it.
     */
    private void startExoPlayer(UriType uri_type, Uri uri){
        exo_player.setStatusListener(new Player.StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                // Fall back to the VideoView player, unless it has already failed on this media
                if (!fell_back) {
                    fell_back = true;
                    startVideoViewPlayer(uri_type, uri);
                }
            }
        });
        exo_player.setFrom_vod(current_media.isVod);
        exo_player.start(uri_type, uri);
    }
}
