/*
 * Finds the fragment's four bound views by ID in the inflated layout and assigns them to its
 * fields, failing with the field name if a view is missing or of the wrong type. unbind nulls
 * those fields and can be called only once; a second call throws IllegalStateException.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class SongsMenuFragment_ViewBinding implements Unbinder {
  private SongsMenuFragment target;

  public SongsMenuFragment_ViewBinding(SongsMenuFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredView(source, R.id.content_layout, "field 'layout'");
    target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.songs_grid = Utils.findRequiredViewAsType(source, R.id.songs_grid, "field 'songs_grid'", GridView.class);
  }

  @Override
  public void unbind() {
    SongsMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.input_search = null;
    target.loading = null;
    target.songs_grid = null;
  }
}
