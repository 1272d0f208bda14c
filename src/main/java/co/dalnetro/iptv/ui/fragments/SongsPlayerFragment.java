/*
 * Plays a singer's songs through AudioStreamingManager and shows title, artist, art, progress and
 * times. Song lists and single songs arrive over EventBus from SongsMenuFragment. Each song goes
 * to getMediaMetaData, which builds a MediaMetaData on a background thread and measures its
 * duration with a MediaPlayer, then hands it to playSong. Buttons move through songs by
 * currentSongIndex, honouring the shuffle flag, or seek within the current song. The manager
 * reports back through the CurrentSessionCallback methods, which update the UI, and its STOPPED
 * state advances to the next song when auto_play is on. The callback and EventBus are attached in
 * onStart and detached in onStop.
 */
package co.dalnetro.iptv.ui.fragments;

import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.models.music.Song;
import co.dalnetro.iptv.ui.activities.SongsActivity;
import co.dalnetro.iptv.utils.Helpers;
import co.dalnetro.iptv.widgets.PlayPauseView;
import co.dalnetro.iptv.widgets.Slider;

import com.bumptech.glide.Glide;

import dm.audiostreamer.AudioStreamingManager;
import dm.audiostreamer.CurrentSessionCallback;
import dm.audiostreamer.Logger;
import dm.audiostreamer.MediaMetaData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SongsPlayerFragment extends Fragment implements CurrentSessionCallback {
    /**
     * Starts empty, so the previous and next buttons do nothing until a list arrives over
     * EventBus.
     */
    List<Song> songs = new ArrayList<>();
    /**
     * Index into songs. It can be -1 when a posted Song is not in the list; the next forward step
     * then moves to 0.
     */
    int currentSongIndex;
    Singer singer;
    boolean shuffle = false;
    boolean auto_play = false;
    @BindView(R.id.image_songAlbumArtBlur)
    ImageView image_songAlbumArtBlur;
    @BindView(R.id.text_songName)
    TextView text_songName;
    @BindView(R.id.text_songAlb)
    TextView text_songAlb;
    @BindView(R.id.btn_shuffle)
    ImageButton btn_shuffle;
    @BindView(R.id.btn_auto_play)
    ImageButton btn_auto_play;
    @BindView(R.id.btn_backward)
    ImageButton btn_backward;
    @BindView(R.id.btn_fast_rewind)
    ImageButton btn_fast_rewind;
    @BindView(R.id.btn_play)
    PlayPauseView btn_play;
    @BindView(R.id.btn_fast_forward)
    ImageButton btn_fast_forward;
    @BindView(R.id.btn_forward)
    ImageButton btn_forward;
    @BindView(R.id.audio_progress_control)
    Slider audioPg;
    @BindView(R.id.slidepanel_time_progress)
    TextView time_progress_slide;
    @BindView(R.id.slidepanel_time_total)
    TextView time_total_slide;
    @BindView(R.id.pgPlayPauseLayout)
    RelativeLayout pgPlayPauseLayout;
    private MediaMetaData currentSong;
    private AudioStreamingManager streamingManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Supplies the artist name and art URL for every MediaMetaData that getMediaMetaData
        // builds.
        singer = (Singer) getActivity().getIntent().getSerializableExtra("singer");
        streamingManager = AudioStreamingManager.getInstance(getActivity());
        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
        // The play button starts in its paused look, and the slider range stays 0 until
        // showMediaInfo sets it from the duration.
        btn_play.Pause();
        int color = getResources().getColor(R.color.text_color);
        btn_backward.setColorFilter(color);
        btn_forward.setColorFilter(color);
        btn_fast_rewind.setColorFilter(color);
        btn_fast_forward.setColorFilter(color);
        btn_shuffle.setColorFilter(color);
        btn_auto_play.setColorFilter(color);
        Helpers.setOnFocusScale(btn_play);
        Helpers.setOnFocusScale(btn_backward);
        Helpers.setOnFocusScale(btn_forward);
        Helpers.setOnFocusScale(btn_fast_rewind);
        Helpers.setOnFocusScale(btn_fast_forward);
        Helpers.setOnFocusScale(btn_shuffle);
        Helpers.setOnFocusScale(btn_auto_play);
        audioPg.setMax(0);
    }

    @OnClick(R.id.btn_shuffle)
    public void onShuffleClicked(ImageView view) {
        int color = getResources().getColor(R.color.text_color);
        shuffle = !shuffle;
        // The button's tint shows whether shuffle is on.
        view.setColorFilter(shuffle ? Color.parseColor("#CC506cf0") : color);
    }


    @OnClick(R.id.btn_auto_play)
    public void onAutoPlayClicked(ImageView view) {
        int color = getResources().getColor(R.color.text_color);
        auto_play = !auto_play;
        view.setColorFilter(auto_play ? Color.parseColor("#CC506cf0") : color);
    }

    @OnClick(R.id.btn_backward)
    public void onBackwardClicked() {
        // No song list has arrived yet, or it is empty: there is nothing to move to.
        if (songs.isEmpty())
            return;
        // With no current song the index resets to 0. Example: with 4 songs, backward goes 0-1=-1,
        // which wraps to 3, and forward goes to 1.
        if (currentSong == null)
            currentSongIndex = 0;
        if (shuffle)
            currentSongIndex = (new Random()).nextInt(songs.size());
        else {
            currentSongIndex -= 1;
            currentSongIndex = currentSongIndex < 0 ? songs.size() - 1 : currentSongIndex;
        }
        // Playback starts only after the metadata and duration have been fetched in the
        // background.
        getMediaMetaData(songs.get(currentSongIndex), this::playSong);
    }

    @OnClick(R.id.btn_forward)
    public void onForwardClicked() {
        if (songs.isEmpty())
            return;
        if (currentSong == null)
            currentSongIndex = 0;
        if (shuffle) {
            currentSongIndex = (new Random()).nextInt(songs.size());
        } else {
            currentSongIndex += 1;
            currentSongIndex = currentSongIndex < songs.size() ? currentSongIndex : 0;
        }
        getMediaMetaData(songs.get(currentSongIndex), this::playSong);
    }

    @OnClick(R.id.btn_fast_forward)
    public void onFastForwardClicked() {
        if (currentSong == null)
            return;
        // Seeks 5000 ms past the last seek position, capped at the duration. Example: duration
        // 180000 and last position 178000 give 183000, which is capped to 180000.
        long addPosition = streamingManager.lastSeekPosition() + 5000;
        streamingManager.onSeekTo(addPosition > Integer.valueOf(currentSong.getMediaDuration()) ?
                Integer.valueOf(currentSong.getMediaDuration()) : addPosition);
    }

    @OnClick(R.id.btn_fast_rewind)
    public void onFastRewindClicked() {
        if (currentSong == null)
            return;
        long lessPosition = streamingManager.lastSeekPosition() - 5000;
        // Rewinds 5000 ms, not going below 0.
        streamingManager.onSeekTo(lessPosition < 0 ? 0 : lessPosition);
    }

    @OnClick(R.id.btn_play)
    public void onPlayClicked(PlayPauseView view) {
        if (currentSong == null)
            return;
        // Toggles on the manager's playing state, and the button look follows it.
        if (streamingManager.isPlaying()) {
            streamingManager.onPause();
            view.Pause();
        } else {
            streamingManager.onPlay(currentSong);
            view.Play();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (streamingManager != null) {
            streamingManager.subscribesCallBack(this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (streamingManager != null) {
            // Leaving the foreground pauses playback and resets the spinner, button and stored
            // play state.
            streamingManager.onPause();
        }
        if (pgPlayPauseLayout != null) {
            pgPlayPauseLayout.setVisibility(View.INVISIBLE);
        }
        if (btn_play != null) {
            btn_play.Pause();
        }
        if (currentSong != null)
            currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (streamingManager != null) {
            streamingManager.unSubscribeCallBack();
            // Detaches the callback before pausing, so this fragment's views get no state updates
            // while stopped.
            streamingManager.onPause();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Detaches again on destroy; any exception is caught and only printed.
        try {
            if (streamingManager != null) {
                streamingManager.unSubscribeCallBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void updatePlaybackState(int state) {
        Logger.e("updatePlaybackState: ", state + "");
        switch (state) {

            // While buffering, the spinner shows and the song's stored state is set to STATE_NONE.
            case PlaybackStateCompat.STATE_BUFFERING:
                pgPlayPauseLayout.setVisibility(View.VISIBLE);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Play();
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Pause();
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                break;
            case PlaybackStateCompat.STATE_NONE:
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                btn_play.Pause();
                audioPg.setValue(0);
                if (currentSong != null)
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                // On stop with auto-play on, the next song starts 500 ms later through
                // onForwardClicked, so shuffle is honoured.
                if (auto_play)
                    new Handler().postDelayed(this::onForwardClicked, 500);
        }
    }

    @Override
    public void playSongComplete() {
        // Both time labels and the slider reset when a song completes.
        time_total_slide.setText("00.00");
        time_progress_slide.setText("00.00");
        audioPg.setValue(0);
    }

    @Override
    public void currentSeekBarPosition(int progress) {
        // Progress is in milliseconds, the same unit as the slider maximum set from the media
        // duration.
        audioPg.setValue(progress);
        setPGTime(progress);
    }

    @Override
    public void playCurrent(int indexP, MediaMetaData currentMedia) {
        // Current, next and previous all just refresh the displayed song info.
        showMediaInfo(currentMedia);
    }

    @Override
    public void playNext(int indexP, MediaMetaData currentMedia) {
        showMediaInfo(currentMedia);
    }

    @Override
    public void playPrevious(int indexP, MediaMetaData currentMedia) {
        showMediaInfo(currentMedia);
    }

    private void playSong(MediaMetaData song) {
        if (streamingManager != null) {
            // Info is shown before playback starts, so currentSong and the slider range are set by
            // then.
            showMediaInfo(song);
            streamingManager.onPlay(song);
        }
    }

    private void showMediaInfo(MediaMetaData song) {
        currentSong = song;
        audioPg.setValue(0);
        audioPg.setMin(0);
        // The duration string is in milliseconds. The "000000" fallback parses to 0, which gives
        // an empty range.
        audioPg.setMax(Integer.valueOf(song.getMediaDuration()));
        setPGTime(0);
        setMaxTime();
        loadSongDetails(song);
    }

    private void checkAlreadyPlaying() {
        if (streamingManager.isPlaying()) {
            // Takes the manager's current audio and its last playback state when something is
            // already playing.
            currentSong = streamingManager.getCurrentAudio();
            if (currentSong != null) {
                currentSong.setPlayState(streamingManager.mLastPlaybackState);
                showMediaInfo(currentSong);
            }
        }
    }

    private void loadSongDetails(MediaMetaData song) {
        text_songName.setText(song.getMediaTitle());
        text_songAlb.setText(song.getMediaArtist());
        Glide.with(getActivity()).load(song.getMediaArt())
                .into(image_songAlbumArtBlur);
    }

    /**
     * Also replaces currentSong with the manager's current audio. The label shows "00.00" when
     * there is no audio or progress equals the full duration. Example: 65000 ms becomes 65 s,
     * shown as "01:05". A parse failure skips setText and leaves the label unchanged.
     */
    private void setPGTime(int mCurrentDuration) {
        String time = "00.00";
        try {
            currentSong = streamingManager.getCurrentAudio();
            if (currentSong != null) {
                if (mCurrentDuration != Long.parseLong(currentSong.getMediaDuration())) {
                    time = DateUtils.formatElapsedTime((mCurrentDuration / 1000));
                    Long mDurationOrg = Long.parseLong(currentSong.getMediaDuration());
                    long progressPercent = (mCurrentDuration / 1000) * 100 / mDurationOrg;
                }
            }
            time_progress_slide.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMaxTime() {
        String time;
        try {
            // Converts the duration from milliseconds to seconds for formatting. On failure the
            // label keeps its previous text.
            time = DateUtils.formatElapsedTime((Long.parseLong(currentSong.getMediaDuration()) / 1000));
            time_total_slide.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The manager's player notification uses this intent to reopen SongsActivity with action
     * "openplayer", clearing the existing task.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(getActivity(), SongsActivity.class);
        intent.setAction("openplayer");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return PendingIntent.getActivity(getActivity(), 0, intent, 0);
    }

    @Subscribe
    public void handleEventBus(List<Song> songs) {
        // A new list replaces the old one and immediately starts its first song.
        this.songs = songs;
        currentSongIndex = 0;
        getMediaMetaData(songs.get(currentSongIndex), this::playSong);
    }

    @Subscribe
    public void handleEventBus(Song song) {
        // Looks the song up in the list so that forward and backward continue from the clicked
        // song.
        currentSongIndex = songs.indexOf(song);
        getMediaMetaData(song, this::playSong);
    }

    private void getMediaMetaData(Song song, OnMediaMetaDataReady onMediaMetaDataReady) {
        // prepare() blocks until the remote stream is ready, so the metadata is built off the main
        // thread and delivered to the callback on it.
        new AsyncTask<Void, Void, MediaMetaData>() {
            @Override
            protected MediaMetaData doInBackground(Void... voids) {
                MediaMetaData mediaInfo = new MediaMetaData();
                mediaInfo.setMediaId(String.valueOf(song.id));
                mediaInfo.setMediaUrl(song.media_url);
                mediaInfo.setMediaTitle(song.getDisplayName());
                mediaInfo.setMediaArtist(singer.getDisplayName());
                mediaInfo.setMediaAlbum("");
                mediaInfo.setMediaComposer("");
                mediaInfo.setMediaArt(singer.photo_url);
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(song.media_url);
                    // The duration is read after prepare. On any failure it is set to "000000",
                    // and the player is released on both paths.
                    mp.prepare();
                    long duration = mp.getDuration();
                    mediaInfo.setMediaDuration(String.valueOf(duration));
                    mp.release();
                } catch (Exception e) {
                    mediaInfo.setMediaDuration("000000");
                    mp.release();
                }
                return mediaInfo;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The spinner covers the wait for the duration, and onPostExecute hides it before
                // calling back.
                pgPlayPauseLayout.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(MediaMetaData mediaMetaData) {
                super.onPostExecute(mediaMetaData);
                pgPlayPauseLayout.setVisibility(View.INVISIBLE);
                onMediaMetaDataReady.onMediaMetaDataReady(mediaMetaData);
            }
        }.execute();
    }

    /**
     * Callback that receives the finished metadata; getMediaMetaData callers pass playSong.
     */
    interface OnMediaMetaDataReady {
        void onMediaMetaDataReady(MediaMetaData mediaMetaData);
    }
}
