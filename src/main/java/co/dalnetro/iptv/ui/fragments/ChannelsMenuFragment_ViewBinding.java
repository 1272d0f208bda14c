/*
 * Binding class for ChannelsMenuFragment, used by ButterKnife.bind: its constructor looks up each
 * annotated view by id and assigns it to the matching field. unbind clears those fields and the
 * target reference.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.material.tabs.TabLayout;

public class ChannelsMenuFragment_ViewBinding implements Unbinder {
  private ChannelsMenuFragment target;

  public ChannelsMenuFragment_ViewBinding(ChannelsMenuFragment target, View source) {
    this.target = target;

    // The "required" lookups fail at bind time if a view id is missing from the inflated layout,
    // instead of leaving a null field; the quoted name appears in that error.
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabsLayout'", TabLayout.class);
    target.layout = Utils.findRequiredView(source, R.id.content_layout, "field 'layout'");
    target.addToFav = Utils.findRequiredView(source, R.id.view_add_fav, "field 'addToFav'");
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", Spinner.class);
    target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
    target.channels_grid = Utils.findRequiredViewAsType(source, R.id.channels_grid, "field 'channels_grid'", GridView.class);
    target.btnExpandMenu = Utils.findRequiredViewAsType(source, R.id.btn_expand_menu, "field 'btnExpandMenu'", ImageView.class);
    target.btn_detection = Utils.findRequiredViewAsType(source, R.id.detection, "field 'btn_detection'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ChannelsMenuFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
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
    target.btn_detection = null;
  }
}
