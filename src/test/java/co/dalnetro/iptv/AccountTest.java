/*
 * Robolectric tests for the account, messages and news screens on a 960x540 landscape device. Each
 * test logs in through Host or starts a screen directly, then checks what the screen shows or what
 * a watching subclass records. rows reads the subscription tab fragments to their visible row
 * texts, so conditions can compare one string. One test points the server property at a closed
 * port and restores it in a finally block, so later tests still reach the stub server.
 */
package co.dalnetro.iptv;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import co.dalnetro.iptv.models.Message;
import co.dalnetro.iptv.ui.activities.AccountActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;
import co.dalnetro.iptv.ui.activities.MessagesActivity;
import co.dalnetro.iptv.ui.activities.NewsActivity;
import co.dalnetro.iptv.ui.fragments.CurrentSubscriptionsFragment;
import co.dalnetro.iptv.ui.fragments.HistorySubscriptionsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AccountTest {
    /** MessagesActivity as the host starts it, watched: what the screen is handed. */
    public static class WatchedMessages extends MessagesActivity {
        /**
         * Null until setMessages is called, which lets tests tell a delivered list from none at
         * all.
         */
        List<Message> kept;
        /**
         * Set only by showNoInternetConnection.
         */
        boolean noConnection;

        @Override
        public void setMessages(List<Message> messages) {
            // The real method runs first so the screen behaves as usual; the record comes after.
            super.setMessages(messages);
            kept = messages;
        }

        @Override
        public void showNoInternetConnection() {
            super.showNoInternetConnection();
            noConnection = true;
        }
    }

    /** The name column of the rows on a subscriptions tab ("empty" when its empty view shows). */
    private static String rows(AccountActivity account, Class<? extends Fragment> tab) {
        // Stays null until a fragment of the tab's class is attached with a view; if several
        // match, the last one wins.
        View page = null;
        for (Fragment f : account.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                page = f.getView();
        // An empty string rather than null keeps an equals-based condition false, not throwing,
        // while the tab is not there yet.
        if (page == null)
            return "";
        RecyclerView list = page.findViewById(R.id.subscriptions_list);
        List<String> out = new ArrayList<>();
        // Only the children laid out in the list are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.subscription)).getText().toString());
        // A visible empty view wins over any rows; two rows would join as "Gold TV package|Sports
        // add-on".
        return page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE ? "empty" : String.join("|", out);
    }

    @Test
    public void accountFromHomeShowsBalanceAndCurrentAndHistorySubscriptions() {
        MainActivity main = Host.login();
        AccountActivity account = Host.home(main, "AccountActivity", AccountActivity.class);
        TextView balance = account.findViewById(R.id.balance);
        // Waited for rather than asserted once, since the balance text is expected only after the
        // screen has opened.
        Host.await(() -> balance.getText().toString().equals("Balance: 500"));
        TabLayout tabs = account.findViewById(R.id.tabs_subscriptions);
        assertEquals("Current Subscriptions", String.valueOf(tabs.getTabAt(0).getText()));
        Host.await(() -> rows(account, CurrentSubscriptionsFragment.class).equals("Gold TV package"));
        Host.await(() -> rows(account, HistorySubscriptionsFragment.class).equals("Sports add-on"));
    }

    /** AccountActivity as the host starts it, counting the balances it is handed. */
    public static class WatchedAccount extends AccountActivity {
        /**
         * Counts every changeBalance call.
         */
        int balances;

        @Override
        public void changeBalance(int b) {
            super.changeBalance(b);
            balances++;
        }
    }

    @Test
    public void aClosedAccountScreenAsksTheServerNoMore() throws InterruptedException {
        Host.login();
        // setup() takes the activity through create, start and resume, as a launch would.
        ActivityController<WatchedAccount> screen = Robolectric.buildActivity(WatchedAccount.class, new Intent()).setup();
        // Opening the screen is expected to deliver exactly one balance.
        Host.await(() -> screen.get().balances == 1);
        screen.pause().stop().destroy();
        // Steps just past ten minutes of scheduled time, so work delayed by up to that period
        // after destroy would come due.
        Host.advance(10 * 60 * 1000 + 100);
        Thread.sleep(300);      // an answer would be in by then
        // A further step runs anything posted back while the thread slept.
        Host.advance(100);
        // Still one: the destroyed screen received no further balance.
        assertEquals(1, screen.get().balances);
    }

    @Test
    public void userWithoutCurrentSubscriptionsSeesTheEmptyViewFromMyAccount() {
        // The "late" login is the account the test expects to have no current subscription.
        MainActivity main = Host.login("late", "late");
        // Reached through the my_account button rather than the home strip.
        main.findViewById(R.id.my_account).performClick();
        AccountActivity account = Host.next(main, AccountActivity.class);
        Host.await(() -> rows(account, CurrentSubscriptionsFragment.class).equals("empty"));
        Host.await(() -> rows(account, HistorySubscriptionsFragment.class).equals("Basic TV package"));
    }

    @Test
    public void messagesAreFetchedSortedNewestFirstAndKept() {
        Host.login();
        WatchedMessages messages = Host.start(WatchedMessages.class, new Intent());
        Host.await(() -> messages.kept != null);
        List<String> titles = new ArrayList<>();
        for (Message m : messages.kept)
            titles.add(m.title);
        // Titles must come back newest first, as the test name states.
        assertEquals("[Maintenance, New movies, Welcome]", titles.toString());
    }

    @Test
    public void messagesWithoutTheServerReportNoConnection() throws Exception {
        // The shared stub server's address, restored in the finally block.
        String server = "127.0.0.1:" + Host.server().port();
        int closed;
        // Port 0 asks for any free port; the socket is closed at once, so in all likelihood
        // nothing is listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The server property now names that port, so the messages request cannot connect.
        System.setProperty("iptv.server", "127.0.0.1:" + closed);
        try {
            WatchedMessages messages = Host.start(WatchedMessages.class, new Intent());
            Host.await(() -> messages.noConnection);
            // setMessages was never called after the failure.
            assertTrue(messages.kept == null);
        } finally {
            // Restored even when the test fails, because the property is global to the test JVM.
            System.setProperty("iptv.server", server);
        }
    }

    @Test
    public void newsPageShowsTheHtmlOfItsExtra() {
        String html = "<html><body><h1 style=\"color:#c00\">Night Harbor</h1><p>Now on VOD, 100% free.</p></body></html>";
        // The HTML goes in the "news" extra; it holds both '#' and '%'.
        NewsActivity news = Host.start(NewsActivity.class, new Intent().putExtra("news", html));
        WebView page = news.findViewById(R.id.news);
        // base64, so that '#' and '%' reach the page as they are
        assertEquals("base64", shadowOf(page).getLastLoadData().encoding);
        // The decoded bytes, read as UTF-8, must match the extra character for character.
        assertEquals(html, new String(Base64.decode(shadowOf(page).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("text/html; charset=UTF-8", shadowOf(page).getLastLoadData().mimeType);
    }
}
