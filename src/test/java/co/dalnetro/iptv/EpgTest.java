/*
 * Robolectric tests for the two programme guides: the list screen EpgView and the grid EpgActivity
 * with its EPG view. The list test forces a time zone east of UTC and restores it, counts EventBus
 * posts with Posts, and checks channel and programme names through the RecyclerView holders.
 * Failure tests start a StubServer of their own and stop it mid-test. The grid test serves a guide
 * with extra channels, then reads what the EPG draws with drawn, drives it with key and tap, and
 * checks scroll positions and toasts.
 */
package co.dalnetro.iptv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.util.TimeZone;

import co.dalnetro.iptv.customViews.epg.EPG;
import co.dalnetro.iptv.models.events.EpgConentEvent;
import co.dalnetro.iptv.ui.activities.EpgActivity;
import co.dalnetro.iptv.ui.activities.EpgView;
import co.dalnetro.iptv.ui.activities.MainActivity;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class EpgTest {
    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void guideListShowsTheChannelsAndTheProgrammesOfTheChosenOne() {
        // The default zone is global to the JVM, so it is saved here and restored in the finally
        // block; otherwise later tests would run in GMT+3.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));      // a device east of UTC
        try {
            guideList();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void guideList() {
        EpgView guide = Host.home(Host.login(), "EpgActivity", EpgView.class);
        RecyclerView channels = guide.findViewById(R.id.chcnnel_menue);
        RecyclerView programmes = guide.findViewById(R.id.content_channel);
        // Three channels and a programme adapter must be present before the texts are read.
        Host.await(() -> channels.getAdapter().getItemCount() == 3 && programmes.getAdapter() != null);
        // Gives the lists time to lay out, so every position has a view holder for texts.
        Host.advance(100);
        assertEquals("News One|World 24|Sport Max", texts(channels, R.id.channel_name1));
        assertEquals("Morning Bulletin|Headlines|World Report|Business Today", texts(programmes, R.id.event_name));
        // Current time floored to the hour, minus one hour, read in the device zone. At 14:25 UTC
        // this gives 13:00 UTC, which is hour 16 in GMT+3, so "16:00" is expected.
        int firstHour = Instant.ofEpochMilli(System.currentTimeMillis() / HOUR * HOUR - HOUR).atZone(ZoneId.systemDefault()).getHour();
        assertEquals(String.format("%02d:00", firstHour), ((TextView) programmes.getChildAt(0).findViewById(R.id.start_time)).getText().toString());

        Posts posts = new Posts();
        // Registered before the click, so only posts caused by choosing a channel are counted.
        EventBus.getDefault().register(posts);
        // Position 2 is the third channel, "Sport Max" in the list checked above.
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.advance(100);
        assertEquals("Match Day Live|Highlights|Studio Talk", texts(programmes, R.id.event_name));
        assertEquals(1, posts.count);      // one post for the channel, not one per programme
    }

    /** Counts the programme lists posted to the guide. */
    public static class Posts {
        /**
         * Increments once per EpgConentEvent delivered.
         */
        int count;

        /**
         * EventBus calls this for each posted EpgConentEvent, which requires a public method with
         * that single parameter.
         */
        @Subscribe
        public void on(EpgConentEvent event) {
            count++;
        }
    }

    @Test
    public void guideListWithoutTheServerStopsLoading() throws IOException {
        // Port 0 gives this test its own server on a free port, which can be stopped without
        // touching the shared one.
        StubServer own = StubServer.start(0);
        Host.onOwnServer(own, () -> {
            MainActivity main = Host.login();
            // Stopped after login, so the guide's own requests fail.
            own.stop();
            EpgView guide = Host.home(main, "EpgActivity", EpgView.class);
            // The loading indicator must end up GONE even though no data arrived.
            Host.await(() -> guide.findViewById(R.id.loading2).getVisibility() == android.view.View.GONE);
        });
    }

    @Test
    public void guideGridDrawsMovesWithTheDpadAndNamesWhatIsClicked() throws IOException {
        // The grid runs against a guide with more channels than fit on screen, so vertical
        // scrolling has somewhere to go.
        Host.onOwnServer(tallGuide(), this::guideGrid);
    }

    private void guideGrid() {
        Host.login();
        // Started directly with setup(), not through the home strip.
        ActivityController<EpgActivity> controller = Robolectric.buildActivity(EpgActivity.class).setup();
        EpgActivity grid = controller.get();
        EPG epg = grid.findViewById(R.id.epg);
        // programmes against the time line, and the channel logos once they are loaded
        Host.await(() -> drawn(epg).contains("Headlines|") && !drawn(epg).contains("News One|"));
        String drawn = drawn(epg);
        // A bitmap was drawn, a later programme such as "Interview Hour" is visible, and at least
        // one time label ending in ":00" is drawn.
        assertTrue(drawn, drawn.startsWith("Bitmap|") && drawn.contains("Interview Hour|") && drawn.contains(":00|"));

        int x = epg.getScrollX();
        key(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Right moves the grid forward in time, and left must bring it back exactly.
        assertTrue(epg.getScrollX() > x);
        key(grid, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(x, epg.getScrollX());
        key(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        key(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        int down = epg.getScrollY();
        // Two presses down from the top must scroll.
        assertTrue(down > 0);
        key(grid, KeyEvent.KEYCODE_DPAD_UP);
        // With scrollY starting at 0 and equal steps, two downs give two steps and one up leaves
        // half of that.
        assertEquals(down / 2, epg.getScrollY());

        // centre redraws: the grid goes back to the current time
        key(grid, KeyEvent.KEYCODE_DPAD_RIGHT);
        // First moved right, so the centre key has a position to return from.
        key(grid, KeyEvent.KEYCODE_DPAD_CENTER);
        Host.advance(1000);
        // a frame of the window, as the framework draws it, runs the scroll animation
        grid.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888)));
        // "now" has moved on by a moment since x was taken
        assertEquals(x, epg.getScrollX(), 2);

        // "now" sits a quarter into the event area; the second programme of the first row is on air
        epg.scrollTo(x, 0);
        // The y used is 10 px below the 32 dp mark, which the test takes to be inside the first
        // row; at density 1.5 that is 58 px.
        float density = grid.getResources().getDisplayMetrics().density, row0 = 32 * density + 10;
        // x = 10 falls in the channel column, so the toast names the channel.
        tap(epg, 10, row0);
        assertEquals("News One", ShadowToast.getTextOfLatestToast());
        // Event area starts at 120 dp; at density 1 and width 960 this taps x = 120 + 840 / 4 =
        // 330.
        tap(epg, 120 * density + (epg.getWidth() - 120 * density) / 4, row0);
        assertEquals("Headlines", ShadowToast.getTextOfLatestToast());

        // leaving releases the logos: the names are drawn instead
        controller.pause().stop().destroy();
        drawn = drawn(epg);
        // After destroy the names replace the logos and no bitmap is drawn.
        assertTrue(drawn, drawn.contains("News One|") && !drawn.contains("Bitmap"));
    }

    /** A stub server whose guide has 12 channels, more than the screen holds. */
    private static StubServer tallGuide() throws IOException {
        // Read relative to the working directory, from the stub server's own data file.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "server", "data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray channels = data.getAsJsonArray("channels");
        // Adds eight channels with ids 5 to 12, named "Extra 5" to "Extra 12".
        for (int id = 5; id <= 12; id++) {
            // deepCopy keeps the edits off channel 0 itself.
            JsonObject c = channels.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", id);
            c.addProperty("en", "Extra " + id);
            channels.add(c);
        }
        // Written to a temporary file because StubServer.start takes the guide as a file.
        Path file = Files.createTempFile("guide", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        return StubServer.start(0, file);
    }

    private static String texts(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        // Joined in adapter order with '|', so three channels give "News One|World 24|Sport Max".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (i > 0)
                out.append('|');
            out.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText());
        }
        return out.toString();
    }

    /** What the view draws: its bitmaps, then its texts. */
    private static String drawn(EPG epg) {
        // Bitmap.createBitmap rejects a zero width or height, so sizes are kept at least 1 for a
        // view not yet laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, epg.getWidth()), Math.max(1, epg.getHeight()), Bitmap.Config.ARGB_8888));
        epg.draw(canvas);
        // Robolectric's legacy canvas shadow records draw calls, including text events and a text
        // description.
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        // Starts with "Bitmap|" if any bitmap was drawn, else "|". Each text follows with a
        // trailing '|', so a bitmap plus "Headlines" and "10:00" gives "Bitmap|Headlines|10:00|",
        // and checks like "News One|" match whole texts.
        StringBuilder out = new StringBuilder(shadow.getDescription().contains("Bitmap at") ? "Bitmap|" : "|");
        for (int i = 0; i < shadow.getTextHistoryCount(); i++)
            out.append(shadow.getDrawnTextEvent(i).text).append('|');
        return out.toString();
    }

    private static void key(EpgActivity grid, int keyCode) {
        // Down then up, as a real key press sends them.
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Lets work posted by the key run before the test reads scroll positions.
        Host.advance(50);
    }

    private static void tap(EPG epg, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a short tap rather than a drag.
        epg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        epg.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.advance(50);
    }
}
