/*
 * Fills and clears the four view fields of an episode row holder. The constructor looks each view
 * up by id in the given source and casts it, and unbind sets them back to null once.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsEpItemVH_ViewBinding implements Unbinder {
    private VODsEpItemVH target;

    public VODsEpItemVH_ViewBinding(VODsEpItemVH target, View source) {
        this.target = target;

        target.tvEpNumber = Utils.findRequiredViewAsType(source, R.id.tv_ep_number, "field 'tvEpNumber'", TextView.class);
        target.purchasedMediaIV = Utils.findRequiredViewAsType(source, R.id.purchasedMediaIV, "field 'purchasedMediaIV'", ImageView.class);
        target.seenMediaIV = Utils.findRequiredViewAsType(source, R.id.seenMediaIV, "field 'seenMediaIV'", ImageView.class);
        target.needToPurchaseMediaIV = Utils.findRequiredViewAsType(source, R.id.needToPurchaseMediaIV, "field 'needToPurchaseMediaIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        VODsEpItemVH target = this.target;
        // target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEpNumber = null;
        target.purchasedMediaIV = null;
        target.seenMediaIV = null;
        target.needToPurchaseMediaIV = null;
    }
}
