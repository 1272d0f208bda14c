/*
 * Binding happens once, in the constructor. Each lookup throws if the id is missing from the
 * source view or the view has a different type. unbind nulls the fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

/**
 * Copies the list, empty view and progress bar from the inflated layout into the fragment's fields.
 */
public class CurrentSubscriptionsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private CurrentSubscriptionsFragment target;

  public CurrentSubscriptionsFragment_ViewBinding(CurrentSubscriptionsFragment target, View source) {
    this.target = target;

    target.subscriptions_list = Utils.findRequiredViewAsType(source, R.id.subscriptions_list, "field 'subscriptions_list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CurrentSubscriptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.subscriptions_list = null;
    target.empty_view = null;
    target.loading = null;
  }
}
