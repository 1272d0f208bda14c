/*
 * Walks the video-on-demand flow through the app's own screens in Robolectric, starting from the
 * home nav tile. Each test logs in through Host and clicks tiles down to the genre grid. From
 * there it goes on to details, the player or search. It checks visible text, visibility, started
 * intents and the favourites, purchases and seen items that Host.server() reports. The
 * user's-steps helpers chain these clicks, getting each screen from the previous one with
 * Host.next. The reading helpers find tiles by their MainNavItem action and list items by
 * position, scrolling each into view so its holder is bound. In the server checks, 101 is The Long
 * Road, 102 is Night Harbor, and 2111 and 2112 are the first two episodes.
 */
package co.dalnetro.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import co.dalnetro.iptv.adapters.MainNavAdapter;
import co.dalnetro.iptv.models.Media;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.ui.activities.PlayerActivity;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;
import co.dalnetro.iptv.utils.players.LatestPlayedPosition;
import co.dalnetro.iptv.vod.adapters.VODsGridSearchRVAdapter;
import co.dalnetro.iptv.vod.presenters.VODsSearchPresenter;
import co.dalnetro.iptv.vod.ui.activities.VODsAdvanceSearchActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsGridNewActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsLangActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsLangContentActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsMediaItemActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video on demand from the home item: language and category, genre grid, details, purchase, playback, favourites, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VodTest {

    @Test
    public void languageAndCategoryTilesOpenTheGenreGrid() {
        MainActivity main = Host.login();
        // The VOD entry is the nav tile whose action is VodActivity. tile scrolls it into view
        // before it is clicked.
        click(tile(main.findViewById(R.id.recycler_nav), "VodActivity"));
        VODsLangActivity lang = Host.next(main, VODsLangActivity.class);
        RecyclerView langNav = lang.findViewById(R.id.recycler_nav);
        assertEquals("[en, ar]", actions(langNav).toString());
        // Tile backgrounds are served from the test server's /img/ path, so the expected URL
        // prefix is built from its port.
        String server = "http://127.0.0.1:" + Host.server().port() + "/img/";
        assertTrue(bg(langNav, "en").startsWith(server + "english1.png"));
        // page waits until the first image of the background pager has a drawable.
        page(lang);

        // Both tiles are clicked on the same language screen, Arabic first and then English. Each
        // opens its own content screen with a different set of categories.
        click(tile(langNav, "ar"));
        VODsLangContentActivity arabic = Host.next(lang, VODsLangContentActivity.class);
        assertEquals("[arabic_series, arabic_movies, plays]", actions(arabic.findViewById(R.id.recycler_nav)).toString());
        click(tile(langNav, "en"));
        VODsLangContentActivity english = Host.next(lang, VODsLangContentActivity.class);
        RecyclerView content = english.findViewById(R.id.recycler_nav);
        assertEquals("[series, movies, programs]", actions(content).toString());
        assertTrue(bg(content, "movies").startsWith(server + "movies1.png"));
        page(english);

        click(tile(content, "movies"));
        VODsGridNewActivity grid = Host.next(english, VODsGridNewActivity.class);
        // The grid receives the clicked tile's action as category and the chosen language as type.
        assertEquals("movies", grid.getIntent().getStringExtra("category"));
        assertEquals("en", grid.getIntent().getStringExtra("type"));
    }

    @Test
    public void genreGridPagesByItemsShownUntilTheServerHasNoMore() {
        VODsGridNewActivity grid = grid("movies");
        RecyclerView genres = grid.findViewById(R.id.rv_genres), rv = grid.findViewById(R.id.rv_content);
        assertEquals("Action\nComedy\nDrama\n", Host.texts(genres));
        // The first page holds 20 items.
        assertEquals(20, rv.getAdapter().getItemCount());

        // loadMore scrolls far past the end and runs the looper for 2 s. The second page adds 6
        // items, giving 26.
        loadMore(rv);
        Host.await(() -> rv.getAdapter().getItemCount() == 26);
        // A further attempt must not grow the list past 26. The HashSet size of 26 shows no item
        // was added twice.
        loadMore(rv);
        Host.advance(500);
        assertEquals(26, rv.getAdapter().getItemCount());
        assertEquals(26, new HashSet<>(names(rv)).size());

        // Position 1 of the genre list is Comedy, whose only item is Laugh Track.
        genres.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("[Laugh Track]", names(rv).toString());
    }

    @Test
    public void sortBarOrdersTheLoadedItems() {
        VODsGridNewActivity grid = grid("movies");
        RecyclerView sort = grid.findViewById(R.id.rv_sort), rv = grid.findViewById(R.id.rv_content);
        // The sort bar offers three orders, and positions 1, 2 and 0 are clicked in turn.
        assertEquals("Date\nAlphabetic\nRating\n", Host.texts(sort));
        sort.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.await(() -> true);
        // Alphabetic order is checked against a copy sorted by String's natural order.
        List<String> names = names(rv), sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, names);
        sort.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.await(() -> true);
        assertEquals("Night Harbor", names(rv).get(0));      // rating 5
        sort.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.await(() -> true);
        assertEquals("The Long Road", names(rv).get(0));     // 2019-04-12, the latest
    }

    @Test
    public void detailsOfAMovieAndOfASeriesWithSeasonsAndEpisodes() {
        // Position 0 of the movies grid is The Long Road. Its other fields are read only after the
        // duration shows 1:58.
        VODsMediaItemActivity movie = details("movies", 0);
        Host.await(() -> text(movie, R.id.vodMediaDurationTV).contains("1:58"));
        assertEquals("The Long Road", text(movie, R.id.tv_title));
        assertTrue(text(movie, R.id.vodMediaDirectorsTV).contains("Sam Reid"));
        assertTrue(text(movie, R.id.vodMediaStarsTV).contains("Lena Ford"));
        // For a free movie the button reads play, not buy.
        assertEquals(movie.getString(R.string.play), text(movie, R.id.vodMediaPlayBTN));

        VODsMediaItemActivity series = details("series", 0);
        RecyclerView seasons = series.findViewById(R.id.vodSeasonListRV), episodes = series.findViewById(R.id.vodEpisodeRV);
        Host.await(() -> episodes.getAdapter().getItemCount() >= 2);
        assertEquals("Season 1\nSeason 2\n", Host.texts(seasons));
        View second = episodes.findViewHolderForAdapterPosition(1).itemView;
        // The focus listener is called directly instead of moving focus. The name fields then show
        // the second episode's values, Episode 2 and Harbor Lights.
        second.getOnFocusChangeListener().onFocusChange(second, true);
        assertEquals("Episode 2", text(series, R.id.vodMediaNameTV));
        assertEquals("Harbor Lights", text(series, R.id.vodMediaNameTV1));

        seasons.findViewHolderForAdapterPosition(1).itemView.performClick();      // season 2: its first episode is priced
        Host.await(() -> series.findViewById(R.id.vodEpisodesLoading).getVisibility() == View.GONE);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking season 2's priced first episode shows a dialog with its price of 5 instead of
        // playing it.
        assertEquals(series.getString(R.string.this_content_price_is, "5"), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aMovieWithoutATrailerHasNoTrailerButton() {
        VODsGridNewActivity grid = grid("movies");
        RecyclerView genres = grid.findViewById(R.id.rv_genres), rv = grid.findViewById(R.id.rv_content);
        genres.findViewHolderForAdapterPosition(1).itemView.performClick();      // Comedy: Laugh Track
        Host.await(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        VODsMediaItemActivity movie = Host.next(grid, VODsMediaItemActivity.class);
        Host.await(() -> text(movie, R.id.vodMediaNameTV).equals("Laugh Track"));
        assertEquals(View.GONE, movie.findViewById(R.id.vodMediaTrailerBTN).getVisibility());
    }

    @Test
    public void aPlayedEpisodeShowsAsSeen() {
        // Uses the renter account. The first episode's seen icon is GONE before the click and
        // VISIBLE after one looper run.
        VODsMediaItemActivity series = details("series", 0, "renter");
        RecyclerView episodes = series.findViewById(R.id.vodEpisodeRV);
        Host.await(() -> episodes.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seenMediaIV).getVisibility());
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.advance(0);
        assertEquals(View.VISIBLE, episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.seenMediaIV).getVisibility());
    }

    @Test
    public void aPaidItemAsksItsPriceAndStaysLockedWhileUnpaid() {
        // Position 1 of the movies grid is Night Harbor, id 102, priced 30, so its button reads
        // buy.
        VODsMediaItemActivity movie = details("movies", 1);
        Host.await(() -> text(movie, R.id.vodMediaNameTV).equals("Night Harbor"));
        assertEquals(movie.getString(R.string.buy), text(movie, R.id.vodMediaPlayBTN));
        movie.findViewById(R.id.vodMediaPlayBTN).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(movie.getString(R.string.this_content_price_is, "30"), message(ask));
        // Confirming runs against the server's billing, which answers false as set in the
        // paid-episode test. So the purchase_failed toast shows, no activity starts and no
        // purchase of 102 is stored for demo.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> movie.getString(R.string.purchase_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(movie).getNextStartedActivity());
        assertFalse(Host.server().purchasesOf("demo").contains(102));
    }

    @Test
    public void aPaidEpisodePlaysOnceTheBillingAnswersPaid() {
        VODsMediaItemActivity series = details("series", 0, "renter");      // demo's account stays unbought
        RecyclerView episodes = series.findViewById(R.id.vodEpisodeRV);
        Host.await(() -> episodes.getAdapter().getItemCount() >= 2);
        // Billing is swapped for one that always answers true. The finally block puts the refusing
        // billing back even if the click or the wait fails, so later tests see unpaid answers.
        Host.server().setBilling((userId, mediaId, price) -> true);   // a billing that pays, for this test only
        try {
            episodes.findViewHolderForAdapterPosition(1).itemView.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.await(() -> shadowOf(series).peekNextStartedActivity() != null);
        } finally {
            Host.server().setBilling((userId, mediaId, price) -> false);
        }
        // The started intent carries the played Media: episode 2112 of season 21, with its stream
        // URL. The server also records the purchase for renter.
        Media played = (Media) shadowOf(series).getNextStartedActivity().getSerializableExtra("media");
        assertEquals(2112, played.id);
        assertEquals(Integer.valueOf(21), played.seasonId);
        assertTrue(played.media_url.endsWith("/stream/media2112.mp4"));
        assertTrue(Host.server().purchasesOf("renter").contains(2112));
    }

    @Test
    public void aFreeMoviePlaysAndIsSeenAndItsTrailerPlays() {
        VODsMediaItemActivity movie = details("movies", 0);
        Host.await(() -> text(movie, R.id.vodMediaDurationTV).contains("1:58"));
        // getNextStartedActivity takes the trailer's intent off Robolectric's queue, so it is not
        // confused with the player started below.
        movie.findViewById(R.id.vodMediaTrailerBTN).performClick();
        Media trailer = (Media) shadowOf(movie).getNextStartedActivity().getSerializableExtra("media");
        assertTrue(trailer.media_url.endsWith("/stream/trailer101.mp4"));
        Host.advance(0);      // Butter Knife's debouncing lets the next click through once the looper ran

        movie.findViewById(R.id.vodMediaPlayBTN).performClick();
        PlayerActivity player = Host.next(movie, PlayerActivity.class);
        Host.advance(600);
        // Playing The Long Road is expected to report id 101 as seen on the server.
        Host.await(() -> Host.server().seenOf("demo").contains(101));
        player.finish();
    }

    @Test
    public void anEpisodePlaysItsSeasonAndOffersToResumeFromTenSeconds() {
        // A saved position of 9000 ms for episode 2111 is under ten seconds, so no resume offer is
        // expected.
        SharedPreferencesUtils.saveLatestPlayedPosition(new LatestPlayedPosition(2111, 9000, 0));
        PlayerActivity early = playFirstEpisode();
        long until = System.currentTimeMillis() + 500;      // the season's playlist has been answered by then
        // The condition only lets 500 ms of wall time pass.
        Host.await(() -> System.currentTimeMillis() > until);
        assertFalse(resumeShown(early));
        early.finish();

        // At 15000 ms the same episode is past ten seconds, so the resume dialog must appear.
        SharedPreferencesUtils.saveLatestPlayedPosition(new LatestPlayedPosition(2111, 15000, 0));
        PlayerActivity player = playFirstEpisode();
        Host.await(() -> resumeShown(player));
        assertTrue(Host.server().seenOf("demo").contains(2111));
        player.finish();
    }

    @Test
    public void resumePositionsKeepTheTenLatestShows() {
        // Twelve positions are saved, for ids 1 to 12. Keeping the ten latest leaves ids 3 to 12,
        // so 11 is still stored and 2 has been dropped.
        for (int id = 1; id <= 12; id++)
            SharedPreferencesUtils.saveLatestPlayedPosition(new LatestPlayedPosition(id, 60000, 0));
        assertNotNull(SharedPreferencesUtils.getLatestPlayedPosition(11));
        assertNull(SharedPreferencesUtils.getLatestPlayedPosition(2));
    }

    @Test
    public void leavingAnEpisodeBeforeItsSeasonArrivesIsQuiet() throws InterruptedException {
        VODsMediaItemActivity series = details("series", 0);
        RecyclerView episodes = series.findViewById(R.id.vodEpisodeRV);
        Host.await(() -> episodes.getAdapter().getItemCount() >= 2);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Leaver leaver = new Leaver();
        // The player is built from the intent that the episode click started. This gives the test
        // the ActivityController, so it can pause and stop the player.
        leaver.screen = Robolectric.buildActivity(PlayerActivity.class, shadowOf(series).getNextStartedActivity()).setup();
        // With priority -1, Leaver's subscriber runs after subscribers of the default priority 0
        // for the same Media event.
        EventBus.getDefault().register(leaver);
        Host.advance(600);
        Thread.sleep(300);      // the season's answer is in by then
        Host.advance(100);
        // Once stopped, the player must not show the resume dialog when the season's answer
        // arrives.
        assertFalse(resumeShown(leaver.screen.get()));
    }

    /** Leaves the player right after it took the posted media and asked for its season. */
    public static class Leaver {
        /**
         * Set by the test before registering; onEvent pauses and stops the player through it.
         */
        ActivityController<PlayerActivity> screen;

        @Subscribe(priority = -1)
        public void onEvent(Media media) {
            // Unregistering first makes Leaver act only on the first Media posted.
            EventBus.getDefault().unregister(this);
            screen.pause().stop();
        }
    }

    @Test
    public void longPressTogglesAFavouriteOnTheServer() {
        VODsGridNewActivity grid = grid("movies");
        RecyclerView rv = grid.findViewById(R.id.rv_content);
        View cell = rv.findViewHolderForAdapterPosition(0).itemView;
        // A long press opens a dialog instead of the details. Clicking its btn_sign_out button
        // adds the item to favourites.
        cell.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_out).performClick();
        Host.await(() -> Host.server().favouritesOf("demo").contains(101));
        // After the server stores favourite 101, the cell's favourite icon turns VISIBLE. No
        // activity has been started.
        Host.await(() -> rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favoriteMediaIV).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(grid).getNextStartedActivity());

        VODsGridNewActivity again = grid("movies");      // the server's answers carry the flag
        RecyclerView rv2 = again.findViewById(R.id.rv_content);
        assertEquals(View.VISIBLE, rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favoriteMediaIV).getVisibility());
        rv2.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // For an item already in favourites, the dialog's message is remove_from_fav, and
        // confirming removes 101 on the server.
        assertEquals(again.getString(R.string.remove_from_fav), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_out).performClick();
        Host.await(() -> !Host.server().favouritesOf("demo").contains(101));
    }

    @Test
    public void advancedSearchShowsRowsPerCategoryAndOpensAResult() {
        // search opens advanced search from the grid, types the query, checks the given radio
        // field and submits.
        VODsSearchActivity results = search("harbor", R.id.rb_name);
        Host.await(() -> results.findViewById(R.id.vodSearchResMovies).getVisibility() == View.VISIBLE);
        // The harbor query has movie and series hits but no plays, so each category row shows only
        // when it has hits.
        assertEquals(View.VISIBLE, results.findViewById(R.id.vodSearchResSeries).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.vodSearchResPlays).getVisibility());
        RecyclerView movies = results.findViewById(R.id.searchResMoviesRV);
        assertEquals("[Night Harbor]", names(movies).toString());
        movies.findViewHolderForAdapterPosition(0).itemView.performClick();
        VODsMediaItemActivity details = Host.next(results, VODsMediaItemActivity.class);
        assertEquals("Night Harbor", text(details, R.id.tv_title));

        new VODsSearchPresenter(results).getData("long road");      // the simple search
        // The same results screen shows the simple search's hit in its movies row.
        Host.await(() -> names(movies).toString().equals("[The Long Road]"));
    }

    @Test
    public void holdingOkOnAResultOnlyAsksToFavourItThoughTheResultsChange() {
        VODsSearchActivity results = search("harbor", R.id.rb_name);
        Host.await(() -> results.findViewById(R.id.vodSearchResMovies).getVisibility() == View.VISIBLE);
        RecyclerView movies = results.findViewById(R.id.searchResMoviesRV);
        View cell = movies.findViewHolderForAdapterPosition(0).itemView;
        cell.requestFocus();
        // DPAD_CENTER pressed, held for 1000 ms, then released, is a long press from a remote. It
        // must open only the favourite dialog and start no activity.
        cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Host.advance(1000);      // held: a long press
        cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Host.advance(0);
        assertNull(shadowOf(results).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_out).performClick();
        ((VODsGridSearchRVAdapter) movies.getAdapter()).setDataList(new ArrayList<>());      // results replaced before the answer
        // The request still reaches the server, adding 102 to demo's favourites. No assertion
        // follows, so the test passes as long as applying the answer to the emptied list throws
        // nothing.
        Host.await(() -> Host.server().favouritesOf("demo").contains(102));
        Host.advance(500);      // the answer reaches the emptied list
    }

    @Test
    public void aSearchWithoutHitsShowsTheEmptyResult() {
        VODsSearchActivity results = search("zzz", R.id.rb_name);
        // A query with no hits shows the nodata view.
        Host.await(() -> results.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }

    // ---------------------------------------------------------------- the user's steps

    private static VODsGridNewActivity grid(String category) {
        // demo is the default account for grids and details.
        return grid(category, "demo");
    }

    private static VODsGridNewActivity grid(String category, String user) {
        // Walks the main, language, content and grid screens in order, always choosing English
        // (en).
        MainActivity main = Host.login(user, user);
        click(tile(main.findViewById(R.id.recycler_nav), "VodActivity"));
        VODsLangActivity lang = Host.next(main, VODsLangActivity.class);
        click(tile(lang.findViewById(R.id.recycler_nav), "en"));
        VODsLangContentActivity content = Host.next(lang, VODsLangContentActivity.class);
        click(tile(content.findViewById(R.id.recycler_nav), category));
        VODsGridNewActivity grid = Host.next(content, VODsGridNewActivity.class);
        RecyclerView rv = grid.findViewById(R.id.rv_content);
        // Returns only once the grid has items and position 0 is bound, so callers can read or
        // click it directly.
        Host.await(() -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    private static VODsMediaItemActivity details(String category, int position) {
        return details(category, position, "demo");
    }

    private static VODsMediaItemActivity details(String category, int position, String user) {
        VODsGridNewActivity grid = grid(category, user);
        ((RecyclerView) grid.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return Host.next(grid, VODsMediaItemActivity.class);
    }

    private static VODsSearchActivity search(String query, int field) {
        VODsGridNewActivity grid = grid("movies");
        // The search button on the grid leads to the advanced search form.
        grid.findViewById(R.id.btn_search).performClick();
        VODsAdvanceSearchActivity advanced = Host.next(grid, VODsAdvanceSearchActivity.class);
        ((EditText) advanced.findViewById(R.id.tv_search_query)).setText(query);
        ((RadioButton) advanced.findViewById(field)).setChecked(true);
        advanced.findViewById(R.id.btn_search).performClick();
        return Host.next(advanced, VODsSearchActivity.class);
    }

    private PlayerActivity playFirstEpisode() {
        VODsMediaItemActivity series = details("series", 0);
        RecyclerView episodes = series.findViewById(R.id.vodEpisodeRV);
        Host.await(() -> episodes.getAdapter().getItemCount() >= 2);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerActivity player = Host.next(series, PlayerActivity.class);
        Host.advance(600);
        // Returns after the server has recorded episode 2111 as seen for demo.
        Host.await(() -> Host.server().seenOf("demo").contains(2111));
        return player;
    }

    private static boolean resumeShown(Activity player) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The resume offer is recognised as a showing dialog whose btn_sign_out button reads the
        // resume string. No dialog, or any other dialog, counts as not shown.
        if (d == null || !d.isShowing() || d.findViewById(R.id.btn_sign_out) == null)
            return false;
        return player.getString(R.string.resume).contentEquals(((TextView) d.findViewById(R.id.btn_sign_out)).getText());
    }

    private static void loadMore(RecyclerView rv) {
        // 100000 px reaches the end of any list here, and the looper then gets 2000 ms for the
        // next page.
        rv.scrollBy(0, 100000);
        Host.advance(2000);
    }

    // ---------------------------------------------------------------- reading the screens

    private static View tile(RecyclerView nav, String action) {
        // Tiles are matched by their MainNavItem action, not by their text.
        List<MainNavItem> items = items(nav);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getAction().equals(action)) {
                nav.scrollToPosition(i);
                // Running the looper for 100 ms after scrolling binds the holder for position i.
                Host.advance(100);
                return nav.findViewHolderForAdapterPosition(i).itemView;
            }
        throw new AssertionError("no tile " + action);
    }

    private static List<MainNavItem> items(RecyclerView nav) {
        // Each check runs the looper for 100 ms, so the nav adapter can fill before its count is
        // read.
        Host.await(() -> {
            Host.advance(100);
            return nav.getAdapter().getItemCount() > 0;
        });
        // The cast expects each nav list here to use MainNavAdapter.
        return ((MainNavAdapter) nav.getAdapter()).getItems();
    }

    private static List<String> actions(RecyclerView nav) {
        List<String> out = new ArrayList<>();
        for (MainNavItem i : items(nav))
            out.add(i.getAction());
        return out;
    }

    /**
     * Returns the tile's background URL; callers check only its prefix.
     */
    private static String bg(RecyclerView nav, String action) {
        for (MainNavItem i : items(nav))
            if (i.getAction().equals(action))
                return i.getBg();
        throw new AssertionError("no tile " + action);
    }

    /** The screen's background pager shows the first item's image. */
    private static void page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager_bg);
        Host.await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }

    private static void click(View view) {
        view.performClick();
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Each position is scrolled into view and bound so its vodMediaTitleTV can be read. The
        // list is then scrolled back to 0, so later lookups of position 0 find a bound holder.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Host.advance(0);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            out.add(((TextView) h.itemView.findViewById(R.id.vodMediaTitleTV)).getText().toString());
        }
        rv.scrollToPosition(0);
        Host.advance(0);
        return out;
    }

    private static String message(Dialog dialog) {
        // Reads the standard android.R.id.message text of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
