/*
 * Binds LibraryLangActivity's six view fields to views found by id under a source view, and clears
 * them again on unbind. Every lookup is required: a missing id or a view of the wrong type fails
 * at once with an exception that names the field.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sy.sawaisp.sawatv.R;

public class LibraryLangActivity_ViewBinding implements Unbinder {
  private LibraryLangActivity target;

  public LibraryLangActivity_ViewBinding(LibraryLangActivity target) {
    // The decor view is the source, so this constructor works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryLangActivity_ViewBinding(LibraryLangActivity target, View source) {
    this.target = target;

    // All ids here come from one R class, the same one the activity's BindView annotations use.
    target.recyclerNav = Utils.findRequiredViewAsType(source, R.id.recycler_nav, "field 'recyclerNav'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, R.id.error, "field 'error'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'errorTv'", TextView.class);
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'dismissBtn'", Button.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LibraryLangActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNav = null;
    target.loading = null;
    target.error = null;
    target.errorTv = null;
    target.dismissBtn = null;
    target.retryBtn = null;
  }
}
