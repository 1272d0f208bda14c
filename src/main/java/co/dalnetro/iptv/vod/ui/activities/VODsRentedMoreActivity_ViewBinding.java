/*
 * Connects the activity's @BindView fields to views in its layout: the constructor looks up each
 * required view by id and type and stores it in the target, and unbind clears those fields so the
 * views are no longer held. Binding must come before unbind, and a second unbind throws
 * IllegalStateException.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsRentedMoreActivity_ViewBinding implements Unbinder {
    private VODsRentedMoreActivity target;

    public VODsRentedMoreActivity_ViewBinding(VODsRentedMoreActivity target) {
        // With no explicit source view, the window's decor view is searched, which holds the
        // layout set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public VODsRentedMoreActivity_ViewBinding(VODsRentedMoreActivity target, View source) {
        this.target = target;

        // The lookup fails if an id is missing or of another type; the field name string goes into
        // that error message.
        target.vodMoreListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMoreListTitleTV, "field 'vodMoreListTitleTV'", TextView.class);
        target.vodSearchIV = Utils.findRequiredViewAsType(source, R.id.vodSearchIV, "field 'vodSearchIV'", ImageView.class);
        target.vodMoreListsRV = Utils.findRequiredViewAsType(source, R.id.vodMoreListsRV, "field 'vodMoreListsRV'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VODsRentedMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the check above.
        this.target = null;

        target.vodMoreListTitleTV = null;
        target.vodSearchIV = null;
        target.vodMoreListsRV = null;
        target.loading = null;
    }
}
