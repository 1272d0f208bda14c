/*
 * Copies the hint text, grid, loading and error views of the course videos screen into the
 * activity's fields, and sets them to null again on unbind.
 */
package co.dalnetro.iptv.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

/**
 * ButterKnife binding for the course videos grid. Lookups throw if an id is missing or a view has the
 * wrong type.
 */
public class LibraryCoursesVideosGridActivity_ViewBinding implements Unbinder {
  private LibraryCoursesVideosGridActivity target;

  public LibraryCoursesVideosGridActivity_ViewBinding(LibraryCoursesVideosGridActivity target) {
    // The root is the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LibraryCoursesVideosGridActivity_ViewBinding(LibraryCoursesVideosGridActivity target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // No type is checked for loading and error; they are bound as plain View.
    target.loading = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.loading2, "field 'loading'");
    target.error = Utils.findRequiredView(source, sy.sawaisp.sawatv.R.id.error, "field 'error'");
  }

  @Override
  public void unbind() {
    LibraryCoursesVideosGridActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rvContent = null;
    target.loading = null;
    target.error = null;
  }
}
