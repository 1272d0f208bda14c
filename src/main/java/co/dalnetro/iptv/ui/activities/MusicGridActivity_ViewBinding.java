/*
 * Copies the views of a MusicGridActivity layout into the activity's fields and sets them back to
 * null on unbind. Each lookup throws if its id is missing or the view has the wrong type, so every
 * bound view must exist in the layout.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class MusicGridActivity_ViewBinding implements Unbinder {
  private MusicGridActivity target;

  public MusicGridActivity_ViewBinding(MusicGridActivity target) {
    // Searching from the window's decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public MusicGridActivity_ViewBinding(MusicGridActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.error, "field 'error'");
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicGridActivity target = this.target;
    // A binding can be cleared once; target is nulled first so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.loading = null;
    target.error = null;
    target.btnSearch = null;
    target.tvHint = null;
  }
}
