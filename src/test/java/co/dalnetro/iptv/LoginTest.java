package co.dalnetro.iptv;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.dalnetro.iptv.app.AppManager;
import co.dalnetro.iptv.ui.activities.LoginActivity;
import co.dalnetro.iptv.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void goodLoginOpensHomeAndKeepsTheSession() {
        MainActivity main = Host.login();
        assertNotNull(main);
        assertTrue(AppManager.getInstance().getAppSettings().isLoggedIn());
        assertEquals("1", AppManager.getInstance().getAppSettings().getUserId());
        assertEquals("demo", AppManager.getInstance().getAppSettings().getUsername());
    }

    @Test
    public void emptyUsernameIsRefusedOnTheField() {
        LoginActivity login = Host.start(LoginActivity.class, null);
        login.findViewById(R.id.btn_login).performClick();
        EditText username = login.findViewById(R.id.input_username);
        assertEquals(login.getString(R.string.username_validate), String.valueOf(username.getError()));
        assertTrue(!login.isFinishing());
    }
}
