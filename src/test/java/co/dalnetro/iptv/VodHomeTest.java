/*
 * Drives the VOD home screens in Robolectric against the server from Host.server(). Each test logs
 * in, starts one home activity with a movies-type intent and waits for its rows to fill. It then
 * clicks through to the screen that activity opens and checks what that screen shows. The helpers
 * find things the way a user sees them. row and cell walk an adapter one position at a time,
 * scrolling each into view so its holder is bound, and match on the title text shown. more clicks
 * the last position of a row.
 */
package co.dalnetro.iptv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.glide.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.ui.activities.VODsActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsCatsActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsGridActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsGridCatsActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsMediaItemActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsMoreActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsNewActivity;
import co.dalnetro.iptv.vod.ui.activities.VODsRentedMoreActivity;
import co.dalnetro.iptv.vod.viewHolders.VODsGenersVH;
import co.dalnetro.iptv.vod.viewHolders.VODsGridHeaderVH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VOD home pages no screen opens, started by Intent as the host starts them (after logging in). */
@RunWith(RobolectricTestRunner.class)
public class VodHomeTest {

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void homeListsShowTheSlidesAndTheTypesRowsAndOpenDetails() {
        // Both home variants in this test are checked under the demo user. The 960x540 landscape
        // qualifiers give the row the width used by the side-by-side count below.
        VODsActivity home = page(VODsActivity.class, "demo");
        SliderLayout slider = home.findViewById(R.id.vodSlider);
        // The slider's pager adapter is null until the slides arrive, so the condition checks for
        // null before reading the count of two slides.
        Host.await(() -> slider.mViewPager.getAdapter() != null && slider.mViewPager.getAdapter().getCount() == 2);
        RecyclerView lists = home.findViewById(R.id.mediaListsRV);
        Host.await(() -> Host.texts(lists).contains("Action"));
        // row scrolls the outer list until it reaches the row titled with the latest-movies
        // string, then returns that row's inner list.
        RecyclerView latest = row(lists, home.getString(R.string.vod_latest_movies));
        int shown = 0;
        // Counts the tiles whose right edge lies within the row's width, meaning they are fully
        // shown. If only one tile fitted per row width, the count would be 1 and the assertion
        // would fail.
        for (int i = 0; i < latest.getChildCount(); i++)
            if (latest.getChildAt(i).getRight() <= latest.getWidth())
                shown++;
        assertTrue("tiles side by side: " + shown, shown > 1);
        // The slide on screen and the first Action tile both open the details of The Long Road.
        slider.getCurrentSlider().getView().performClick();
        assertEquals("The Long Road", title(Host.next(home, VODsMediaItemActivity.class)));
        row(lists, "Action").findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("The Long Road", title(Host.next(home, VODsMediaItemActivity.class)));

        // The second home variant is checked only for two things: its Action list reaching at
        // least ten items, and its slider holding the same two slides.
        VODsNewActivity page = page(VODsNewActivity.class, "demo");
        RecyclerView action = page.findViewById(R.id.vodActionListRV);
        Host.await(() -> action.getAdapter() != null && action.getAdapter().getItemCount() >= 10);
        assertTrue(((SliderLayout) page.findViewById(R.id.vodSlider)).mViewPager.getAdapter().getCount() == 2);
    }

    @Test
    public void moreOnAGenreRowShowsItsYearsAsRows() {
        VODsActivity home = page(VODsActivity.class, "demo");
        RecyclerView lists = home.findViewById(R.id.mediaListsRV);
        Host.await(() -> Host.texts(lists).contains("Action"));
        // more clicks the last position of the Action row, which is the tile leading to the
        // genre's per-year screen.
        more(row(lists, "Action"));
        VODsCatsActivity cats = Host.next(home, VODsCatsActivity.class);
        RecyclerView years = cats.findViewById(R.id.vodGenersListsRV);
        // Two year rows are expected. The startsWith check pins 2019 to the top, with 2018 below
        // it.
        Host.await(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 2);
        assertEquals("Action", ((TextView) cats.findViewById(R.id.vodGenerTitleTV)).getText().toString());
        assertTrue(Host.texts(years).startsWith("2019\n"));
        assertTrue(Host.texts(years).contains("2018\n"));
    }

    @Test
    public void moreOnAYearPagesItsItemsUntilAShortPage() {
        VODsActivity home = page(VODsActivity.class, "demo");
        RecyclerView lists = home.findViewById(R.id.mediaListsRV);
        Host.await(() -> Host.texts(lists).contains("Action"));
        more(row(lists, "Action"));
        VODsCatsActivity cats = Host.next(home, VODsCatsActivity.class);
        RecyclerView years = cats.findViewById(R.id.vodGenersListsRV);
        Host.await(() -> years.getAdapter() != null && years.getAdapter().getItemCount() == 2);
        // The 2018 row's more tile opens the paged item list for that year.
        more(row(years, "2018"));
        VODsMoreActivity more = Host.next(cats, VODsMoreActivity.class);
        RecyclerView items = more.findViewById(R.id.vodMoreListsRV);
        Host.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 25);      // a short page, no footer
        // Scrolling to the last of the 25 items and giving the looper 500 ms leaves the count at
        // 25. This shows that a short page ends the paging.
        items.scrollToPosition(24);
        Host.advance(500);
        assertEquals(25, items.getAdapter().getItemCount());
        assertTrue(((TextView) more.findViewById(R.id.vodMoreListTitleTV)).getText().toString().contains("2018"));
    }

    @Test
    public void gridHomeShowsTheRentedRowWhoseTileOpensTheRentedList() {
        // Logged in as renter, the grid is expected to show a section titled with the
        // rented-movies string.
        VODsGridActivity grid = page(VODsGridActivity.class, "renter");
        RecyclerView rv = grid.findViewById(R.id.mediaListsRV);
        Host.await(() -> Host.texts(rv).contains(grid.getString(R.string.vod_rented_movies)));
        // cell finds the section under that title and returns its first cell with a hidden media
        // frame. That cell opens the rented list, which is expected to hold two items.
        cell(rv, grid.getString(R.string.vod_rented_movies)).performClick();
        VODsRentedMoreActivity rented = Host.next(grid, VODsRentedMoreActivity.class);
        RecyclerView items = rented.findViewById(R.id.vodMoreListsRV);
        Host.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, items.getVisibility());

        cell(rv, "Action").performClick();      // the genre's "more" tile
        VODsGridCatsActivity cats = Host.next(grid, VODsGridCatsActivity.class);
        RecyclerView years = cats.findViewById(R.id.vodGenersListsRV);
        Host.await(() -> Host.texts(years).contains("2018"));
    }

    @Test
    public void aTabShownAgainWithinAMinuteComesFromTheCache() throws InterruptedException {
        VODsGridActivity grid = page(VODsGridActivity.class, "demo");
        RecyclerView rv = grid.findViewById(R.id.mediaListsRV);
        Host.await(() -> rv.getAdapter().getItemCount() > 1 && rv.findViewHolderForAdapterPosition(0) != null);
        // The tab bar belongs to the header holder at position 0 of the grid list. The await above
        // makes sure that holder is bound before it is cast.
        TabLayout tabs = ((VODsGridHeaderVH) rv.findViewHolderForAdapterPosition(0)).vodTabLayout;
        View loader = grid.findViewById(R.id.listLoaderProgress);
        // Selecting tab 1 loads its rows, and the loader turning GONE marks their arrival.
        tabs.getTabAt(1).select();
        Host.await(() -> loader.getVisibility() == View.GONE);
        // Sleeps 1.1 s of real time before switching back to tab 0, which is still within the
        // minute the test name gives.
        Thread.sleep(1100);
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, loader.getVisibility());      // no request: the rows come from the cache
    }

    @Test
    public void aRowBoundAgainWithoutItemsShowsNone() {
        VODsActivity home = page(VODsActivity.class, "demo");
        RecyclerView lists = home.findViewById(R.id.mediaListsRV);
        Host.await(() -> Host.texts(lists).contains("Action"));
        // findContainingViewHolder maps the Action row's inner list back to the VODsGenersVH
        // holding it.
        VODsGenersVH action = (VODsGenersVH) lists.findContainingViewHolder(row(lists, "Action"));
        // Rebinding with an empty list and null must clear the tiles shown before. After 100 ms
        // the inner list has no child views left.
        action.bindData(new ArrayList<>(), null, false);
        Host.advance(100);
        assertEquals(0, action.vodGenerListRV.getChildCount());
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T page(Class<T> screen, String user) {
        // The same string is passed as both user name and password.
        Host.login(user, user);
        Intent intent = new Intent();
        // MOVIES is attached to the intent the page is started with, and the looper then runs 300
        // ms before the page is returned.
        Constants.VodType.MOVIES.attachTo(intent);
        T page = Host.start(screen, intent);
        Host.advance(300);
        return page;
    }

    private static String title(VODsMediaItemActivity details) {
        return ((TextView) details.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The inner list of the row titled so. */
    private static RecyclerView row(RecyclerView lists, String title) {
        // Positions are visited one by one because only bound positions have a holder. Scrolling
        // to i and running the looper (advance 0) binds it; otherwise
        // findViewHolderForAdapterPosition may return null.
        for (int i = 0; i < lists.getAdapter().getItemCount(); i++) {
            lists.scrollToPosition(i);
            Host.advance(0);
            View row = lists.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.vodGenerListTitleTV)).getText().toString().equals(title))
                return row.findViewById(R.id.vodGenerListRV);
        }
        // The error names the missing title, so a renamed or absent row shows up in the report.
        throw new AssertionError("no row " + title);
    }

    /** Clicks the "more" tile at the end of a row. */
    private static void more(RecyclerView row) {
        // The more tile is the last adapter position. It is scrolled into view and bound before it
        // is clicked, as in row.
        int last = row.getAdapter().getItemCount() - 1;
        row.scrollToPosition(last);
        Host.advance(0);
        row.findViewHolderForAdapterPosition(last).itemView.performClick();
    }

    /** The "more" cell (media frame hidden) that follows the grid title. */
    private static View cell(RecyclerView grid, String title) {
        // inSection becomes true at the header whose title matches and false at any other header.
        // This way only cells under the wanted title are considered.
        boolean inSection = false;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            Host.advance(0);
            View v = grid.findViewHolderForAdapterPosition(i).itemView;
            View media = v.findViewById(R.id.showMediaFL);
            // A header has the title view but no showMediaFL. A cell whose media frame is GONE is
            // the more cell.
            if (media == null && v.findViewById(R.id.vodGenerListTitleTV) != null)
                inSection = ((TextView) v.findViewById(R.id.vodGenerListTitleTV)).getText().toString().equals(title);
            else if (inSection && media.getVisibility() == View.GONE)
                return v;
        }
        throw new AssertionError("no more tile under " + title);
    }
}
