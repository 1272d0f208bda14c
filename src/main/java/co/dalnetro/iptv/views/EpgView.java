/*
 * Callbacks that toggle loading and replace the shown EPGChannel list.
 */
package co.dalnetro.iptv.views;

import co.dalnetro.iptv.models.epg.EPGChannel;

import java.util.List;

public interface EpgView {
    void showLoading();
    void hideLoading();
    void changeList(List<EPGChannel> epgs) ;
}
