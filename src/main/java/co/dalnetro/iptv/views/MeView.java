/*
 * Screen contract with loader toggles and an integer balance to display.
 */
package co.dalnetro.iptv.views;

public interface MeView {
    void showLoading();

    void hideLoading();

    void changeBalance(int balance);
}
