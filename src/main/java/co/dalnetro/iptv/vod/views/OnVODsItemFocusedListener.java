/*
 * Callback handed a VodMedia through onFocus when its item is focused.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodMedia;

public interface OnVODsItemFocusedListener {
    void onFocus(VodMedia media);
}
