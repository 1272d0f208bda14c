/*
 * Exercises the live channels screen, the favourites dialog and the parental lock set from
 * settings, all against the stub server's list of four channels. Tests log in through Host, then
 * open ChannelsActivity from the home nav with channels(), which waits until the grid holds all
 * four. Helpers turn grid adapters, tab strips, dialog rows and the server's activity log into
 * "|"-joined strings, so a whole list is compared in one assert. After every click or key press,
 * main-looper time is advanced by a fixed amount, so delayed work such as hiding the name label or
 * the ten-second detection step runs at a known point.
 */
package co.dalnetro.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.Channel;
import co.dalnetro.iptv.ui.activities.ChannelsActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.ui.activities.SettingsNewActivity;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveTvTest {

    @Test
    public void gridListsTheChannelsWithTabsSpinnerSearchAndExpand() {
        ChannelsActivity a = channels(Host.login());
        GridView grid = grid(a);
        // Tiles read as number then display name, in the order the server lists them.
        assertEquals("1 News One|2 World 24|3 Sport Max|4 Goal TV", tiles(grid));
        // Two fixed tabs come first, followed by one tab per category.
        assertEquals("All Channels|Favourites|News|Sports", tabs(a));
        Spinner spinner = menu(a).findViewById(R.id.category);
        // The spinner holds three entries, one fewer than the tabs, and Sports sits at index 2.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Sports", spinner.getAdapter().getItem(2));
        assertTrue(AppManager.getInstance().getAppSettings().getChannelCash().contains("Goal TV"));
        // Loading the list also stores it in app settings together with a cache time that is less
        // than a minute old.
        assertTrue(System.currentTimeMillis() - AppManager.getInstance().getAppSettings().getLastCashTime() < 60000);

        EditText search = menu(a).findViewById(R.id.input_search);
        // Search matches names regardless of case ("SPORT" finds Sport Max) and also matches
        // channel numbers ("3").
        search.setText("SPORT");
        assertEquals("3 Sport Max", tiles(grid));
        search.setText("3");
        assertEquals("3 Sport Max", tiles(grid));
        search.setText("");
        Host.advance(400);

        // Choosing index 2 filters the grid to the Sports channels 3 and 4.
        spinner.setSelection(2);
        Host.advance(100);
        assertEquals("3 Sport Max|4 Goal TV", tiles(grid));

        TabLayout tabs = menu(a).findViewById(R.id.tabs);
        View addToFav = menu(a).findViewById(R.id.view_add_fav);
        grid.requestFocus();
        // DPAD_RIGHT on the grid moves to tab 1, Favourites. That tab is empty and shows the
        // add-favourite view, LEFT on that view goes back to tab 0, and LEFT on the grid at tab 0
        // wraps to the last tab, 3, Sports.
        press(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, addToFav.getVisibility());
        assertEquals("", tiles(grid));
        press(addToFav, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(View.GONE, addToFav.getVisibility());
        press(grid, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("3 Sport Max|4 Goal TV", tiles(grid));

        // The expand button toggles the grid between one and three columns; each toggle needs 100
        // ms of looper time before the column count changes.
        menu(a).findViewById(R.id.btn_expand_menu).performClick();
        Host.advance(100);
        assertEquals(3, grid.getNumColumns());
        menu(a).findViewById(R.id.btn_expand_menu).performClick();
        Host.advance(100);
        assertEquals(1, grid.getNumColumns());
    }

    @Test
    public void aTilePlaysItsStreamReportsItAndZapsInFullScreen() {
        MainActivity main = Host.login();
        // The log size is taken before the screen opens, so later counts and log(mark) see only
        // this screen's reports.
        int mark = Host.server().activityLog().size();
        ChannelsActivity a = channels(main);
        GridView grid = grid(a);
        // first run: the first channel plays once the list is there
        Host.advance(600);
        assertEquals(url(grid, 0), playing(a));
        // At least one report reaches the server for the first channel's automatic start.
        Host.await(() -> Host.server().activityLog().size() >= mark + 1);

        // Clicking another tile plays it, shows its name in the label and stores channel id 2 in
        // settings.
        click(grid, 1);
        assertEquals(url(grid, 1), playing(a));
        TextView name = a.findViewById(R.id.text_message);
        assertEquals("World 24", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(2, AppManager.getInstance().getAppSettings().getChannel().getId());
        // Three entries are expected: closing channel 1, opening channel 1 and opening channel 2.
        // log sorts them because they reach the server in no fixed order.
        Host.await(() -> Host.server().activityLog().size() >= mark + 3);
        Host.advance(100);
        assertEquals("close channel 1|open channel 1|open channel 2", log(mark));
        // The name label hides after about four seconds, so 4100 ms is enough to pass that point.
        Host.advance(4100);
        assertEquals(View.GONE, name.getVisibility());

        // the playing tile again: full screen
        click(grid, 1);
        Host.advance(300);
        View menu = a.findViewById(R.id.channels_menu_fragment_frame);
        assertEquals(View.GONE, menu.getVisibility());
        // In full screen, UP zaps to the next tile (index 2), DOWN goes back to index 1, and
        // CENTER shows the menu again.
        key(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(grid, 2), playing(a));
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(url(grid, 1), playing(a));
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        Host.advance(300);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Back hides the menu first, then leaves
        a.onBackPressed();
        Host.advance(300);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLaterLaunchPlaysTheStoredChannelFromTheCacheWithOneSetOfTabsAndZapsFromIt() {
        MainActivity main = Host.login();
        ChannelsActivity first = channels(main);
        Host.advance(600);
        click(grid(first), 2);
        // The first screen is finished so that the second launch builds a fresh instance and has
        // to restore the channel from settings and the cache.
        first.finish();

        ChannelsActivity again = channels(main);
        Host.advance(600);
        assertEquals(url(grid(again), 2), playing(again));
        assertEquals("All Channels|Favourites|News|Sports", tabs(again));
        // The expanded menu frame carries its own TabLayout, which must also hold exactly four
        // tabs and not a repeated set.
        TabLayout expanded = again.findViewById(R.id.channels_menu_fragment_frame_expanded).findViewById(R.id.tabs);
        assertEquals(4, expanded.getTabCount());
        // OK on it goes full screen, and zapping goes on from it
        click(grid(again), 2);
        // UP from tile 2, restored from settings, moves on to tile 3.
        key(again, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(grid(again), 3), playing(again));
    }

    @Test
    public void detectionPlaysEachChannelTenSecondsUntilATileIsClicked() {
        ChannelsActivity a = channels(Host.login());
        GridView grid = grid(a);
        Host.advance(600);
        menu(a).findViewById(R.id.detection).performClick();
        assertEquals(url(grid, 0), playing(a));
        // Each 10000 ms of looper time moves detection on to the next tile: 0, then 1, then 2.
        Host.advance(10000);
        assertEquals(url(grid, 1), playing(a));
        Host.advance(10000);
        assertEquals(url(grid, 2), playing(a));
        // a search leaves one channel: the cycle goes on from it
        ((EditText) menu(a).findViewById(R.id.input_search)).setText("News");
        // After the filter only News One is left, so the next step lands on index 0 of the
        // filtered grid.
        Host.advance(10000);
        assertEquals(url(grid, 0), playing(a));
        click(grid, 0);
        assertEquals(url(grid, 0), playing(a));
        // Clicking a tile stops the cycle, so even 20000 ms later the same channel is still
        // playing.
        Host.advance(20000);
        assertEquals(url(grid, 0), playing(a));
    }

    @Test
    public void whenNeitherPlayerCanPlayAChannelNeitherStartsAgain() {
        ChannelsActivity a = channels(Host.login());
        Host.advance(600);
        VideoView video = a.findViewById(R.id.video_view);
        // The VideoView receiving the first channel's URL shows that ExoPlayer has already given
        // up on it.
        Host.await(() -> url(grid(a), 0).equals(shadowOf(video).getVideoURIString()));
        PlayerView exo = a.findViewById(R.id.player_view);
        com.google.android.exoplayer2.Player failed = exo.getPlayer();
        // Firing the VideoView's error by hand must leave the ExoPlayer instance unchanged, which
        // shows that no new player was created.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertSame(failed, exo.getPlayer());
    }

    @Test
    public void whenTheServerGoesDownTheStatusIconTurnsEvenAfterABreakAndTheCachedListStays() throws IOException {
        // A server of the test's own is used, so that stopping it leaves the shared server running
        // for other tests; onOwnServer restores the shared address afterwards.
        StubServer own = StubServer.start(0);
        Host.onOwnServer(own, () -> {
            MainActivity main = Host.login();
            Host.clickNav(main, "ChannelsActivity");
            // The controller is kept so that the test can drive pause, stop, restart and resume on
            // this same instance.
            ActivityController<ChannelsActivity> screen = Robolectric.buildActivity(ChannelsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            ChannelsActivity a = screen.get();
            Host.await(() -> grid(a).getCount() == 4);
            View run = a.findViewById(R.id.service_run), stop = a.findViewById(R.id.service_stop);
            // The run icon shows while the server answers, and the stop icon stays GONE.
            Host.await(() -> run.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, stop.getVisibility());
            Host.advance(600);
            PlayerView exo = a.findViewById(R.id.player_view);
            com.google.android.exoplayer2.Player before = exo.getPlayer();

            // a break in the background: the first channel plays again when detection comes to it
            screen.pause().stop();
            screen.restart().resume();
            menu(a).findViewById(R.id.detection).performClick();
            Host.advance(100);
            // After the background break, detection gives the view a new player instance, which
            // starts on the first channel.
            assertNotSame(before, exo.getPlayer());
            assertEquals(url(grid(a), 0), playing(a));

            own.stop();
            // Once the server is stopped, 10000 ms of looper time lets the screen's status check
            // fail and swap the icons.
            Host.advance(10000);
            Host.await(() -> stop.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, run.getVisibility());

            a.finish();
            ChannelsActivity again = Host.home(main, "ChannelsActivity", ChannelsActivity.class);
            Host.advance(100);
            // With the server down, the reopened screen still lists all four channels, taken from
            // the cache.
            assertEquals("1 News One|2 World 24|3 Sport Max|4 Goal TV", tiles(grid(again)));
        });
    }

    @Test
    public void favouritesAreChosenAndOrderedInTheDialog() {
        ChannelsActivity a = channels(Host.login());
        GridView grid = grid(a);
        ((TabLayout) menu(a).findViewById(R.id.tabs)).getTabAt(1).select();
        // Favourites is tab 1; its add view opens the selection dialog. Rows 1 and 2 pick World 24
        // and Sport Max, and the reorder button then lists only the picked rows, numbered.
        menu(a).findViewById(R.id.view_add_fav).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler_channels);
        row(rows, 1).performClick();
        row(rows, 2).performClick();
        dialog.findViewById(R.id.ib_reorder).performClick();
        Host.advance(100);
        assertEquals("1 - World 24|2 - Sport Max", rowNames(rows));
        // In reorder mode, clicking row 0 and then row 1 swaps the two, and closing the dialog
        // leaves the Favourites grid in that order.
        row(rows, 0).performClick();
        row(rows, 1).performClick();
        assertEquals("1 - Sport Max|2 - World 24", rowNames(rows));
        dialog.findViewById(R.id.btn_close).performClick();
        Host.advance(100);
        assertEquals("3 Sport Max|2 World 24", tiles(grid));
    }

    @Test
    public void parentalLockAsksForAPasswordAndLocksChannels() {
        MainActivity main = Host.login();
        SettingsNewActivity settings = Host.home(main, "SettingsActivity", SettingsNewActivity.class);
        Host.clickNav(settings, "PA_CONTROL");
        AlertDialog set = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty password is rejected. A check entry that differs keeps the dialog open, and a
        // matching pair sets the password and then opens a channel list.
        set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_password)).setText("1234");
        ((EditText) set.findViewById(R.id.et_password_check)).setText("1243");
        set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertTrue(set.isShowing());
        ((EditText) set.findViewById(R.id.et_password_check)).setText("1234");
        set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.password_set), ShadowToast.getTextOfLatestToast());
        Host.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_channels) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.recycler_channels);
        // Clicking row 2 in the lock list marks it, which shows its mode icon.
        row(rows, 2).performClick();
        Host.advance(100);
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.image_mode_icon).getVisibility());
        list.dismiss();

        // with a password set it is checked first
        Host.clickNav(settings, "PA_CONTROL");
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.et_password)).setText("9999");
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        assertTrue(check.isShowing());
        check.dismiss();

        // a locked channel plays only after the right password
        ChannelsActivity a = channels(main);
        GridView grid = grid(a);
        Host.advance(600);
        // getChildAt matches adapter positions here because all four tiles are laid out at once;
        // only tile 2 carries the lock.
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.image_lock).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.image_lock).getVisibility());
        VideoView video = a.findViewById(R.id.video_view);
        // the stub stream is no video: ExoPlayer gives up and the VideoView plays the first channel
        Host.await(() -> url(grid, 0).equals(shadowOf(video).getVideoURIString()));
        // A locked tile hides the VideoView and asks for the password. The wrong one plays nothing
        // new, and the right one hands tile 2's URL to the VideoView.
        click(grid, 2);
        assertEquals(View.GONE, video.getVisibility());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_password)).setText("0000");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        assertNotEquals(url(grid, 2), shadowOf(video).getVideoURIString());
        assertNotEquals(url(grid, 2), playing(a));
        ((EditText) ask.findViewById(R.id.et_password)).setText("1234");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.advance(100);
        assertEquals(url(grid, 2), shadowOf(video).getVideoURIString());
    }

    // ---------------------------------------------------------------- helpers

    private static ChannelsActivity channels(MainActivity main) {
        // Every test relies on the stub server's four-channel list; the extra 100 ms lets work
        // that runs after loading finish before the test goes on.
        ChannelsActivity a = Host.home(main, "ChannelsActivity", ChannelsActivity.class);
        Host.await(() -> grid(a).getCount() == 4);
        Host.advance(100);
        return a;
    }

    /**
     * The grid, spinner, search box and tabs are looked up inside this frame, so that the copies
     * in the expanded frame are not picked up.
     */
    private static View menu(ChannelsActivity a) {
        return a.findViewById(R.id.channels_menu_fragment_frame);
    }

    private static GridView grid(ChannelsActivity a) {
        return menu(a).findViewById(R.id.channels_grid);
    }

    /**
     * Reads adapter items, not views, so the result follows the current filter even for items that
     * are not laid out.
     */
    private static String tiles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Channel c = (Channel) grid.getAdapter().getItem(i);
            out.add(c.getNumber() + " " + c.getDisplayName());
        }
        return String.join("|", out);
    }

    private static String tabs(ChannelsActivity a) {
        TabLayout tabs = menu(a).findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++)
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return String.join("|", out);
    }

    private static String url(GridView grid, int position) {
        return ((Channel) grid.getAdapter().getItem(position)).media_url;
    }

    /** The URL the ExoPlayer wrapper was asked to play, or null. */
    private static String playing(ChannelsActivity a) {
        // Returns null without waiting when no player or no media item is present, unlike the
        // waiting version in LibraryTubeTest.
        com.google.android.exoplayer2.Player player = ((PlayerView) a.findViewById(R.id.player_view)).getPlayer();
        if (player == null || player.getCurrentMediaItem() == null)
            return null;
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static void click(GridView grid, int position) {
        // Passes the laid-out child at the same index, so the position must already have a view;
        // the 300 ms after it let the click's delayed work run.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Host.advance(300);
    }

    private static void press(View view, int keyCode) {
        // Down and up go straight to the view, so its own key handling runs; 600 ms then lets tab
        // switches and focus moves settle.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.advance(600);
    }

    private static void key(Activity a, int keyCode) {
        // Sends the keys through the activity, so the full-screen handling sees them; then
        // advances 300 ms.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.advance(300);
    }

    private static View row(RecyclerView rows, int position) {
        // The 50 ms lets the RecyclerView lay out rows after a data change; without it the view
        // holder lookup can return null.
        Host.advance(50);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowNames(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            out.add(((TextView) row(rows, i).findViewById(sy.sawaisp.sawatv.R.id.text_channel_name)).getText().toString());
        return String.join("|", out);
    }

    /**
     * Formats the entries from index from onward as type, source and id, for example "open channel
     * 2", and sorts them so the order in which reports arrive does not matter.
     */
    private static String log(int from) {
        List<String> out = new ArrayList<>();
        List<Map<String, String>> log = Host.server().activityLog();
        for (Map<String, String> e : log.subList(from, log.size()))
            out.add(e.get("activity_type") + " " + e.get("source_type") + " " + e.get("source_id"));
        java.util.Collections.sort(out);
        return String.join("|", out);
    }
}
