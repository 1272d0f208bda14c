/*
 * Binds and releases the view fields of VODsCatsActivity for ButterKnife. Construction looks up
 * each view by id in the given root, which is the activity's decor view by default.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind clears the fields
 * and may be called only once.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsCatsActivity_ViewBinding implements Unbinder {
  private VODsCatsActivity target;

  public VODsCatsActivity_ViewBinding(VODsCatsActivity target) {
    // The decor view spans the whole window, so every view set through setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public VODsCatsActivity_ViewBinding(VODsCatsActivity target, View source) {
    this.target = target;

    target.vodGenerTitleTV = Utils.findRequiredViewAsType(source, R.id.vodGenerTitleTV, "field 'vodGenerTitleTV'", TextView.class);
    target.vodSearchIV = Utils.findRequiredViewAsType(source, R.id.vodSearchIV, "field 'vodSearchIV'", ImageView.class);
    target.vodGenersHeaderRL = Utils.findRequiredViewAsType(source, R.id.vodGenersHeaderRL, "field 'vodGenersHeaderRL'", RelativeLayout.class);
    target.vodGenersListsRV = Utils.findRequiredViewAsType(source, R.id.vodGenersListsRV, "field 'vodGenersListsRV'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VODsCatsActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodGenerTitleTV = null;
    target.vodSearchIV = null;
    target.vodGenersHeaderRL = null;
    target.vodGenersListsRV = null;
    target.loading = null;
  }
}
