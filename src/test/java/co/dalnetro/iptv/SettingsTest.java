/*
 * Robolectric tests for the newer settings list and the older cell-based settings screen, both
 * reached after a Host login. Items in the newer list are found by key with HomeTest.item, and
 * HomeTest.click returns the intent a click started. pickCity chooses from the city picker dialog
 * and checks the weather event it posts and the city code it stores. To catch that event, the test
 * instance subscribes to the default EventBus only while the click runs. The older screen's tests
 * check its cells for rating, city, parental control, language and logout, and what Back does with
 * and without the new_task extra.
 */
package co.dalnetro.iptv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.models.MessageEvent;
import co.dalnetro.iptv.ui.activities.LoginActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.ui.activities.SettingsActivity;
import co.dalnetro.iptv.ui.activities.SettingsNewActivity;
import server.StubServer;

import static co.dalnetro.iptv.HomeTest.click;
import static co.dalnetro.iptv.HomeTest.item;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Same landscape screen as the other UI tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingsTest {
    /**
     * JUnit creates a new instance for each test, so this starts empty. onEvent only adds to it
     * while pickCity holds the registration.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    private static SettingsNewActivity settings() {
        // Logs in, then opens settings from the home screen's button.
        MainActivity home = Host.login();
        home.findViewById(R.id.settings).performClick();
        return Host.next(home, SettingsNewActivity.class);
    }

    /** Picks the city at the given index in the open picker; returns that city's code. */
    private String pickCity(Activity screen, int index) {
        // The picker is the latest dialog, opened by the click the caller made just before.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Registering only around the click keeps events from other work out of the list.
        // Unregistering in finally means a failing click never leaves the instance on the global
        // bus.
        EventBus.getDefault().register(this);
        try {
            picker.getListView().performItemClick(null, index, index);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // List equality requires exactly one event, UPDATE_WEATHER_INFO.
        assertEquals(List.of(MessageEvent.UPDATE_WEATHER_INFO), events);
        // cities_code and cities are read by the same index: the setting stores the code, and the
        // method returns the matching display name.
        String code = screen.getResources().getStringArray(R.array.cities_code)[index];
        assertEquals(code, AppManager.getInstance().getAppSettings().getCity());
        return screen.getResources().getStringArray(R.array.cities)[index];
    }

    private static void assertRateOpensTheMarket(Intent rate) {
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the market page for the app's package.
        assertEquals("market://details?id=co.dalnetro.iptv", rate.getDataString());
    }

    @Test
    public void settingsItemsDoTheirWork() {
        SettingsNewActivity settings = settings();
        item(settings, "logout");
        // Item titles are read in order, one per line, ending with Log Out.
        assertEquals("Language\nLocation\nParental Control\nRate Us\nLog Out\n", Host.texts(settings.findViewById(R.id.recycler_nav)));

        // The click's started intent must open the market.
        assertRateOpensTheMarket(click(settings, item(settings, "RATE")));

        item(settings, "location").performClick();
        pickCity(settings, 1);

        item(settings, "PA_CONTROL").performClick();
        // Parental control opens a password dialog, which is dismissed before the next item.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        assertNotNull(password.findViewById(R.id.et_password));
        password.dismiss();

        // Logout starts the login screen in a new task, finishes settings and clears the session.
        Intent login = click(settings, item(settings, "logout"));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertFalse(AppManager.getInstance().getAppSettings().isLoggedIn());
        // remember-me keeps the typed name and password on the login screen
        LoginActivity again = Host.start(LoginActivity.class, login);
        assertFalse(again.isFinishing());
        assertEquals("demo", Host.texts(again.findViewById(R.id.input_username)).trim());
    }

    @Test
    public void languageRestartsSettingsOverHomeInArabic() {
        SettingsNewActivity settings = settings();
        // The language item switches the stored language to Arabic and finishes the screen.
        item(settings, "language").performClick();
        assertEquals("ar", AppManager.getInstance().getAppSettings().getAppLanguage());
        assertTrue(settings.isFinishing());
        // started last, over a fresh home in a new task
        SettingsNewActivity arabic = Host.next(settings, SettingsNewActivity.class);
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restarted screen shows the language item's Arabic title.
        assertTrue(Host.texts(item(arabic, "language")).contains("اللغة"));
    }

    @Test
    public void serverDownShowsTheErrorAndRetryReloadsTheItems() throws Exception {
        // Same stop-and-restart pattern as the radio test: save the shared address, point the app
        // at its own server, and restore the address in finally.
        Host.server();
        String address = System.getProperty("iptv.server");
        StubServer own = StubServer.start(0);
        int port = own.port();
        System.setProperty("iptv.server", "127.0.0.1:" + port);
        try {
            MainActivity home = Host.login();
            // The server stops after login, so the settings request fails and the error view
            // appears.
            own.stop();
            home.findViewById(R.id.settings).performClick();
            SettingsNewActivity settings = Host.next(home, SettingsNewActivity.class);
            View error = settings.findViewById(R.id.error);
            Host.await(() -> error.getVisibility() == View.VISIBLE);

            own = StubServer.start(port);
            settings.findViewById(R.id.btn_retry).performClick();
            // Retry reloads the list: the logout item exists again and the error view is hidden.
            assertNotNull(item(settings, "logout"));
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            own.stop();
            System.setProperty("iptv.server", address);
        }
    }

    @Test
    public void olderSettingsInANewTaskReturnsHome() {
        Host.login();
        // Stores the third city's code, so the screen has a city to show when it opens.
        AppManager.getInstance().getAppSettings().setCity(
                AppManager.getInstance().getResources().getStringArray(R.array.cities_code)[2]);
        // The new_task extra makes Back start the home screen as well as closing.
        Intent intent = new Intent(AppManager.getInstance(), SettingsActivity.class).putExtra("new_task", true);
        SettingsActivity settings = Host.start(SettingsActivity.class, intent);
        // The city button shows the name AppManager derives from the stored code.
        assertEquals(AppManager.getInstance().getCity(), Host.texts(settings.findViewById(R.id.btn_city)).trim());
        assertFalse(AppManager.getInstance().getCity().isEmpty());

        // cell_1 is the rate action.
        assertRateOpensTheMarket(click(settings, settings.findViewById(R.id.cell_1)));

        // cell_2 opens the city picker, and the button then shows the picked city.
        settings.findViewById(R.id.cell_2).performClick();
        String city = pickCity(settings, 0);
        assertEquals(city, Host.texts(settings.findViewById(R.id.btn_city)).trim());

        // cell_5 opens the parental-control password dialog.
        settings.findViewById(R.id.cell_5).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.et_password));
        ShadowDialog.getLatestDialog().dismiss();

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderSettingsLanguageAndLogout() {
        Host.login();
        SettingsActivity settings = Host.start(SettingsActivity.class, new Intent(AppManager.getInstance(), SettingsActivity.class));
        // No city is set in this test, so the button's text is empty.
        assertEquals("", Host.texts(settings.findViewById(R.id.btn_city)));
        // cell_3 switches to Arabic and starts SettingsActivity and MainActivity, in that order.
        settings.findViewById(R.id.cell_3).performClick();
        assertEquals("ar", AppManager.getInstance().getAppSettings().getAppLanguage());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity other = Host.start(SettingsActivity.class, new Intent(AppManager.getInstance(), SettingsActivity.class));
        // cell_4 logs out and starts the login screen.
        other.findViewById(R.id.cell_4).performClick();
        assertFalse(AppManager.getInstance().getAppSettings().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        // without new_task Back only closes the screen
        SettingsActivity third = Host.start(SettingsActivity.class, new Intent(AppManager.getInstance(), SettingsActivity.class));
        third.onBackPressed();
        assertTrue(third.isFinishing());
        assertNull(shadowOf(third).getNextStartedActivity());
    }
}
