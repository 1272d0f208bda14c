/*
 * Connects VODsGridActivity's view fields to their layout views. Each field is looked up by id in
 * a source view and cast to its declared type, and unbind clears them again. Create it after the
 * layout is set, and call unbind at most once.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsGridActivity_ViewBinding implements Unbinder {
  private VODsGridActivity target;

  public VODsGridActivity_ViewBinding(VODsGridActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VODsGridActivity_ViewBinding(VODsGridActivity target, View source) {
    this.target = target;

    // Fails with a message naming the quoted field if the id is absent or has another view type.
    target.mediaListsRV = Utils.findRequiredViewAsType(source, R.id.mediaListsRV, "field 'mediaListsRV'", RecyclerView.class);
    target.listLoaderProgress = Utils.findRequiredViewAsType(source, R.id.listLoaderProgress, "field 'listLoaderProgress'", FrameLayout.class);
    target.vodContentsLL = Utils.findRequiredViewAsType(source, R.id.vodContentsLL, "field 'vodContentsLL'", LinearLayout.class);
    target.vodArrowDown = Utils.findRequiredViewAsType(source, R.id.vodArrowDown, "field 'vodArrowDown'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VODsGridActivity target = this.target;
    // A second unbind throws; nulling target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaListsRV = null;
    target.listLoaderProgress = null;
    target.vodContentsLL = null;
    target.vodArrowDown = null;
    target.loading = null;
    target.rootView = null;
  }
}
