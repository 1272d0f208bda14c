package co.dalnetro.iptv.utils.players;

import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The VideoView player of the Tube screen: every item is an on-demand video, so both kinds of URI
 * get the media controls and there is no channels menu to open.
 */
public class VideoViewTubePlayer extends VideoViewPlayer {

    public VideoViewTubePlayer(VideoView video_view, View loading_layout) {
        super(video_view, loading_layout);
    }

    @Override
    protected void setupControls(UriType type, View view) {
        MediaController controller = new MediaController(view.getContext());
        controller.setAnchorView(view);
        video_view.setMediaController(controller);
        view.setOnTouchListener(null);
    }
}
