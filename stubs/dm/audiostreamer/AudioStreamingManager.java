// Stand-in for dm.audiostreamer's AudioStreamingManager (dmaudiostreamer, not served): plays one track at a time through android.media.MediaPlayer.
package dm.audiostreamer;

import android.app.PendingIntent;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class AudioStreamingManager {
    private static final String TAG = "AudioStreamingManager";
    private static final String CHANNEL_ID = "audio_streamer";
    private static final int NOTIFICATION_ID = 0x41756469;
    private static final long TICK_MS = 500;
    private static AudioStreamingManager instance;

    /** The last PlaybackStateCompat.STATE_* reported. */
    public int mLastPlaybackState = PlaybackStateCompat.STATE_NONE;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                if (callback != null) {
                    callback.currentSeekBarPosition(player.getCurrentPosition());
                }
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
    private MediaPlayer player;
    private boolean prepared;
    /** False once paused while the track was still loading, so it does not start by itself. */
    private boolean playWhenReady;
    private MediaMetaData currentAudio;
    private CurrentSessionCallback callback;
    private boolean showPlayerNotification;
    private PendingIntent pendingIntent;

    private AudioStreamingManager(Context context) {
        this.context = context;
    }

    public static synchronized AudioStreamingManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            // A new application object means a new process state (as under a test runner).
            if (instance != null) {
                instance.releasePlayer();
            }
            instance = new AudioStreamingManager(app);
        }
        return instance;
    }

    public void setShowPlayerNotification(boolean show) {
        showPlayerNotification = show;
        if (!show) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
    }

    /** Opened when the player notification is tapped. */
    public void setPendingIntentAct(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void subscribesCallBack(CurrentSessionCallback callback) {
        this.callback = callback;
    }

    public void unSubscribeCallBack() {
        callback = null;
    }

    public MediaMetaData getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** The playback position in ms, 0 while nothing is loaded. */
    public long lastSeekPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public void onSeekTo(long position) {
        if (player == null || !prepared) {
            return;
        }
        player.seekTo((int) position);
        if (callback != null) {
            callback.currentSeekBarPosition((int) position);
        }
    }

    /**
     * Resumes the current track when given it again, otherwise loads and plays the new one.
     */
    public void onPlay(MediaMetaData media) {
        if (media == null) {
            return;
        }
        if (player != null && currentAudio != null && media.getMediaId() != null
                && media.getMediaId().equals(currentAudio.getMediaId())) {
            currentAudio = media;
            playWhenReady = true;
            if (prepared && !player.isPlaying()) {
                player.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            }
            return;
        }
        releasePlayer();
        currentAudio = media;
        playWhenReady = true;
        if (callback != null) {
            callback.playCurrent(0, media);
        }
        // No audio focus is requested for this MediaPlayer, unlike the library's player, so audio
        // from other apps is neither paused nor ducked.
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (playWhenReady) {
                p.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            } else {
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        });
        // Playback stops after this one track: there is no media list or multiple-play mode here,
        // unlike the library, so completion never moves on and playNext is never reported.
        mp.setOnCompletionListener(p -> {
            handler.removeCallbacks(tick);
            if (callback != null) {
                callback.playSongComplete();
            }
            setState(PlaybackStateCompat.STATE_STOPPED);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            Logger.e(TAG, "MediaPlayer error " + what + "/" + extra);
            releasePlayer();
            setState(PlaybackStateCompat.STATE_ERROR);
            return true;
        });
        try {
            mp.setDataSource(media.getMediaUrl());
            mp.prepareAsync();
            setState(PlaybackStateCompat.STATE_BUFFERING);
        } catch (Exception e) {
            Logger.e(TAG, "Cannot play " + media.getMediaUrl() + ": " + e);
            releasePlayer();
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    public void onPause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    private void setState(int state) {
        mLastPlaybackState = state;
        handler.removeCallbacks(tick);
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            handler.post(tick);
        }
        updateNotification(state);
        if (callback != null) {
            callback.updatePlaybackState(state);
        }
    }

    private void updateNotification(int state) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!showPlayerNotification || currentAudio == null
                || (state != PlaybackStateCompat.STATE_PLAYING && state != PlaybackStateCompat.STATE_PAUSED)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_LOW).setName("Music").build());
        boolean playing = state == PlaybackStateCompat.STATE_PLAYING;
        // A plain notification with no playback buttons, where the library shows a player
        // notification with play, pause and skip controls.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(currentAudio.getMediaTitle())
                .setContentText(currentAudio.getMediaArtist())
                .setOngoing(playing)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // Notifications not permitted on this device: playback goes on without one.
            Logger.e(TAG, "No notification: " + e);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
