/*
 * Binds and releases the view fields of LanguagesAdapter.MainNavViewHolder: the constructor looks
 * up the row's image, order icon and name by id and assigns them to the holder, and unbind sets
 * them back to null. findRequiredViewAsType fails when a view is missing or has another type, and
 * the quoted field name goes into that error message.
 */
package co.dalnetro.iptv.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class LanguagesAdapter$MainNavViewHolder_ViewBinding implements Unbinder {
  private LanguagesAdapter.MainNavViewHolder target;

  public LanguagesAdapter$MainNavViewHolder_ViewBinding(LanguagesAdapter.MainNavViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image_main_nav_item, "field 'image'", ImageView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'orderImage'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.text_main_nav_item, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguagesAdapter.MainNavViewHolder target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.orderImage = null;
    target.name = null;
  }
}
