/*
 * Fills and clears the five view fields of VODsGenersVH. The constructor looks each one up by id
 * under the source view and casts it, and unbind sets them back to null once.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsGenersVH_ViewBinding implements Unbinder {
    private VODsGenersVH target;

    public VODsGenersVH_ViewBinding(VODsGenersVH target, View source) {
        this.target = target;

        target.vodGenerListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodGenerListTitleTV, "field 'vodGenerListTitleTV'", TextView.class);
        target.vodGenerListRV = Utils.findRequiredViewAsType(source, R.id.vodGenerListRV, "field 'vodGenerListRV'", RecyclerView.class);
        target.vodGenerListToStartIndicator = Utils.findRequiredViewAsType(source, R.id.vodGenerListToStartIndicator, "field 'vodGenerListToStartIndicator'", ImageView.class);
        target.vodGenerListToEndIndicator = Utils.findRequiredViewAsType(source, R.id.vodGenerListToEndIndicator, "field 'vodGenerListToEndIndicator'", ImageView.class);
        // The id vodCatsRootView is bound to rootView as a plain ViewGroup, so the layout may use
        // any ViewGroup subclass there.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.vodCatsRootView, "field 'rootView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        VODsGenersVH target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vodGenerListTitleTV = null;
        target.vodGenerListRV = null;
        target.vodGenerListToStartIndicator = null;
        target.vodGenerListToEndIndicator = null;
        target.rootView = null;
    }
}
