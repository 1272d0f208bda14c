/*
 * Screen contract with loader toggles and a replacement list of Subscription entries to display.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Subscription;

import java.util.List;

public interface SubscriptionsView {
    void showLoading();

    void hideLoading();

    void changeSubscriptions(List<Subscription> subscriptions);
}
