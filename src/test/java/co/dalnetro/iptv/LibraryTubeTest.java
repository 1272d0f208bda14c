/*
 * Drives the library and tube screens end to end under Robolectric, against the stub server that
 * Host starts, in a landscape TV-sized configuration. Each test enters a screen from the home menu
 * and then walks from screen to screen. loaded waits on the main looper until a list's adapter
 * holds an expected count. Clicking a row starts the next screen, and Host.next checks that
 * screen's class and builds it from the started intent. shown flattens the visible texts for
 * contains checks, and playing reads the URI of the player view's current media item once there is
 * one.
 */
package co.dalnetro.iptv;

import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.ui.activities.LibraryCategoriesGridActivity;
import co.dalnetro.iptv.ui.activities.LibraryCoursesGridActivity;
import co.dalnetro.iptv.ui.activities.LibraryCoursesVideosGridActivity;
import co.dalnetro.iptv.ui.activities.LibraryLangActivity;
import co.dalnetro.iptv.ui.activities.LibrarySubCategoriesGridActivity;
import co.dalnetro.iptv.ui.activities.PlayerActivity;
import co.dalnetro.iptv.ui.activities.PlayerTubeActivity;
import co.dalnetro.iptv.ui.activities.ToutorialView;
import co.dalnetro.iptv.ui.activities.YouTubeActivity;

import static co.dalnetro.iptv.RadioMusicTest.click;
import static co.dalnetro.iptv.RadioMusicTest.home;
import static co.dalnetro.iptv.RadioMusicTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LibraryTubeTest {

    /**
     * Returns only after the adapter exists and holds exactly count items; a count that never
     * matches fails through Host.await's ten-second timeout rather than returning a partly filled
     * list.
     */
    static RecyclerView loaded(android.app.Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Starts at the activity's content root, so texts inside GONE or INVISIBLE views, and inside
     * their children, are left out.
     */
    static String shown(android.app.Activity screen) {
        return Host.texts(screen.findViewById(android.R.id.content));
    }

    /** The stream a player screen's ExoPlayer was given. */
    static String playing(android.app.Activity player) {
        PlayerView view = player.findViewById(R.id.player_view);
        // Both the player and its current media item must exist, because the screen creates the
        // player and hands it a stream after the intent's media is read.
        until(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null);
        return view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void coursesFromCategoryToSubCategoryLanguageCourseAndVideoPlay() {
        // Each assertion checks the screen that was just clicked, whose texts stay in place after
        // the next screen is started.
        LibraryCategoriesGridActivity categories = home("LibraryActivity", LibraryCategoriesGridActivity.class);
        click(loaded(categories, R.id.rv_content, 2), 0);
        assertTrue(shown(categories).contains("Programming"));

        LibrarySubCategoriesGridActivity subs = Host.next(categories, LibrarySubCategoriesGridActivity.class);
        click(loaded(subs, R.id.rv_content, 2), 0);
        assertTrue(shown(subs).contains("Java"));

        LibraryLangActivity languages = Host.next(subs, LibraryLangActivity.class);
        // The language picker's list lives in recycler_nav, not rv_content like the other grids,
        // and holds two languages.
        click(loaded(languages, R.id.recycler_nav, 2), 0);
        assertTrue(shown(languages).contains("English"));

        LibraryCoursesGridActivity courses = Host.next(languages, LibraryCoursesGridActivity.class);
        click(loaded(courses, R.id.rv_content, 1), 0);
        assertTrue(shown(courses).contains("Java Basics"));

        LibraryCoursesVideosGridActivity videos = Host.next(courses, LibraryCoursesVideosGridActivity.class);
        // Index 1 is the second of the two videos, so the player is expected to receive the stream
        // whose path ends in course-video2.
        click(loaded(videos, R.id.rv_content, 2), 1);
        assertTrue(shown(videos).contains("Variables") && shown(videos).contains("Loops"));

        PlayerActivity player = Host.next(videos, PlayerActivity.class);
        assertTrue(playing(player).endsWith("/stream/course-video2.mp4"));
    }

    @Test
    public void aCourseListWithoutCoursesShowsTheHint() {
        LibraryCategoriesGridActivity categories = home("LibraryActivity", LibraryCategoriesGridActivity.class);
        // The second category and the second sub-category lead to a language list whose first
        // entry has no courses on the stub server.
        click(loaded(categories, R.id.rv_content, 2), 1);
        LibrarySubCategoriesGridActivity subs = Host.next(categories, LibrarySubCategoriesGridActivity.class);
        click(loaded(subs, R.id.rv_content, 2), 1);
        LibraryLangActivity languages = Host.next(subs, LibraryLangActivity.class);
        click(loaded(languages, R.id.recycler_nav, 2), 0);
        // French is only taught in Arabic
        LibraryCoursesGridActivity courses = Host.next(languages, LibraryCoursesGridActivity.class);
        // The hint is only set once the answer arrives, so the test waits for it before reading
        // the adapter's count of zero.
        Host.await(() -> courses.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) courses.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    @Test
    public void tutorialButtonListsTheSitesAndASiteOpensInTheWebView() {
        LibraryCategoriesGridActivity categories = home("LibraryActivity", LibraryCategoriesGridActivity.class);
        loaded(categories, R.id.rv_content, 2);
        // The tutorial button refills the same categories screen's list, which again holds two
        // rows, with sites; no screen starts until a site row is clicked.
        categories.findViewById(R.id.toutrial).performClick();
        click(loaded(categories, R.id.rv_content, 2), 1);
        assertTrue(shown(categories).contains("Web Tutorial Site"));

        ToutorialView site = Host.next(categories, ToutorialView.class);
        String url = shadowOf((android.webkit.WebView) site.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The expected URL is built from the port the stub server actually bound, because it is
        // started on port 0 and gets whatever port is free.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/site/web-docs", url);

        // back shows the categories again
        categories.onBackPressed();
        assertEquals(View.VISIBLE, categories.findViewById(R.id.toutrial).getVisibility());
        until(() -> shown(categories).contains("Programming"));
    }

    @Test
    public void tubeGridPagesSearchesTabsAndPlaysAVideo() {
        YouTubeActivity tube = home("TubeActivity", YouTubeActivity.class);
        // The first page holds 20 items. Position 11 is 20 − 9, and once it is shown the grid
        // grows to 25.
        RecyclerView grid = loaded(tube, R.id.rv_content, 20);
        // the item nine from the end asks for the rest
        grid.scrollToPosition(11);
        loaded(tube, R.id.rv_content, 25);

        EditText search = tube.findViewById(R.id.et_search);
        search.setText("guitar");
        // The keyboard's search action and the search icon click at 303 both run a query; while
        // results show, the main grid is GONE.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = loaded(tube, R.id.rv_search, 1);
        assertEquals(View.GONE, grid.getVisibility());
        search.setText("vlog");
        tube.findViewById(R.id.iv_search).performClick();
        // The results adapter still reports the previous query's single item until the new answer
        // lands, so the wait is for the count to change before 22 is asserted.
        Host.await(() -> results.getAdapter().getItemCount() != 1);
        assertEquals(22, results.getAdapter().getItemCount());
        search.setText("nothing like this");
        tube.findViewById(R.id.iv_search).performClick();
        Host.await(() -> tube.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);

        // item3 answers only with the toast text asserted below; item0 brings the grid back and
        // hides the no-results hint.
        tube.findViewById(R.id.item3).performClick();
        assertEquals("عذراً المحتوى غير متوفر!", ShadowToast.getTextOfLatestToast());
        tube.findViewById(R.id.item0).performClick();
        Host.await(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tube.findViewById(R.id.tv_hint).getVisibility());

        click(grid, 0);
        // The title is used only as the failure message of the next assertion.
        String title = ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString();
        PlayerTubeActivity player = Host.next(tube, PlayerTubeActivity.class);
        // The expected stream path is built from the id of the Media the grid put into the intent,
        // so it matches whichever item sits at position 0.
        Media media = (Media) player.getIntent().getSerializableExtra("media");
        assertTrue(title, playing(player).endsWith("/stream/media" + media.id + ".mp4"));
        // the stub stream is no video: the VideoView takes over, and when it fails too neither starts again
        VideoView video = player.findViewById(R.id.video_view);
        until(() -> video.getVisibility() == View.VISIBLE);
        PlayerView exo = player.findViewById(R.id.player_view);
        com.google.android.exoplayer2.Player failed = exo.getPlayer();
        // The VideoView's error listener is called directly to stand for a playback failure;
        // assertSame then shows that no new ExoPlayer was put in the view.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertSame(failed, exo.getPlayer());
    }
}
