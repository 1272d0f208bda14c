/*
 * Binds the six views that VODsGridNewActivity declares with @BindView, looking each one up by id
 * under a root view. The loading and error views come from a different R class and are bound as
 * plain View. unbind nulls those fields and the held activity reference.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsGridNewActivity_ViewBinding implements Unbinder {
    private VODsGridNewActivity target;

    public VODsGridNewActivity_ViewBinding(VODsGridNewActivity target) {
        // Without an explicit root, lookups start from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VODsGridNewActivity_ViewBinding(VODsGridNewActivity target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.rvGenres = Utils.findRequiredViewAsType(source, R.id.rv_genres, "field 'rvGenres'", RecyclerView.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        // These two use findRequiredView with no type cast, matching their View-typed fields.
        target.loading = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.loading2, "field 'loading'");
        target.error = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.error, "field 'error'");
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    }

    @Override
    public void unbind() {
        VODsGridNewActivity target = this.target;
        // Calling unbind twice fails, because the first call clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.rvGenres = null;
        target.rvSort = null;
        target.loading = null;
        target.error = null;
        target.btnSearch = null;
    }
}
