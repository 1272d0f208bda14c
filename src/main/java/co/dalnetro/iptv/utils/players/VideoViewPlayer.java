/*
 * Plays one URI at a time through a VideoView. start first releases any earlier run, shows the
 * loader and the view, and installs the prepared and error callbacks before it sets the controls,
 * sets the URI and starts. On prepare the loader hides and the status listener's onStart runs. On
 * error the player releases itself, keeps the loader visible and reports onError. setupControls
 * gives video URIs standard media controls; on a stream, a touch instead posts SHOW_CHANNELS_MENU
 * on the default EventBus.
 */
package co.dalnetro.iptv.utils.players;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import co.dalnetro.iptv.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays through Android's VideoView (MediaPlayer); the fallback when ExoPlayer fails. Videos get
 * the standard media controls; on a stream a touch opens the channels menu.
 */
public class VideoViewPlayer extends Player {
    protected VideoView video_view;

    public VideoViewPlayer(VideoView video_view, View loading_layout) {
        this.video_view = video_view;
        this.loading_layout = loading_layout;
    }

    @Override
    public void start(UriType type, Uri uri) {
        // Releasing first removes the previous run's listeners, so a late callback from the old
        // source cannot hide the loader or report an error for the new one.
        release();

        loading_layout.setVisibility(View.VISIBLE);
        video_view.setVisibility(View.VISIBLE);

        video_view.setOnPreparedListener(mp -> {
            loading_layout.setVisibility(View.GONE);
            if (statusListener != null)
                statusListener.onStart();
        });
        video_view.setOnErrorListener((mp, what, extra) -> {
            // leave the screen to the other player
            release();
            loading_layout.setVisibility(View.VISIBLE);
            if (statusListener != null)
                statusListener.onError();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });

        setupControls(type, video_view);
        video_view.setVideoURI(uri);
        video_view.requestFocus();
        video_view.start();
    }

    @Override
    protected void setupControls(UriType type, View view) {
        switch (type) {
            case video:
                MediaController controller = new MediaController(view.getContext());
                controller.setAnchorView(view);
                video_view.setMediaController(controller);
                // Clears a touch handler left from an earlier stream, which would otherwise keep
                // opening the channels menu.
                view.setOnTouchListener(null);
                break;
            case stream:
                video_view.setMediaController(null);
                // Each touch event is consumed and posts the menu event, so on streams a tap opens
                // channels instead of media controls.
                view.setOnTouchListener((__, e) -> {
                    EventBus.getDefault().post(MessageEvent.SHOW_CHANNELS_MENU);
                    return true;
                });
                break;
        }
    }

    @Override
    public void release() {
        video_view.setOnPreparedListener(null);
        video_view.setOnErrorListener(null);
        video_view.stopPlayback();
        video_view.setVisibility(View.GONE);
    }
}
