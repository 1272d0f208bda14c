package co.dalnetro.iptv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import androidx.recyclerview.widget.RecyclerView;
import co.dalnetro.iptv.adapters.MainNavAdapter;
import co.dalnetro.iptv.models.MainNavItem;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.ui.activities.LoginActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;
import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for tests: the stub server, waiting for answers, and moving between screens as Android would. */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    private static Object lastApp;

    /** Starts the stub server once and points the app's iptv.server setting at it. */
    public static synchronized StubServer server() {
        if (lastApp != AppManager.getInstance()) {
            // a new test (Robolectric makes a new Application for each): screens of earlier tests are never
            // stopped, so they would still answer the events this test posts
            lastApp = AppManager.getInstance();
            try {
                java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("iptv.server", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Runs the steps with the app pointed at a server of the test's own, stopped afterwards. */
    public static void onOwnServer(StubServer own, Runnable steps) {
        String shared = "127.0.0.1:" + server().port();
        System.setProperty("iptv.server", "127.0.0.1:" + own.port());
        try {
            steps.run();
        } finally {
            System.setProperty("iptv.server", shared);
            own.stop();
        }
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's delayed work up to the given time run. */
    public static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The screen the activity started last, created and resumed as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        server();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launches the app at its launcher screen and logs in; returns the home screen. */
    public static MainActivity login(String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        return next(login, MainActivity.class);
    }

    public static MainActivity login() {
        return login("demo", "demo");
    }

    /** Clicks the home item with this action and returns the screen it opens. */
    public static <T extends Activity> T home(Activity main, String action, Class<T> expected) {
        clickNav(main, action);
        return Host.next(main, expected);
    }

    /** Clicks the item with this action in the screen's nav strip (home, settings, language pickers). */
    public static void clickNav(Activity screen, String action) {
        RecyclerView nav = screen.findViewById(sy.sawaisp.sawatv.R.id.recycler_nav);
        int[] at = {-1};
        Host.await(() -> {
            Host.advance(100);
            List<MainNavItem> items = nav.getAdapter() == null ? null : ((MainNavAdapter) nav.getAdapter()).getItems();
            for (int i = 0; items != null && i < items.size(); i++)
                if (action.equals(items.get(i).getAction()))
                    at[0] = i;
            return at[0] >= 0;
        });
        nav.scrollToPosition(at[0]);
        Host.advance(100);
        nav.findViewHolderForAdapterPosition(at[0]).itemView.performClick();
    }

    /** Every visible text on the screen, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (view instanceof android.widget.CompoundButton)
                out.append(((android.widget.CompoundButton) view).isChecked() ? "[x] " : "[ ] ");
            if (text.length() > 0 || view instanceof android.widget.CompoundButton)
                out.append(text).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
