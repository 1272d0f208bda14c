/*
 * Binds the six view fields of a YouTubeActivity by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Each lookup fails if its id is missing or the view has the wrong type.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class YouTubeActivity_ViewBinding implements Unbinder {
  private YouTubeActivity target;

  public YouTubeActivity_ViewBinding(YouTubeActivity target) {
    // The decor view holds the whole window hierarchy, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YouTubeActivity_ViewBinding(YouTubeActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    YouTubeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.rvSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.label = null;
    target.tvHint = null;
  }
}
