/*
 * Callback receiving the selected VodGenerItem through genreSelect.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodGenerItem;

public interface OnGenreSelectedListener {
    void genreSelect(VodGenerItem vodGenerItem);
}
