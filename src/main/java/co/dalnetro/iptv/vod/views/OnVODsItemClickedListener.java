/*
 * Callback that VODsRVAdapter calls with the VodMedia of a clicked poster cell.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodMedia;

public interface OnVODsItemClickedListener {
    void onClick(VodMedia media);
}
