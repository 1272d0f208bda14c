/*
 * Connects VODsActivity's view fields to views in its layout by id and wires the search icon's
 * click to onViewClicked. unbind clears every field and the click listener, and it can run only
 * once.
 */
package co.dalnetro.iptv.vod.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.customViews.InteractiveNestedScrollView;
import co.dalnetro.iptv.customViews.MyRecyclerView;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

public class VODsActivity_ViewBinding implements Unbinder {
  private VODsActivity target;

  private View vodSearchIVView;

  public VODsActivity_ViewBinding(VODsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VODsActivity_ViewBinding(final VODsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.vodSlider = Utils.findRequiredViewAsType(source, R.id.vodSlider, "field 'vodSlider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.vodSearchIV, "field 'vodSearchIV' and method 'onViewClicked'");
    target.vodSearchIV = Utils.castView(view, R.id.vodSearchIV, "field 'vodSearchIV'", ImageView.class);
    vodSearchIVView = view;
    // The debouncing listener filters repeated rapid clicks, so one burst of taps opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vodTabLayout = Utils.findRequiredViewAsType(source, R.id.vodTabLayout, "field 'vodTabLayout'", TabLayout.class);
    target.mediaListsRV = Utils.findRequiredViewAsType(source, R.id.mediaListsRV, "field 'mediaListsRV'", MyRecyclerView.class);
    target.vodParentView = Utils.findRequiredViewAsType(source, R.id.vodParentView, "field 'vodParentView'", LinearLayout.class);
    target.listLoaderProgress = Utils.findRequiredViewAsType(source, R.id.listLoaderProgress, "field 'listLoaderProgress'", ProgressBar.class);
    target.vodContentsLL = Utils.findRequiredViewAsType(source, R.id.vodContentsLL, "field 'vodContentsLL'", LinearLayout.class);
    target.vodScroll = Utils.findRequiredViewAsType(source, R.id.vodScroll, "field 'vodScroll'", InteractiveNestedScrollView.class);
    target.vodArrowDown = Utils.findRequiredViewAsType(source, R.id.vodArrowDown, "field 'vodArrowDown'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VODsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodSlider = null;
    target.customIndicator = null;
    target.vodSearchIV = null;
    target.vodTabLayout = null;
    target.mediaListsRV = null;
    target.vodParentView = null;
    target.listLoaderProgress = null;
    target.vodContentsLL = null;
    target.vodScroll = null;
    target.vodArrowDown = null;
    target.loading = null;
    target.rootView = null;

    // Removing the listener drops its reference to the activity before the stored view is
    // released.
    vodSearchIVView.setOnClickListener(null);
    vodSearchIVView = null;
  }
}
