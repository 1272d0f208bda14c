/*
 * Binds ChannelsFragment's four view fields by looking up their ids in the inflated view, and sets
 * them back to null on unbind.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  public ChannelsFragment_ViewBinding(ChannelsFragment target, View source) {
    this.target = target;

    // ButterKnife throws, naming the field, if the id is missing or the view has another type.
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.lb_search_frame, "field 'clRootView'", ConstraintLayout.class);
    target.playerFragmentFrame = Utils.findRequiredViewAsType(source, R.id.player_fragment_frame, "field 'playerFragmentFrame'", FrameLayout.class);
    target.serviceRun = Utils.findRequiredViewAsType(source, R.id.service_run, "field 'serviceRun'", ImageView.class);
    target.serviceStop = Utils.findRequiredViewAsType(source, R.id.service_stop, "field 'serviceStop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    // Because the target is nulled on the first unbind, a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRootView = null;
    target.playerFragmentFrame = null;
    target.serviceRun = null;
    target.serviceStop = null;
  }
}
