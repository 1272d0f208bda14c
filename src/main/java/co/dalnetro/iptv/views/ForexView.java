/*
 * Screen contract with loader toggles and a replacement list of Forex entries.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Forex;

import java.util.List;

public interface ForexView {
    void showLoading();

    void hideLoading();

    void changeForex(List<Forex> forex);
}
