/*
 * Robolectric tests that drive the login screen against the stub server through the Host helper
 * and check what a login attempt leaves behind. Most tests fill the inputs with type(), click the
 * login button and then read the session from the AppSettings object held by the AppManager
 * singleton. They cover field errors, the refusal message, the unpaid-bill dialog, the next screen
 * started and the push-token upload. Several tests first run a successful login with Host.login
 * and then start a second login screen to see how the stored session shapes it. The language test
 * also covers the layout direction.
 */
package co.dalnetro.iptv;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.app.AppSettings;
import co.dalnetro.iptv.ui.activities.LoginActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Reads the settings through the singleton on every call, so each assertion sees what the
     * activity has written by that point rather than a copy taken earlier.
     */
    private static AppSettings settings() {
        return AppManager.getInstance().getAppSettings();
    }

    /**
     * Starts a new login screen and only fills both inputs, without clicking, so callers can
     * change other widgets such as remember-me before they submit.
     */
    private static LoginActivity type(String user, String password) {
        LoginActivity login = Host.start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        return login;
    }

    /**
     * Returns an input's current text, which lets a test check what a new screen filled in from
     * the stored session.
     */
    private static String field(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    @Test
    public void goodLoginOpensHomeWithTheTokenAndKeepsTheSession() {
        // The assertions below expect user "demo" with password "demo", so those are the
        // credentials Host.login types.
        MainActivity main = Host.login();
        // GET ui/{alias} only answers with the token the login handed to AppManager
        RecyclerView nav = main.findViewById(R.id.recycler_nav);
        // Each poll moves the clock 100 ms so the delayed fill of the nav strip can run. A
        // non-empty strip shows that the token-bearing request succeeded.
        Host.await(() -> {
            Host.advance(100); // the strip gets its items 700 ms after the answer
            return nav.getAdapter().getItemCount() > 0;
        });
        // The session must hold the login flag, the user id "1" from the server's answer and both
        // typed values.
        assertTrue(settings().isLoggedIn());
        assertEquals("1", settings().getUserId());
        assertEquals("demo", settings().getUsername());
        assertEquals("demo", settings().getPassword());
    }

    @Test
    public void emptyFieldsAreRefusedOnTheFieldAndNothingIsSent() {
        // Empty username with a valid password, so only the username check can fail.
        LoginActivity login = type("", "demo");
        login.findViewById(R.id.btn_login).performClick();
        EditText username = login.findViewById(R.id.input_username);
        // getError may be null; String.valueOf turns a missing error into the text "null", so the
        // comparison fails instead of throwing.
        assertEquals(login.getString(R.string.username_validate), String.valueOf(username.getError()));

        // Second round: the username is now valid and the password is cleared, so the password is
        // the field that must be refused.
        username.setText("demo");
        ((EditText) login.findViewById(R.id.input_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        EditText password = login.findViewById(R.id.input_password);
        assertEquals(login.getString(R.string.password_validate), String.valueOf(password.getError()));
        // The form is still shown, so the screen never switched to its waiting state.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        // 500 ms gives any request that was sent time to finish. The screen still open and the
        // session still logged out show that nothing was sent.
        Host.advance(500);
        assertFalse(login.isFinishing());
        assertFalse(settings().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsLoginFailedAndBringsTheFormBack() {
        LoginActivity login = type("demo", "nope");
        login.findViewById(R.id.btn_login).performClick();
        View root = login.getWindow().getDecorView();
        // Host.texts gathers the text under the window's root view, so the failure message counts
        // wherever the screen draws it.
        Host.await(() -> Host.texts(root).contains(login.getString(R.string.login_failed)));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(settings().isLoggedIn());
    }

    @Test
    public void disabledAccountGetsTheUnpaidBillDialogWhoseOkBringsTheFormBack() {
        // The test name treats "billme" as a disabled account on the stub server.
        LoginActivity login = type("billme", "billme");
        login.findViewById(R.id.btn_login).performClick();
        // Waits until some dialog has been shown at all before reading it.
        Host.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.un_paid_bill), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // While the dialog is up the form is hidden, which is why the OK click below must bring it
        // back.
        assertEquals(View.GONE, login.findViewById(R.id.login_form).getVisibility());

        // The dialog's OK is the view with id btn_sign_out.
        dialog.findViewById(R.id.btn_sign_out).performClick();
        // Gives the dismissal and the form restore time to run.
        Host.advance(100);
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(settings().isLoggedIn());
    }

    @Test
    public void returningUserGetsFilledFieldsAndGoesStraightHome() {
        Host.login();
        LoginActivity again = Host.start(LoginActivity.class, null);
        assertEquals("demo", field(again, R.id.input_username));
        assertEquals("demo", field(again, R.id.input_password));
        // Finishing right after start shows that a saved session forwards the screen home during
        // creation.
        assertTrue(again.isFinishing());
        // Host.next expects MainActivity to be the activity that the second login screen started.
        Host.next(again, MainActivity.class);
    }

    @Test
    public void withoutRememberMeTheNextLaunchHasEmptyFields() {
        LoginActivity login = type("demo", "demo");
        ((CheckBox) login.findViewById(R.id.remember_me)).setChecked(false);
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishing means the login went through even though remember-me was off.
        Host.await(login::isFinishing);
        assertFalse(settings().isRememberMe());

        // The session still forwards this screen home, but without remember-me it leaves both
        // inputs empty.
        LoginActivity again = Host.start(LoginActivity.class, null);
        assertEquals("", field(again, R.id.input_username));
        assertEquals("", field(again, R.id.input_password));
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginStoresTheDevicePushTokenOnTheServerAndSubscribesTheTopics() {
        Host.login();
        // Reads the token the Firebase instance id gives this device, for comparison with what the
        // server stored for "demo".
        String device = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The upload happens after login finishes, so the test polls the server's record for the
        // user.
        Host.await(() -> device.equals(Host.server().fcmTokenOf("demo")));
        // All three topics must be subscribed. "like", a prefix of "like-new", must not be among
        // them.
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(
                java.util.Arrays.asList("news", "all-iptv-users", "like-new")));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("like"));
    }

    @Test
    public void changeLanguageRestartsTheLoginScreenInArabicRightToLeftAndBack() {
        LoginActivity login = Host.start(LoginActivity.class, null);
        // The link stores the other language and restarts the screen: the old instance finishes
        // and a new LoginActivity is started.
        login.findViewById(R.id.link_change_language).performClick();
        assertTrue(login.isFinishing());
        LoginActivity arabic = Host.next(login, LoginActivity.class);
        assertEquals("ar", settings().getAppLanguage());
        // The new instance shows the Arabic label and a right-to-left layout, so the language was
        // saved before the restart.
        assertEquals("تسجيل الدخول", ((TextView) arabic.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());

        // A second click switches back to English, and the layout returns to left-to-right.
        arabic.findViewById(R.id.link_change_language).performClick();
        LoginActivity english = Host.next(arabic, LoginActivity.class);
        assertEquals("en", settings().getAppLanguage());
        assertEquals("Login", ((TextView) english.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
    }
}
