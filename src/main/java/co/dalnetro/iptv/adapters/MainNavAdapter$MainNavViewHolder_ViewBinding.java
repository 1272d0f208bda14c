/*
 * Binds and releases the view fields of MainNavAdapter.MainNavViewHolder: the constructor finds
 * the row's image, order icon and name by id and assigns them to the holder, and unbind nulls
 * them. findRequiredViewAsType fails on a missing or wrongly typed view and names the quoted field
 * in its error.
 */
package co.dalnetro.iptv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class MainNavAdapter$MainNavViewHolder_ViewBinding implements Unbinder {
  private MainNavAdapter.MainNavViewHolder target;

  public MainNavAdapter$MainNavViewHolder_ViewBinding(MainNavAdapter.MainNavViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image_main_nav_item, "field 'image'", ImageView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'orderImage'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_main_nav_item, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    MainNavAdapter.MainNavViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.orderImage = null;
    target.name = null;
  }
}
