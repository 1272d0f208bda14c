/*
 * Fills a ChannelsAdapter.ChannelViewHolder's mode icon, channel image and name fields from its
 * row view, and nulls all three on unbind. A second unbind throws IllegalStateException because
 * target is cleared on the first.
 */
package co.dalnetro.iptv.ui.channelsControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class ChannelsAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelsAdapter.ChannelViewHolder target;

  public ChannelsAdapter$ChannelViewHolder_ViewBinding(ChannelsAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view found is not of the given type.
    target.imageModeIcon = Utils.findRequiredViewAsType(source, R.id.image_mode_icon, "field 'imageModeIcon'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_channel, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, sy.sawaisp.sawatv.R.id.text_channel_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelsAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageModeIcon = null;
    target.image = null;
    target.name = null;
  }
}
