/*
 * Fills PlayerTubeFragment's view fields from the inflated layout and clears them again. The
 * constructor looks up each of the seven views by id and writes it straight into the fragment's
 * package-private fields; the typed lookups cast to VideoView, PlayerView or TextView. unbind
 * nulls the same fields and can run only once.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerTubeFragment_ViewBinding implements Unbinder {
  private PlayerTubeFragment target;

  /**
   * A missing id makes its lookup throw an exception naming the field, and a view of the wrong
   * type makes a typed lookup throw. A layout lacking any of these views therefore cannot be
   * bound.
   */
  public PlayerTubeFragment_ViewBinding(PlayerTubeFragment target, View source) {
    this.target = target;

    target.loading_layout = Utils.findRequiredView(source, R.id.loading, "field 'loading_layout'");
    target.loading_1 = Utils.findRequiredView(source, R.id.loading_1, "field 'loading_1'");
    target.loading_2 = Utils.findRequiredView(source, R.id.loading_2, "field 'loading_2'");
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
      target.player_view = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'player_view'", PlayerView.class);
    target.vlc_view = Utils.findRequiredViewAsType(source, R.id.vlc_view, "field 'vlc_view'", VideoView.class);
    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerTubeFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_layout = null;
    target.loading_1 = null;
    target.loading_2 = null;
    target.video_view = null;
    target.player_view = null;
    target.vlc_view = null;
    target.text_message = null;
  }
}
