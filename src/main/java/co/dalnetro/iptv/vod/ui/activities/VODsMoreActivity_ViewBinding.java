/*
 * Connects the more-list activity's title, search icon, grid and loading view to the views with
 * those ids in its layout, and sets them back to null on unbind. The lookups throw if a view is
 * missing or has the wrong type. unbind clears the target first, so a second call throws.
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

public class VODsMoreActivity_ViewBinding implements Unbinder {
  private VODsMoreActivity target;

  /**
   * Searches from the window's decor view, so this has to run after setContentView.
   */
  public VODsMoreActivity_ViewBinding(VODsMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VODsMoreActivity_ViewBinding(VODsMoreActivity target, View source) {
    this.target = target;

    target.vodMoreListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMoreListTitleTV,
            "field 'vodMoreListTitleTV'", TextView.class);
    target.vodSearchIV = Utils.findRequiredViewAsType(source, R.id.vodSearchIV,
        "field 'vodSearchIV'", ImageView.class);
    target.vodMoreListsRV = Utils.findRequiredViewAsType(source, R.id.vodMoreListsRV,
            "field 'vodMoreListsRV'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VODsMoreActivity target = this.target;
    // Guards against a second unbind once the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodMoreListTitleTV = null;
    target.vodSearchIV = null;
    target.vodMoreListsRV = null;
    target.loading = null;
  }
}
