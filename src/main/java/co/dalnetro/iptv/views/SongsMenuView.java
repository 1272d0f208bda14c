/*
 * Callbacks that toggle loading and replace the shown Song list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.music.Song;

import java.util.List;

public interface SongsMenuView {
    void showLoading();
    void hideLoading();
    void changeList(List<Song> songs) ;
}
