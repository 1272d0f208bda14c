/*
 * Fills the seven @BindView fields of MusicLangActivity from its layout and sets them back to null
 * on unbind. Each lookup throws if its id is missing or the view has the wrong type, so the layout
 * set in onCreate must hold all seven.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

public class MusicLangActivity_ViewBinding implements Unbinder {
  private MusicLangActivity target;

  public MusicLangActivity_ViewBinding(MusicLangActivity target) {
    // Lookups start at the window's decor view, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MusicLangActivity_ViewBinding(MusicLangActivity target, View source) {
    this.target = target;

    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recycler_nav, "field 'recyclerNav'", RecyclerView.class);
    // The pager id comes from the co.dalnetro.iptv R class, the others from sy.sawaisp.sawatv, as
    // in the activity's annotations.
    target.pager = Utils.findRequiredViewAsType(source, co.dalnetro.iptv.R.id.pager_bg, "field 'pager'", ViewPager.class);
    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTv'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'dismissBtn'", Button.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    MusicLangActivity target = this.target;
    // Unbinding is allowed once; target is nulled first so a second call throws.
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
