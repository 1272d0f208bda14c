/*
 * Assigns a VODsItemVH's four views from a layout by id and sets them back to null on unbind.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsItemVH_ViewBinding implements Unbinder {
  private VODsItemVH target;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, so the layout must
   * contain all four views.
   */
  public VODsItemVH_ViewBinding(VODsItemVH target, View source) {
    this.target = target;

    target.vodMediaImg = Utils.findRequiredViewAsType(source, R.id.vodMediaImg, "field 'vodMediaImg'", ImageView.class);
    target.purchasedMediaIV = Utils.findRequiredViewAsType(source, R.id.purchasedMediaIV, "field 'purchasedMediaIV'", ImageView.class);
    target.needToPurchaseMediaIV = Utils.findRequiredViewAsType(source, R.id.needToPurchaseMediaIV, "field 'needToPurchaseMediaIV'", ImageView.class);
    target.vodMediaTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMediaTitleTV, "field 'vodMediaTitleTV'", TextView.class);
  }

  /**
   * Nulls target before clearing the fields, so a repeated unbind throws IllegalStateException
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VODsItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodMediaImg = null;
    target.purchasedMediaIV = null;
    target.needToPurchaseMediaIV = null;
    target.vodMediaTitleTV = null;
  }
}
