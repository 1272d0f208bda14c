/*
 * Login screen contract: read and prefill username, password and remember-me, toggle loading, flag
 * field errors, report success or failure, and show a bill dialog.
 */
package co.dalnetro.iptv.views;

public interface LoginView {
    String getAlias();

    void showLoading();

    void hideLoading();

    void setUsername(String username);

    void setPassword(String password);

    void setRememberMe(boolean rememberMe);

    String getUsername();

    String getPassword();

    boolean getRememberMe();

    void onLoginFailed();

    void onLoginSuccess();

    void showUsernameError();

    void showPasswordError();

    void showBillInfoDialog();
}
