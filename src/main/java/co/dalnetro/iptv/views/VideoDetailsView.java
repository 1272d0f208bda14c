/*
 * Callbacks that toggle loading and report a purchase succeeding with its Video, or failing.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Video;

public interface VideoDetailsView {
    void showLoading();

    void hideLoading();

    void purchaseSuccess(Video video);

    void purchaseFailed();

}
