/*
 * Connects a VODsProgressVH to its layout. The constructor finds R.id.progressBarItem in the
 * source view and stores it in the holder's field, and unbind clears that field again.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsProgressVH_ViewBinding implements Unbinder {
  private VODsProgressVH target;

  public VODsProgressVH_ViewBinding(VODsProgressVH target, View source) {
    this.target = target;

    target.progressBarItem = Utils.findRequiredViewAsType(source, R.id.progressBarItem, "field 'progressBarItem'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VODsProgressVH target = this.target;
    // Unbinding works only once per binding; a second call finds target null and throws instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarItem = null;
  }
}
