/*
 * Callbacks that toggle loading and replace the shown Singer list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.music.Singer;

import java.util.List;

public interface SingersView {
    void showLoading();
    void hideLoading();
    void changeList(List<Singer> singers) ;
}
