/*
 * Looks up each of VODsLangActivity's seven bound views by id and stores it in the matching field,
 * then sets them all to null again in unbind. The one-argument constructor searches the window's
 * decor view, so it only finds views after setContentView has run. The description strings name
 * the field in the exception thrown when a view is missing or has the wrong type.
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

public class VODsLangActivity_ViewBinding implements Unbinder {
  private VODsLangActivity target;

  @UiThread
  public VODsLangActivity_ViewBinding(VODsLangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VODsLangActivity_ViewBinding(VODsLangActivity target, View source) {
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
    VODsLangActivity target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // passing silently.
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
