/*
 * Callback that VODsSeasonsRVAdapter calls with the season a click newly selects.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodSeason;

public interface OnSeasonSelectedListener {
    void onSeasonSelected(VodSeason season);
}
