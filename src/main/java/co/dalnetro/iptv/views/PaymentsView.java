/*
 * Screen contract with loader toggles and a replacement list of Payment records.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Payment;

import java.util.List;

public interface PaymentsView {
    void showLoading();

    void hideLoading();

    void changePayments(List<Payment> payments);
}
