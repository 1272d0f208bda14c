/*
 * Screen contract with loader toggles and a replacement list of News items.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.News;

import java.util.List;

public interface NewsView {
    void showLoading();

    void hideLoading();

    void changeNews(List<News> news);
}
