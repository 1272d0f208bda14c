/*
 * Robolectric tests for the home screen's navigation strip and what its launch triggers. item
 * finds a strip entry by the end of its action and scrolls it into view, and click returns the
 * intent the click started. Tests cover the targets of the entries, arrows and background pager,
 * server loss and retry, edit-mode reordering saved as MainNavItemOrder rows, an update offer, a
 * crash notice, and expired or rejected sessions. reset puts the stub server's offered version
 * back after each test.
 */
package co.dalnetro.iptv;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import co.dalnetro.iptv.adapters.MainNavAdapter;
import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MainNavItem;
import co.dalnetro.iptv.models.realm.MainNavItemOrder;
import co.dalnetro.iptv.ui.activities.*;
import co.dalnetro.iptv.ui.radio.RadioActivity;
import co.dalnetro.iptv.utils.SharedPreferencesUtils;
import co.dalnetro.iptv.vod.ui.activities.VODsLangActivity;
import server.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeTest {
    /**
     * Offered by the stub server as the latest version; raising it by one makes it newer than the
     * app.
     */
    private static final int APP_VERSION = 190060106;

    @After
    public void reset() {
        // Runs after each test, so an update offered by one test does not reach later launches.
        Host.server().setLatestVersionCode(APP_VERSION);
    }

    /** The strip's item whose action ends with the given text, scrolled into view. */
    static View item(Activity screen, String action) {
        RecyclerView nav = screen.findViewById(R.id.recycler_nav);
        // Each check advances 100 ms itself, so the strip's adapter can be filled between checks.
        Host.await(() -> {
            Host.advance(100);
            return nav.getAdapter().getItemCount() > 0;
        });
        List<MainNavItem> items = ((MainNavAdapter) nav.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getAction().endsWith(action)) {
                // Scrolled first because a view holder exists only for a laid-out position.
                nav.scrollToPosition(i);
                Host.advance(100);
                return nav.findViewHolderForAdapterPosition(i).itemView;
            }
        throw new AssertionError("no item " + action);
    }

    static Intent click(Activity screen, View view) {
        view.performClick();
        // Robolectric's getNextStartedActivity removes and returns the next started intent, or
        // null if none was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String target(Activity screen, String action) {
        Intent intent = click(screen, item(screen, action));
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeItemsOpenTheirTargets() {
        MainActivity home = Host.login();
        View radio = item(home, "RadioActivity");
        assertTrue(Host.texts(home.findViewById(R.id.recycler_nav)).contains("Live TV"));
        ViewPager pager = home.findViewById(R.id.pager_bg);
        // One background page per strip item.
        assertEquals(12, pager.getAdapter().getCount());
        radio.requestFocus();
        // Focusing the radio item moves the background pager to page 3.
        assertEquals(3, pager.getCurrentItem());
        // the background page shows the item's picture
        Host.await(() -> ((android.widget.ImageView) pager.getChildAt(0)).getDrawable() != null);
        // the strip's arrows: more to the end only, then more to the start only
        View start = home.findViewById(R.id.image_arrow_start), end = home.findViewById(R.id.image_arrow_end);
        // At the start of the strip only the end arrow shows.
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, end.getVisibility());
        // Scrolling to the external app's item reaches the far end, so the arrows swap.
        item(home, "org.example.weather");
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, end.getVisibility());

        String[][] targets = {{"ChannelsActivity", ChannelsActivity.class.getName()},
                {"RadioActivity", RadioActivity.class.getName()},
                {"SettingsActivity", SettingsNewActivity.class.getName()},
                {"AccountActivity", AccountActivity.class.getName()},
                {"VodActivity", VODsLangActivity.class.getName()},
                {"MusicActivity", MusicLangActivity.class.getName()},
                {"LibraryActivity", LibraryCategoriesGridActivity.class.getName()},
                {"EpgActivity", EpgView.class.getName()},
                {"TubeActivity", YouTubeActivity.class.getName()}};
        for (String[] t : targets)
            assertEquals(t[0], t[1], target(home, t[0]));
        assertEquals(SettingsNewActivity.class.getName(), click(home, home.findViewById(R.id.settings)).getComponent().getClassName());
        assertEquals(AccountActivity.class.getName(), click(home, home.findViewById(R.id.my_account)).getComponent().getClassName());

        // an external app that is not installed: its market page
        Intent market = click(home, item(home, "org.example.weather"));
        assertEquals("market://details?id=org.example.weather", market.getDataString());
        // once installed, the app itself
        PackageInfo app = new PackageInfo();
        app.packageName = "org.example.weather";
        shadowOf(home.getPackageManager()).installPackage(app);
        // installed without a launcher screen: nothing to start
        assertNull(click(home, item(home, "org.example.weather")));
        // Registering a launcher activity for the package makes the next click start it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = app.packageName;
        main.activityInfo.name = "org.example.weather.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(launch, main);
        assertEquals("org.example.weather.Main", click(home, item(home, "org.example.weather")).getComponent().getClassName());

        item(home, "/site/help").performClick();
        WebActivity web = Host.next(home, WebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The help entry's path is loaded against the current server address.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/site/help", url);

        // the server offers no newer version: nothing is saved or asked
        assertNull(SharedPreferencesUtils.getLatestVersionUrl());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void serverDownShowsTheErrorAndRetryReloads() throws Exception {
        // Called before the property is read, so the saved address is the shared server's and can
        // be restored.
        Host.server();
        String address = System.getProperty("iptv.server");
        StubServer own = StubServer.start(0);
        int port = own.port();
        // The app is pointed at this test's own server.
        System.setProperty("iptv.server", "127.0.0.1:" + port);
        try {
            Host.login();
            // Stopped after login, so the relaunch cannot load the home data.
            own.stop();
            // the app is launched again while logged in
            MainActivity home = Host.next(Host.start(LoginActivity.class, null), MainActivity.class);
            View error = home.findViewById(R.id.error);
            Host.await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.no_internet_connection), Host.texts(home.findViewById(R.id.text_error)).trim());
            // The no-connection error offers retry only, no dismiss.
            assertEquals(View.GONE, home.findViewById(R.id.btn_dismiss).getVisibility());

            // Restarted on the same port, so the retry reaches the address the app already has.
            own = StubServer.start(port);
            home.findViewById(R.id.btn_retry).performClick();
            assertNotNull(item(home, "ChannelsActivity"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            // Stops whichever server own holds at this point, the restarted one if the test got
            // that far.
            own.stop();
            System.setProperty("iptv.server", address);
        }
    }

    private static List<Integer> ids(Activity screen) {
        // Waits through item until the strip has items before reading the ids.
        item(screen, "ChannelsActivity");
        List<Integer> ids = new ArrayList<>();
        for (MainNavItem i : ((MainNavAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_nav)).getAdapter()).getItems())
            ids.add(i.getId());
        return ids;
    }

    @Test
    public void arrangeSwapsTwoItemsAndSavesTheOrder() {
        MainActivity home = Host.login();
        // IconsOrder toggles edit mode, where each item shows its order mark.
        item(home, "IconsOrder").performClick();
        assertEquals(View.VISIBLE, item(home, "ChannelsActivity").findViewById(R.id.image_order).getVisibility());
        item(home, "ChannelsActivity").performClick();
        // In edit mode two clicks swap the two items.
        item(home, "RadioActivity").performClick();
        assertNull("edit clicks open nothing", shadowOf(home).getNextStartedActivity());
        // The first and fourth items have traded places: id 4 leads and id 1 is fourth.
        assertEquals(4, (int) ids(home).get(0));
        assertEquals(1, (int) ids(home).get(3));

        // Leaving edit mode writes the order.
        item(home, "IconsOrder").performClick();
        assertEquals(View.GONE, item(home, "ChannelsActivity").findViewById(R.id.image_order).getVisibility());
        List<MainNavItemOrder> saved = MainNavItemOrder.getAllItems();
        // One saved row per strip item, 12 in all; row 0 holds item 4 with order 1, so saved
        // orders count from 1.
        assertEquals(12, saved.size());
        assertEquals(4, saved.get(0).getItemId());
        assertEquals(1, saved.get(0).getItemOrder());
        assertEquals(1, saved.get(3).getItemId());

        // Back in edit mode leaves it (saving) instead of closing the home screen
        item(home, "IconsOrder").performClick();
        // A second swap, of the Vod and Epg items.
        item(home, "VodActivity").performClick();
        item(home, "EpgActivity").performClick();
        home.onBackPressed();
        // Back only left edit mode; the home screen stays open.
        assertFalse(home.isFinishing());
        // The second saved row now holds item 3, so Back also saved.
        assertEquals(3, MainNavItemOrder.getAllItems().get(1).getItemId());

        // the next launch shows the saved order
        MainActivity again = Host.next(Host.start(LoginActivity.class, null), MainActivity.class);
        // Both swaps applied: the ids 4, 3, 2, 1 lead the strip after a fresh launch.
        assertEquals(List.of(4, 3, 2, 1), ids(again).subList(0, 4));
    }

    @Test
    public void newerVersionIsDownloadedAfterThePermission() {
        // One above the app's version, so the server offers an update.
        Host.server().setLatestVersionCode(APP_VERSION + 1);
        MainActivity home = Host.login();
        Host.await(() -> shadowOf(home).getLastRequestedPermission() != null);
        // The download URL is saved before the permission answer.
        assertEquals("http://127.0.0.1:" + Host.server().port() + "/update/iptv-update.apk", SharedPreferencesUtils.getLatestVersionUrl());

        // Both storage permissions granted, 0 being PackageManager.PERMISSION_GRANTED.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        // The update is written to the app's external Downloads directory.
        File file = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        Host.await(() -> file.length() > 0);
        // The screen shows the downloaded file's path.
        Host.await(() -> Host.texts(home.getWindow().getDecorView()).contains(file.getAbsolutePath()));
    }

    @Test
    public void aCrashIsToldOnceOnTheNextLaunch() {
        // what AppExceptionsHandler records before the process ends
        AppManager.getInstance().getAppSettings().setAppExceptionHappened(true);
        MainActivity home = Host.login();
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertTrue(Host.texts(sorry.getWindow().getDecorView()).contains(home.getString(R.string.something_wrong_happened_message)));
        // The flag is cleared once the dialog is shown, so later launches say nothing.
        assertFalse(AppManager.getInstance().getAppSettings().isAppExceptionHappened());

        sorry.dismiss();
        home.findViewById(R.id.settings).performClick();
        Host.next(home, SettingsNewActivity.class);
        // Going to settings and back raises no new dialog; the latest is still the dismissed one.
        assertSame(sorry, ShadowDialog.getLatestDialog());
    }

    @Test
    public void expiredSubscriptionLeavesContentForHome() {
        // "late" is the account the test expects to have an expired subscription.
        MainActivity home = Host.login("late", "late");
        item(home, "RadioActivity").performClick();
        RadioActivity radio = Host.next(home, RadioActivity.class);
        // Radio is expected to close itself once the subscription check fails.
        Host.await(radio::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(radio).getNextStartedActivity().getComponent().getClassName());
        // An expired subscription keeps the user logged in.
        assertTrue(AppManager.getInstance().getAppSettings().isLoggedIn());
    }

    @Test
    public void rejectedTokenLogsOut() {
        MainActivity home = Host.login();
        // the server no longer knows the session's token
        AppManager.getInstance().updateToken("t1-revoked");
        item(home, "RadioActivity").performClick();
        RadioActivity radio = Host.next(home, RadioActivity.class);
        Host.await(radio::isFinishing);
        Intent login = shadowOf(radio).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts with CLEAR_TASK, so no screen of the old session stays on the
        // back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The rejected token also clears the logged-in state.
        assertFalse(AppManager.getInstance().getAppSettings().isLoggedIn());
    }
}
