/*
 * Sets the fragment's annotated view fields from the inflated layout by resource id and clears
 * them again on unbind. The field-name strings appear only in the error raised when a required
 * view is absent.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.material.tabs.TabLayout;

public class ChannelsMenuExpandedFragment_ViewBinding implements Unbinder {
  private ChannelsMenuExpandedFragment target;

  /**
   * Every lookup is required. findRequiredViewAsType also checks the view's class, so a missing id
   * or a wrong view type fails here rather than later in the fragment.
   */
  public ChannelsMenuExpandedFragment_ViewBinding(ChannelsMenuExpandedFragment target,
      View source) {
    this.target = target;

    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsLayout'", TabLayout.class);
    target.layout = Utils.findRequiredView(source, R.id.content_layout, "field 'layout'");
    target.addToFav = Utils.findRequiredView(source, R.id.view_add_fav, "field 'addToFav'");
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", Spinner.class);
    target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.channels_grid = Utils.findRequiredViewAsType(source, R.id.channels_grid, "field 'channels_grid'", GridView.class);
    target.btnExpandMenu = Utils.findRequiredViewAsType(source, R.id.btn_expand_menu, "field 'btnExpandMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelsMenuExpandedFragment target = this.target;
    // A second unbind throws because target is nulled on the first call; after that every bound
    // field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsLayout = null;
    target.layout = null;
    target.addToFav = null;
    target.category = null;
    target.input_search = null;
    target.loading = null;
    target.channels_grid = null;
    target.btnExpandMenu = null;
  }
}
