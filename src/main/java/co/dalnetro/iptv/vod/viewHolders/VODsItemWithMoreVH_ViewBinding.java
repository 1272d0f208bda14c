/*
 * Assigns the eleven views of a VODsItemWithMoreVH from a layout by id and clears them all on
 * unbind. Each lookup throws if the id is missing, and the typed lookups also throw if the view is
 * of the wrong class.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsItemWithMoreVH_ViewBinding implements Unbinder {
  private VODsItemWithMoreVH target;

  public VODsItemWithMoreVH_ViewBinding(VODsItemWithMoreVH target, View source) {
    this.target = target;

    target.vodMediaImg = Utils.findRequiredViewAsType(source, R.id.vodMediaImg, "field 'vodMediaImg'", ImageView.class);
    target.purchasedMediaIV = Utils.findRequiredViewAsType(source, R.id.purchasedMediaIV, "field 'purchasedMediaIV'", ImageView.class);
    target.needToPurchaseMediaIV = Utils.findRequiredViewAsType(source, R.id.needToPurchaseMediaIV, "field 'needToPurchaseMediaIV'", ImageView.class);
    target.vodMediaTitleTV = Utils.findRequiredViewAsType(source, R.id.vodMediaTitleTV, "field 'vodMediaTitleTV'", TextView.class);
    target.vodMediaItemRateTV = Utils.findRequiredViewAsType(source, R.id.vodMediaItemRateTV, "field 'vodMediaItemRateTV'", TextView.class);
    target.showMediaFL = Utils.findRequiredViewAsType(source, R.id.showMediaFL, "field 'showMediaFL'", ConstraintLayout.class);
    // ll_rate and iv_star are fetched without a type check because their fields are declared as
    // plain View.
    target.llRate = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate'");
    target.ivStar = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.seenMediaIV = Utils.findRequiredViewAsType(source, R.id.seenMediaIV, "field 'seenMediaIV'", ImageView.class);
    target.favoriteMediaIV = Utils.findRequiredViewAsType(source, R.id.favoriteMediaIV, "field 'favoriteMediaIV'", ImageView.class);
  }

  /**
   * Clears target first so a second unbind throws, then nulls every field set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    VODsItemWithMoreVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodMediaImg = null;
    target.purchasedMediaIV = null;
    target.needToPurchaseMediaIV = null;
    target.vodMediaTitleTV = null;
    target.vodMediaItemRateTV = null;
    target.showMediaFL = null;
    target.llRate = null;
    target.ivStar = null;
    target.tv_date = null;
    target.seenMediaIV = null;
    target.favoriteMediaIV = null;
  }
}
