/*
 * Screen callbacks: a loading pair around a request, then updateGenersData with VodYearItem
 * entries.
 */
package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.models.vod.VodYearItem;

import java.util.List;

public interface VODsCatsView {
    void showLoading();

    void hideLoading();

    void updateGenersData(List<VodYearItem> data);
}
