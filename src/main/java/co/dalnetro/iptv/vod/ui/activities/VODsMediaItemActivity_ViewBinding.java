/*
 * Connects the media item activity's view fields to the views with matching ids in its layout, and
 * sends clicks on the trailer, play and details buttons to the activity's single onViewClicked
 * method. The constructor looks up each view under the source view, checks its type and assigns it
 * to the activity field. The three clickable buttons are also kept in this object's own fields so
 * that unbind can remove their listeners. unbind reverses the work: it clears the target, nulls
 * every bound field and then detaches the listeners, and it throws if it is called a second time.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

public class VODsMediaItemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VODsMediaItemActivity target;

  /**
   * These three button references are held here, apart from the activity's fields, because unbind
   * nulls the activity's fields before it detaches the click listeners.
   */
  private View trailerBtnView;
  private View playBtnView;
  private View detailsBtnView;

  /**
   * Uses the window's decor view as the search root, so binding only works after setContentView
   * has put the layout into the window.
   */
  public VODsMediaItemActivity_ViewBinding(VODsMediaItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is not found under source or the view has
   * the wrong type, so a layout missing any of these views fails here rather than later with a
   * null field; the quoted text names the field in that error.
   */
  public VODsMediaItemActivity_ViewBinding(final VODsMediaItemActivity target, View source) {
    this.target = target;

    target.vodMediaViewImage = Utils.findRequiredViewAsType(source, R.id.vodMediaViewImage,
            "field 'vodMediaViewImage'", ImageView.class);
    target.vodSeasonListRV = Utils.findRequiredViewAsType(source, R.id.vodSeasonListRV,
            "field 'vodSeasonListRV'", RecyclerView.class);
    target.vodEpisodeRV = Utils.findRequiredViewAsType(source, R.id.vodEpisodeRV,
            "field 'vodEpisodeRV'", RecyclerView.class);
    target.vodMediaNameTV = Utils.findRequiredViewAsType(source, R.id.vodMediaNameTV,
            "field 'vodMediaNameTV'", TextView.class);
    target.vodMediaNameTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaNameTV1,
        "field 'vodMediaNameTV1'", TextView.class);
    View view;
    // The button is found as a plain View and cast in a separate step because the same view is
    // kept both as the typed activity field and as the untyped listener holder below.
    view = Utils.findRequiredView(source, R.id.vodMediaTrailerBTN,
        "field 'vodMediaTrailerBTN' and method 'onViewClicked'");
    target.vodMediaTrailerBTN = Utils.castView(view, R.id.vodMediaTrailerBTN,
        "field 'vodMediaTrailerBTN'", Button.class);
    trailerBtnView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click until the previous one has been
    // handled, which stops a double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this one callback, so the activity has to tell them apart from
        // the view it is passed, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vodMediaPlayBTN,
        "field 'vodMediaPlayBTN' and method 'onViewClicked'");
    target.vodMediaPlayBTN = Utils.castView(view, R.id.vodMediaPlayBTN,
        "field 'vodMediaPlayBTN'", Button.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details,
        "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = Utils.castView(view, R.id.btn_details,
        "field 'btnDetails'", Button.class);
    detailsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vodMediaDirectorsTV = Utils.findRequiredViewAsType(source, R.id.vodMediaDirectorsTV,
            "field 'vodMediaDirectorsTV'", TextView.class);
    target.vodMediaDirectorsTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaDirectorsTV1,
        "field 'vodMediaDirectorsTV1'", TextView.class);
    target.vodMediaWritersTV = Utils.findRequiredViewAsType(source, R.id.vodMediaWritersTV,
            "field 'vodMediaWritersTV'", TextView.class);
    target.vodMediaWritersTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaWritersTV1,
        "field 'vodMediaWritersTV1'", TextView.class);
    target.vodMediaStarsTV = Utils.findRequiredViewAsType(source, R.id.vodMediaStarsTV,
            "field 'vodMediaStarsTV'", TextView.class);
    target.vodMediaStarsTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaStarsTV1,
        "field 'vodMediaStarsTV1'", TextView.class);
    target.vodMediaDurationTV = Utils.findRequiredViewAsType(source, R.id.vodMediaDurationTV,
            "field 'vodMediaDurationTV'", TextView.class);
    target.vodMediaDurationTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaDurationTV1,
        "field 'vodMediaDurationTV1'", TextView.class);
    target.vodMediaDescriptionTV = Utils.findRequiredViewAsType(source, R.id.vodMediaDescriptionTV,
            "field 'vodMediaDescriptionTV'", TextView.class);
    target.vodMediaDescriptionTV1 = Utils.findRequiredViewAsType(source, R.id.vodMediaDescriptionTV1,
        "field 'vodMediaDescriptionTV1'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView,
        "field 'rootView'", ConstraintLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading,
            "field 'loading'", LinearLayout.class);
    target.vodEpisodesLoading = Utils.findRequiredViewAsType(source, R.id.vodEpisodesLoading,
        "field 'vodEpisodesLoading'", LinearLayout.class);
    target.clSeries = Utils.findRequiredViewAsType(source, R.id.cl_series,
        "field 'clSeries'", ConstraintLayout.class);
    target.clMovies = Utils.findRequiredViewAsType(source, R.id.cl_movies,
        "field 'clMovies'", ConstraintLayout.class);
    target.clDetails = Utils.findRequiredViewAsType(source, R.id.cl_details,
        "field 'clDetails'", ConstraintLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search,
        "field 'btnSearch'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vDiem = Utils.findRequiredView(source, R.id.v_diem, "field 'vDiem'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated call fails at the null check.
    VODsMediaItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodMediaViewImage = null;
    target.vodSeasonListRV = null;
    target.vodEpisodeRV = null;
    target.vodMediaNameTV = null;
    target.vodMediaNameTV1 = null;
    target.vodMediaTrailerBTN = null;
    target.vodMediaPlayBTN = null;
    target.btnDetails = null;
    target.vodMediaDirectorsTV = null;
    target.vodMediaDirectorsTV1 = null;
    target.vodMediaWritersTV = null;
    target.vodMediaWritersTV1 = null;
    target.vodMediaStarsTV = null;
    target.vodMediaStarsTV1 = null;
    target.vodMediaDurationTV = null;
    target.vodMediaDurationTV1 = null;
    target.vodMediaDescriptionTV = null;
    target.vodMediaDescriptionTV1 = null;
    target.rootView = null;
    target.loading = null;
    target.vodEpisodesLoading = null;
    target.clSeries = null;
    target.clMovies = null;
    target.clDetails = null;
    target.btnSearch = null;
    target.tvTitle = null;
    target.vDiem = null;

    // Listeners are removed through the saved views because the activity's button fields were
    // nulled just above.
    trailerBtnView.setOnClickListener(null);
    trailerBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    detailsBtnView.setOnClickListener(null);
    detailsBtnView = null;
  }
}
