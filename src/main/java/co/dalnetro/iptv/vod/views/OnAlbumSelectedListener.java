/*
 * Callback receiving an Album through albumSelect when one is selected.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.music.Album;

public interface OnAlbumSelectedListener {
    void albumSelect(Album album);
}
