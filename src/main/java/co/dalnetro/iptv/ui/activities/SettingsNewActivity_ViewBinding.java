/*
 * Looks up the seven views of SettingsNewActivity in the given root and stores them in its fields,
 * then sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view, so the layout must already be set. The binding keeps the activity until unbind, and
 * a second unbind throws.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

/**
 * Binds SettingsNewActivity's views, all required. The pager id comes from co.dalnetro.iptv.R
 * and the rest from sy.sawaisp.sawatv.R.
 */
public class SettingsNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SettingsNewActivity target;

  @UiThread
  public SettingsNewActivity_ViewBinding(SettingsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsNewActivity_ViewBinding(SettingsNewActivity target, View source) {
    this.target = target;

    // Typed lookups also check the view's class, so a swapped widget fails here.
    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recycler_nav, "field 'recyclerNav'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, co.dalnetro.iptv.R.id.pager_bg, "field 'pager'", ViewPager.class);
    // The loading and error panels are plain Views, so any widget class satisfies them.
    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTv'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'dismissBtn'", Button.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsNewActivity target = this.target;
    // Stops a second unbind from running over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNav = null;
    target.pager = null;
    target.loading = null;
    target.error = null;
    target.errorTv = null;
    target.dismissBtn = null;
    target.retryBtn = null;
  }
}
