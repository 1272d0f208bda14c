/*
 * Fills SongsFragment's album RecyclerView field from the inflated layout and clears it on unbind.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class SongsFragment_ViewBinding implements Unbinder {
  private SongsFragment target;

  /**
   * The lookup throws, naming rvAlbums, if the id is missing or the view is not a RecyclerView.
   */
  public SongsFragment_ViewBinding(SongsFragment target, View source) {
    this.target = target;

    target.rvAlbums = Utils.findRequiredViewAsType(source, R.id.rv_albums, "field 'rvAlbums'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SongsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlbums = null;
  }
}
