/*
 * Robolectric tests for the radio, music-by-language, singer songs and singers carousel screens,
 * each run against the stub server on a 960×540 dp landscape screen. Most tests log in through
 * Host, open a screen from home with home() and move through lists with click(). until() polls
 * while advancing the clock, so that delayed posts fire. Private state such as the radio's
 * ExoPlayer or the carousel's layout manager is read by reflection with field(). Song tests first
 * register fake tracks for Robolectric's MediaPlayer with tracks(), then reach the first singer's
 * songs with johnRivers(). Playback state is read from AudioStreamingManager.getInstance.
 */
package co.dalnetro.iptv;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;

import co.dalnetro.iptv.models.MessageEvent;

import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.ui.activities.MusicGridActivity;
import co.dalnetro.iptv.ui.activities.MusicLangActivity;
import co.dalnetro.iptv.ui.activities.SingersActivity;
import co.dalnetro.iptv.ui.activities.SongsActivity;
import co.dalnetro.iptv.ui.radio.RadioActivity;
import dm.audiostreamer.AudioStreamingManager;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landscape 960×540 dp screen fixes the sizes the layouts and the carousel work with. The
 * density test adds xhdpi on top of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RadioMusicTest {

    /** Logs in, clicks the home item with this action and returns the screen it opens. */
    static <T extends Activity> T home(String action, Class<T> screen) {
        // Host.home receives the action string that picks the home item to click, and the screen
        // class it should open.
        return Host.home(Host.login(), action, screen);
    }

    /** Clicks the list's item at this position, as laid out on the screen. */
    static void click(RecyclerView list, int position) {
        // RecyclerView only creates view holders for laid-out positions, so the item is scrolled
        // to first. The lookup stays null until a layout pass has run, and until() gives it time.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Like Host.await, letting delayed work run as time passes. */
    static void until(java.util.function.BooleanSupplier condition) {
        // Each poll advances the clock 50 ms, so handler posts with delays can fire between
        // checks.
        Host.await(() -> {
            Host.advance(50);
            return condition.getAsBoolean();
        });
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField only searches the object's own runtime class, not its superclasses.
     * Reflection failures become AssertionError, so tests fail without declaring checked
     * exceptions.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object of, String name) {
        try {
            Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stream the radio's ExoPlayer is playing, or null once it is released. */
    static String radioStream(RadioActivity radio) {
        // The radio keeps a wrapper in exo_player, and the wrapper's player field holds the
        // SimpleExoPlayer. A missing wrapper or player gives null.
        Object wrapper = field(radio, "exo_player");
        com.google.android.exoplayer2.SimpleExoPlayer player = wrapper == null ? null : field(wrapper, "player");
        // A player that is not set to play when ready also gives null, so paused and released look
        // the same to the tests.
        return player == null || !player.getPlayWhenReady() ? null : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void radioPlaysTheFirstStationThenTheClickedOneAndReleasesOnLeaving() {
        RadioActivity radio = home("RadioActivity", RadioActivity.class);
        RecyclerView stations = radio.findViewById(R.id.recycler_nav);
        // The station strip becomes visible before it gets items, so it is still empty here.
        Host.await(() -> radio.findViewById(R.id.view_nav).getVisibility() == View.VISIBLE);
        assertEquals(0, stations.getAdapter().getItemCount());
        // After 500 ms the delayed fill has run: two stations are shown and the first one plays.
        Host.advance(500);
        assertEquals(2, stations.getAdapter().getItemCount());
        assertEquals("City FM", text(radio, R.id.text_channel_name));
        assertTrue(radioStream(radio).endsWith("/stream/radio1.mp3"));

        // Clicking the second station changes both the shown name and the stream.
        click(stations, 1);
        assertEquals("Classic Waves", text(radio, R.id.text_channel_name));
        assertTrue(radioStream(radio).endsWith("/stream/radio2.mp3"));

        // the button pauses what plays, and plays again
        radio.findViewById(R.id.ib_playpause).performClick();
        assertNull(radioStream(radio));
        radio.findViewById(R.id.ib_playpause).performClick();
        assertTrue(radioStream(radio).endsWith("/stream/radio2.mp3"));

        // Back must stop playback and close the screen.
        radio.onBackPressed();
        assertNull(radioStream(radio));
        assertTrue(radio.isFinishing());
    }

    @Test
    public void radioShowsNoConnectionWhenTheServerIsDownAndRetryReloads() throws Exception {
        // Starting the shared server first means iptv.server holds its address, which is saved
        // here and restored in finally.
        Host.server();
        String setting = System.getProperty("iptv.server");
        // Port 0 lets the system pick a free port. It is kept so a restarted server can listen at
        // the same address the app was given.
        StubServer own = StubServer.start(0);
        int port = own.port();
        System.setProperty("iptv.server", "127.0.0.1:" + port);
        try {
            MainActivity main = Host.login();
            // The server is stopped after login, so the session is valid but the radio's request
            // fails.
            own.stop();
            RadioActivity radio = Host.start(RadioActivity.class, new Intent(main, RadioActivity.class));
            Host.await(() -> radio.findViewById(R.id.error).getVisibility() == View.VISIBLE);
            assertEquals(radio.getString(R.string.no_internet_connection), text(radio, R.id.text_error));

            // own is reassigned, so finally stops the second server instead of the one already
            // stopped.
            own = StubServer.start(port);
            radio.findViewById(R.id.btn_retry).performClick();
            until(() -> "City FM".equals(text(radio, R.id.text_channel_name)));
            assertEquals(View.GONE, radio.findViewById(R.id.error).getVisibility());
        } finally {
            own.stop();
            // Restores the address so later tests reach the shared server again.
            System.setProperty("iptv.server", setting);
        }
    }

    @Test
    public void radioLeftBeforeTheFirstStationStartsPlaysNothing() {
        Host.login();
        // setup() takes the activity through create, start and resume.
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class).setup();
        RadioActivity radio = controller.get();
        Host.await(() -> radio.findViewById(R.id.view_nav).getVisibility() == View.VISIBLE);
        // The screen is torn down after the strip shows but before the first station starts. The
        // 1000 ms advance would fire any pending start, so null means nothing began to play.
        controller.pause().stop().destroy();
        Host.advance(1000);
        assertNull(radioStream(radio));
    }

    @Test
    public void radioClosedBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        Host.login();
        // Only created, so its request is still out when the screen is destroyed.
        ActivityController<RadioActivity> controller = Robolectric.buildActivity(RadioActivity.class).create();
        controller.destroy();
        // The real sleep lets the answer arrive off the main thread. Advancing then runs whatever
        // it posted, and the test passes if nothing throws.
        Thread.sleep(500);
        Host.advance(1000);
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void musicLanguageTileListsItsSingersAndASingerOpensTheSongs() {
        MusicLangActivity lang = home("MusicActivity", MusicLangActivity.class);
        RecyclerView tiles = lang.findViewById(R.id.recycler_nav);
        // The stub has two language tiles.
        until(() -> tiles.getAdapter().getItemCount() == 2);
        // the background page shows the tile's image
        ViewPager pager = lang.findViewById(R.id.pager_bg);
        // The pager's first page is an ImageView, which gets a drawable once the tile's image has
        // loaded.
        until(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        click(tiles, 0);
        MusicGridActivity grid = Host.next(lang, MusicGridActivity.class);
        // The first tile passes the language code "en" to the singers grid.
        assertEquals("en", grid.getIntent().getStringExtra("language"));
        RecyclerView singers = grid.findViewById(R.id.rv_content);
        Host.await(() -> singers.getAdapter().getItemCount() == 2);
        click(singers, 1);
        // Both singer names are drawn, and the hint is hidden because the list has items.
        String shown = Host.texts(grid.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("John Rivers") && shown.contains("Mia Stone"));
        assertEquals(View.GONE, grid.findViewById(R.id.tv_hint).getVisibility());

        SongsActivity songs = Host.next(grid, SongsActivity.class);
        // The songs screen gets the clicked singer, the second one, as a serializable extra.
        assertEquals("Mia Stone", ((Singer) songs.getIntent().getSerializableExtra("singer")).getDisplayName());
    }

    @Test
    public void aLanguageWithoutSingersShowsTheHint() {
        MainActivity main = Host.login();
        // "fr" has no singers on the stub, so the grid stays empty and shows its hint.
        MusicGridActivity grid = Host.start(MusicGridActivity.class, new Intent(main, MusicGridActivity.class).putExtra("language", "fr"));
        Host.await(() -> grid.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) grid.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /** Each song URL answers as a playable track of this length under Robolectric's MediaPlayer. */
    static void tracks(int durationMs, int... ids) {
        // Each song URL gets media info with this duration and a preparation delay of 0, so
        // Robolectric's MediaPlayer reports it prepared at once.
        for (int id : ids)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + Host.server().port() + "/stream/song" + id + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Music → English → the first singer (John Rivers): his songs screen, the first song playing. */
    static SongsActivity johnRivers() {
        // Same path as the music test above, except that it opens the first singer.
        MusicLangActivity lang = home("MusicActivity", MusicLangActivity.class);
        RecyclerView tiles = lang.findViewById(R.id.recycler_nav);
        until(() -> tiles.getAdapter().getItemCount() == 2);
        click(tiles, 0);
        MusicGridActivity grid = Host.next(lang, MusicGridActivity.class);
        RecyclerView singers = grid.findViewById(R.id.rv_content);
        Host.await(() -> singers.getAdapter().getItemCount() == 2);
        click(singers, 0);
        SongsActivity songs = Host.next(grid, SongsActivity.class);
        // Waits for both the first song's title and actual playback, so callers start from a
        // playing song.
        until(() -> "Highway Song".equals(text(songs, R.id.text_songName)) && playing(songs));
        return songs;
    }

    static boolean playing(Context context) {
        return AudioStreamingManager.getInstance(context).isPlaying();
    }

    /** A click on a player button; the buttons ignore a second click until the looper has run. */
    static void tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // An always-true condition makes Host.await return after the looper has run, which
        // re-enables the buttons for the next tap.
        Host.await(() -> true);
    }

    static void press(Activity screen, int button, String expectedSong) {
        tap(screen, button);
        // Waits until the expected title is shown and audio is playing again.
        until(() -> expectedSong.equals(text(screen, R.id.text_songName)) && playing(screen));
    }

    @Test
    public void songsOfTheSingerPlayWithTheirControlsAlbumsSearchAndNotification() {
        // 180000 ms is three minutes, which the screen shows as "03:00".
        tracks(180000, 111, 112, 121, 122);
        SongsActivity songs = johnRivers();
        assertEquals(2, ((RecyclerView) songs.findViewById(R.id.rv_albums)).getAdapter().getItemCount());
        GridView grid = songs.findViewById(R.id.songs_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("John Rivers", text(songs, R.id.text_songAlb));
        assertEquals("03:00", text(songs, R.id.slidepanel_time_total));
        NotificationManager notifications = (NotificationManager) songs.getSystemService(Context.NOTIFICATION_SERVICE);
        // The playback notification's title extra ("android.title") carries the current song.
        assertEquals("Highway Song", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));

        // play/pause, ±5 s
        tap(songs, R.id.btn_play);
        assertFalse(playing(songs));
        tap(songs, R.id.btn_play);
        assertTrue(playing(songs));
        // Ten seconds of playback come before seeking, so the two 5 s rewinds never reach the
        // start of the track.
        Host.advance(10000);
        AudioStreamingManager manager = AudioStreamingManager.getInstance(songs);
        // A baseline seek position: forward +5000, then two rewinds of 5000 each, gives at − 5000.
        long at = manager.lastSeekPosition();
        tap(songs, R.id.btn_fast_forward);
        assertEquals(at + 5000, manager.lastSeekPosition());
        tap(songs, R.id.btn_fast_rewind);
        tap(songs, R.id.btn_fast_rewind);
        assertEquals(at - 5000, manager.lastSeekPosition());

        // next and previous wrap round the album
        press(songs, R.id.btn_forward, "Dust");
        press(songs, R.id.btn_forward, "Highway Song");
        press(songs, R.id.btn_backward, "Dust");

        // a song picked in the list plays; search filters the list
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        until(() -> "Highway Song".equals(text(songs, R.id.text_songName)));
        ((EditText) songs.findViewById(R.id.input_search)).setText("DUS");
        assertEquals(1, grid.getAdapter().getCount());

        // another album loads its songs, and its first plays
        ((EditText) songs.findViewById(R.id.input_search)).setText("");
        click(songs.findViewById(R.id.rv_albums), 1);
        until(() -> "Porch Light".equals(text(songs, R.id.text_songName)) && playing(songs));
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void withAutoPlayTheNextSongFollowsWhenOneEndsAndShufflePicksFromTheAlbum() {
        // 3 s tracks make songs end quickly. The 3.5 s advance passes the end of Highway Song, and
        // with auto-play on Dust follows.
        tracks(3000, 111, 112, 121, 122);
        SongsActivity songs = johnRivers();
        tap(songs, R.id.btn_auto_play);
        Host.advance(3500);
        until(() -> "Dust".equals(text(songs, R.id.text_songName)) && playing(songs));

        // Shuffle then forward picks from the same two-song album, so either title may play.
        tap(songs, R.id.btn_shuffle);
        tap(songs, R.id.btn_forward);
        until(() -> playing(songs));
        String now = text(songs, R.id.text_songName);
        assertTrue(now, now.equals("Dust") || now.equals("Highway Song"));
    }

    @Test
    public void nextAndPreviousFromTheSongListFollowTheSearch() {
        tracks(180000, 111, 112);
        SongsActivity songs = johnRivers();
        GridView grid = songs.findViewById(R.id.songs_grid);
        // Plays the second row, Dust.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        until(() -> "Dust".equals(text(songs, R.id.text_songName)) && playing(songs));
        // Dust is not among the songs found, so there is no next one
        ((EditText) songs.findViewById(R.id.input_search)).setText("HIGH");
        // The move is posted on the default EventBus, where the screen listens for next and
        // previous.
        EventBus.getDefault().post(MessageEvent.NEXT_CHANNEL);
        ((EditText) songs.findViewById(R.id.input_search)).setText("");
        // With the filter cleared, previous from Dust in the full list is Highway Song.
        EventBus.getDefault().post(MessageEvent.PREVIOUS_CHANNEL);
        until(() -> "Highway Song".equals(text(songs, R.id.text_songName)) && playing(songs));
    }

    @Test
    public void aSingerWithoutAlbumsHasNoSongToMoveTo() {
        // A singer built by hand with no albums. No login or server is needed to open the screen.
        Singer singer = new Singer();
        singer.display_name = "Nobody";
        singer.setAlbums(new ArrayList<>());
        SongsActivity songs = Host.start(SongsActivity.class, new Intent().putExtra("singer", singer));
        tap(songs, R.id.btn_forward);
        tap(songs, R.id.btn_backward);
        tap(songs, R.id.btn_shuffle);
        tap(songs, R.id.btn_forward);
        // None of the moves on an empty album may start playback or throw.
        assertFalse(playing(songs));
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void singersCarouselLaysOutAsManyItemsAtAHigherDensity() {
        // With xhdpi the pixel sizes grow, but the width and the item size are both in dp, so the
        // count stays 8. field is applied twice: first the layoutManager, then its
        // maxVisibleItems.
        SingersActivity carousel = Host.start(SingersActivity.class, null);
        // 960dp wide, 240dp items: 4 on screen, twice that laid out
        assertEquals(8, (int) field(field(carousel, "layoutManager"), "maxVisibleItems"));
    }

    @Test
    public void singersCarouselKeysWhileTheListIsEmptyDoNothing() {
        // no one is logged in, so the singers are refused and the list stays empty
        SingersActivity carousel = Host.start(SingersActivity.class, null);
        // The loading view is hidden once the refused request has finished.
        Host.await(() -> carousel.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) carousel.findViewById(R.id.singers_list)).getAdapter().getItemCount());
        // dispatchKeyEvent returns true, so both keys count as handled even though there is
        // nothing to move to.
        assertTrue(carousel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(carousel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
    }

    @Test
    public void singersCarouselShowsTheArabicSingersAndTheCentredOneOpensItsSongs() {
        MainActivity main = Host.login();
        SingersActivity carousel = Host.start(SingersActivity.class, new Intent(main, SingersActivity.class));
        RecyclerView list = carousel.findViewById(R.id.singers_list);
        // Waits for laid-out children as well as adapter items, since the clicks below go to child
        // views.
        Host.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(View.GONE, carousel.findViewById(R.id.empty_view).getVisibility());
        String shown = Host.texts(list);
        // The list shows the expected Arabic name and no English singer such as "John".
        assertTrue(shown, shown.contains("\u0633\u0644\u0645\u0649 \u062d\u062f\u0627\u062f") && !shown.contains("John"));
        // only the centred singer opens; a click on another brings it to the centre
        for (int i = 0; i < list.getChildCount() && shadowOf(carousel).peekNextStartedActivity() == null; i++)
            list.getChildAt(i).performClick();
        SongsActivity songs = Host.next(carousel, SongsActivity.class);
        Singer singer = (Singer) songs.getIntent().getSerializableExtra("singer");
        // The opened singer must be one of the names shown, with id 3 or 4.
        assertTrue(shown, shown.contains(singer.getDisplayName()) && (singer.id == 3 || singer.id == 4));
    }
}
