/*
 * Screen contract with loader toggles and a replacement list of library videos.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.Video;

import java.util.List;

public interface LibraryView {
    void showLoading();

    void hideLoading();

    void changeVideos(List<Video> videos);
}
