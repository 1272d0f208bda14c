/*
 * Assigns a VODsItemYouTubeVH's five views from a layout by id and clears them on unbind.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsItemYouTubeVH_ViewBinding implements Unbinder {
  private VODsItemYouTubeVH target;

  /**
   * Each typed lookup throws if its id is missing or the view is of the wrong class.
   */
  public VODsItemYouTubeVH_ViewBinding(VODsItemYouTubeVH target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.vodMediaImg = Utils.findRequiredViewAsType(source, R.id.vodMediaImg, "field 'vodMediaImg'", ImageView.class);
    target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'ivChannel'", ImageView.class);
    // showMediaFL is fetched as a plain View, so any container type in the layout is accepted.
    target.showMediaFL = Utils.findRequiredView(source, R.id.showMediaFL, "field 'showMediaFL'");
  }

  /**
   * Nulls target first so a repeated unbind throws, then clears all five fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    VODsItemYouTubeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvChannel = null;
    target.vodMediaImg = null;
    target.ivChannel = null;
    target.showMediaFL = null;
  }
}
