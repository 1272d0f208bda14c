/*
 * Binds the loading bar, the singers list, the empty text and the background image of
 * SingersActivity, and clears them on unbind. Each view is required and type-checked. The
 * one-argument constructor searches the decor view, so the layout must be set first. A second
 * unbind throws.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class SingersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SingersActivity target;

  @UiThread
  public SingersActivity_ViewBinding(SingersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingersActivity_ViewBinding(SingersActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.singers_list = Utils.findRequiredViewAsType(source, R.id.singers_list, "field 'singers_list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingersActivity target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.singers_list = null;
    target.empty_view = null;
    target.bg = null;
  }
}
