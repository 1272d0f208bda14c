package co.dalnetro.iptv.vod.events;

import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;

/**
 * Posted when the full list of a row (genre or year) is requested.
 */
public class VODsGenerEvent {
    private final VodMainListObjectModel generItem;
    private final Constants.VodType currentType;

    public VODsGenerEvent(VodMainListObjectModel generItem, Constants.VodType currentType) {
        this.generItem = generItem;
        this.currentType = currentType;
    }

    public VodMainListObjectModel getGenerItem() {
        return generItem;
    }

    public Constants.VodType getCurrentType() {
        return currentType;
    }
}
