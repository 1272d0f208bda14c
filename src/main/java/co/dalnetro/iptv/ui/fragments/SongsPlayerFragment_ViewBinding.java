/*
 * Looks up the player screen's views in the source view and stores them in the fragment's fields.
 * It also attaches a click listener to each of the seven control buttons that forwards to a
 * handler on the fragment. The listeners are DebouncingOnClickListener instances: after one click,
 * further clicks on any debounced view are ignored until a re-enable step posted to the main
 * thread runs. Each button is also kept in a private field, so unbind can still reach it. Calling
 * unbind twice throws IllegalStateException.
 */
package co.dalnetro.iptv.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.widgets.PlayPauseView;
import co.dalnetro.iptv.widgets.Slider;

/**
 * Binds the player layout's views to the fragment's fields and wires the seven control buttons to
 * their click handlers.
 */
public class SongsPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means already unbound.
   */
  private SongsPlayerFragment target;

  /**
   * One per clickable button, each holding the same view object as the matching target field.
   */
  private View shuffleView;
  private View autoPlayView;
  private View backwardView;
  private View fastRewindView;
  private View playView;
  private View fastForwardView;
  private View forwardView;

  public SongsPlayerFragment_ViewBinding(final SongsPlayerFragment target, View source) {
    this.target = target;

    // Reused for each button: each is found first as a plain View, so the same object gets both
    // the cast field and the listener.
    View view;
    target.image_songAlbumArtBlur = Utils.findRequiredViewAsType(source, R.id.image_songAlbumArtBlur, "field 'image_songAlbumArtBlur'", ImageView.class);
    target.text_songName = Utils.findRequiredViewAsType(source, R.id.text_songName, "field 'text_songName'", TextView.class);
    target.text_songAlb = Utils.findRequiredViewAsType(source, R.id.text_songAlb, "field 'text_songAlb'", TextView.class);
    // The description names both the field and the handler, so a missing id reports both in the
    // exception message.
    view = Utils.findRequiredView(source, R.id.btn_shuffle, "field 'btn_shuffle' and method 'onShuffleClicked'");
    // castView throws if the view is not an ImageButton, naming the field in the message.
    target.btn_shuffle = Utils.castView(view, R.id.btn_shuffle, "field 'btn_shuffle'", ImageButton.class);
    shuffleView = view;
    // The handler takes the clicked view, cast to the parameter type it declares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShuffleClicked(Utils.castParam(p0, "doClick", 0, "onShuffleClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_play, "field 'btn_auto_play' and method 'onAutoPlayClicked'");
    target.btn_auto_play = Utils.castView(view, R.id.btn_auto_play, "field 'btn_auto_play'", ImageButton.class);
    autoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same pattern as shuffle: the clicked view reaches the handler cast to ImageView, which
        // an ImageButton is.
        target.onAutoPlayClicked(Utils.castParam(p0, "doClick", 0, "onAutoPlayClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backward, "field 'btn_backward' and method 'onBackwardClicked'");
    target.btn_backward = Utils.castView(view, R.id.btn_backward, "field 'btn_backward'", ImageButton.class);
    backwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBackwardClicked takes no argument, so the clicked view is dropped; the fast rewind,
        // fast forward and forward buttons work the same way.
        target.onBackwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_rewind, "field 'btn_fast_rewind' and method 'onFastRewindClicked'");
    target.btn_fast_rewind = Utils.castView(view, R.id.btn_fast_rewind, "field 'btn_fast_rewind'", ImageButton.class);
    fastRewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastRewindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onPlayClicked'");
    // The play button is a PlayPauseView rather than an ImageButton, and its handler receives it
    // typed as such.
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", PlayPauseView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClicked(Utils.castParam(p0, "doClick", 0, "onPlayClicked", 0, PlayPauseView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_forward, "field 'btn_fast_forward' and method 'onFastForwardClicked'");
    target.btn_fast_forward = Utils.castView(view, R.id.btn_fast_forward, "field 'btn_fast_forward'", ImageButton.class);
    fastForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastForwardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btn_forward' and method 'onForwardClicked'");
    target.btn_forward = Utils.castView(view, R.id.btn_forward, "field 'btn_forward'", ImageButton.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClicked();
      }
    });
    // The slider, the two time labels and the play-pause layout are bound without listeners, so
    // unbind only nulls them.
    target.audioPg = Utils.findRequiredViewAsType(source, R.id.audio_progress_control, "field 'audioPg'", Slider.class);
    target.time_progress_slide = Utils.findRequiredViewAsType(source, R.id.slidepanel_time_progress, "field 'time_progress_slide'", TextView.class);
    target.time_total_slide = Utils.findRequiredViewAsType(source, R.id.slidepanel_time_total, "field 'time_total_slide'", TextView.class);
    target.pgPlayPauseLayout = Utils.findRequiredViewAsType(source, R.id.pgPlayPauseLayout, "field 'pgPlayPauseLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SongsPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the check above instead of touching
    // views again.
    this.target = null;

    // Nulls all fourteen view fields, so the fragment keeps no views after unbind.
    target.image_songAlbumArtBlur = null;
    target.text_songName = null;
    target.text_songAlb = null;
    target.btn_shuffle = null;
    target.btn_auto_play = null;
    target.btn_backward = null;
    target.btn_fast_rewind = null;
    target.btn_play = null;
    target.btn_fast_forward = null;
    target.btn_forward = null;
    target.audioPg = null;
    target.time_progress_slide = null;
    target.time_total_slide = null;
    target.pgPlayPauseLayout = null;

    // The button fields are already null, so the listeners are removed through the stored views.
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    autoPlayView.setOnClickListener(null);
    autoPlayView = null;
    backwardView.setOnClickListener(null);
    backwardView = null;
    fastRewindView.setOnClickListener(null);
    fastRewindView = null;
    playView.setOnClickListener(null);
    playView = null;
    fastForwardView.setOnClickListener(null);
    fastForwardView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
  }
}
