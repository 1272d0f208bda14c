/*
 * Assigns the title text view of a VODsListTitleItemVH by id, throwing if it is missing or not a
 * TextView, and clears it on unbind.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsListTitleItemVH_ViewBinding implements Unbinder {
  private VODsListTitleItemVH target;

  public VODsListTitleItemVH_ViewBinding(VODsListTitleItemVH target, View source) {
    this.target = target;

    target.vodGenerListTitleTV = Utils.findRequiredViewAsType(source, R.id.vodGenerListTitleTV, "field 'vodGenerListTitleTV'", TextView.class);
  }

  /**
   * A second unbind throws, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VODsListTitleItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodGenerListTitleTV = null;
  }
}
