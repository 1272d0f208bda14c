/*
 * Copies five views of the categories grid screen into the activity's fields and sets them back to
 * null on unbind. Binding happens once, in the constructor, and unbind can undo it only once.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ButterKnife binding for the categories grid. Lookups throw if an id is missing or a view has the
 * wrong type.
 */
public class LibraryCategoriesGridActivity_ViewBinding implements Unbinder {
  private LibraryCategoriesGridActivity target;

  public LibraryCategoriesGridActivity_ViewBinding(LibraryCategoriesGridActivity target) {
    // Searches the whole window from its decor view, so this works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryCategoriesGridActivity_ViewBinding(LibraryCategoriesGridActivity target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // loading and error are kept as plain View, so a view of any type with these ids is accepted.
    target.loading = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.error, "field 'error'");
    target.toutorial = Utils.findRequiredViewAsType(source, R.id.toutrial, "field 'toutorial'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LibraryCategoriesGridActivity target = this.target;
    // target is set to null just below, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rvContent = null;
    target.loading = null;
    target.error = null;
    target.toutorial = null;
  }
}
