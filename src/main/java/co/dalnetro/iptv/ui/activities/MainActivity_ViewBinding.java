/*
 * ButterKnife binding for MainActivity: the constructor looks up each bound view by id under a
 * source view and assigns it to the matching MainActivity field. unbind clears those fields, and
 * can run only once per binding.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with an exception naming the field if the
    // view is missing or has the wrong type, so a layout that drops any of these ids breaks
    // binding.
    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recycler_nav, "field 'recyclerNav'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, co.dalnetro.iptv.R.id.pager_bg, "field 'pager'", ViewPager.class);
    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTv'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'dismissBtn'", Button.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryBtn'", Button.class);
    target.myAccount = Utils.findRequiredView(source, co.dalnetro.iptv.R.id.my_account, "field 'myAccount'");
    target.settings = Utils.findRequiredView(source, co.dalnetro.iptv.R.id.settings, "field 'settings'");
    target.navView = Utils.findRequiredView(source, R.id.view_nav, "field 'navView'");
    target.arrowEnd = Utils.findRequiredViewAsType(source, R.id.image_arrow_end, "field 'arrowEnd'", ImageView.class);
    target.arrowStart = Utils.findRequiredViewAsType(source, R.id.image_arrow_start, "field 'arrowStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNav = null;
    target.pager = null;
    target.loading = null;
    target.error = null;
    target.errorTv = null;
    target.dismissBtn = null;
    target.retryBtn = null;
    target.myAccount = null;
    target.settings = null;
    target.navView = null;
    target.arrowEnd = null;
    target.arrowStart = null;
  }
}
