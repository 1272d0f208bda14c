/*
 * Looks up the six bound views of LibrarySubCategoriesGridActivity by id under a source view, and
 * nulls them on unbind. Each lookup is required, so a layout without one of these ids fails at
 * bind time. That holds even for tvHint and toutorial, which onCreate hides straight away.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LibrarySubCategoriesGridActivity_ViewBinding implements Unbinder {
  private LibrarySubCategoriesGridActivity target;

  public LibrarySubCategoriesGridActivity_ViewBinding(LibrarySubCategoriesGridActivity target) {
    // The decor view is used as the source, so this constructor works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LibrarySubCategoriesGridActivity_ViewBinding(LibrarySubCategoriesGridActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class and throws with the field name if it
    // differs.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // loading and error are resolved from the sy.sawaisp.sawatv R class and bound as plain Views.
    // The others use co.dalnetro.iptv.R.
    target.loading = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.error, "field 'error'");
    // btnSearch is bound here but never set up by the activity.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.toutorial = Utils.findRequiredViewAsType(source, R.id.toutrial, "field 'toutorial'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LibrarySubCategoriesGridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.rvContent = null;
    target.loading = null;
    target.error = null;
    target.btnSearch = null;
    target.tvHint = null;
    target.toutorial = null;
  }
}
