/*
 * Connects a VODsSeasonItemVH to its layout. The constructor finds R.id.vodSeasonTitleTV in the
 * source view as a CheckedTextView and stores it in the holder, and unbind clears it.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsSeasonItemVH_ViewBinding implements Unbinder {
  private VODsSeasonItemVH target;

  public VODsSeasonItemVH_ViewBinding(VODsSeasonItemVH target, View source) {
    this.target = target;

    target.vodSeasonTitleTV = Utils.findRequiredViewAsType(source, R.id.vodSeasonTitleTV, "field 'vodSeasonTitleTV'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    VODsSeasonItemVH target = this.target;
    // A repeated unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodSeasonTitleTV = null;
  }
}
