/*
 * Looks up each of VODsLangContentActivity's seven bound views by id and stores it in the matching
 * field, and unbind sets them all to null again. The one-argument constructor searches the
 * window's decor view, so it only works after setContentView. Each description string names its
 * field in the exception thrown when the view is missing or of the wrong type.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

public class VODsLangContentActivity_ViewBinding implements Unbinder {
  private VODsLangContentActivity target;

  @UiThread
  public VODsLangContentActivity_ViewBinding(VODsLangContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VODsLangContentActivity_ViewBinding(VODsLangContentActivity target, View source) {
    this.target = target;

    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recycler_nav, "field 'recyclerNav'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, co.dalnetro.iptv.R.id.pager_bg, "field 'pager'", ViewPager.class);
    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTv'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'dismissBtn'", Button.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VODsLangContentActivity target = this.target;
    // The first unbind clears the target reference, so any later call throws.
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
