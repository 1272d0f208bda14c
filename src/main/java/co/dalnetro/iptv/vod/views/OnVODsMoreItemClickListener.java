package co.dalnetro.iptv.vod.views;

import co.dalnetro.iptv.utils.Constants;
import co.dalnetro.iptv.vod.viewModels.VodMainListObjectModel;

/**
 * onClick() is the "more" tile at the end of a row; the two-argument form asks for the full list
 * of a row.
 */
public interface OnVODsMoreItemClickListener {
    void onClick();

    void onClick(VodMainListObjectModel item, Constants.VodType vodType);
}
