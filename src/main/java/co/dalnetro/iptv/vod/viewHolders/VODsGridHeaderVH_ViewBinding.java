/*
 * Connects a VODsGridHeaderVH to its layout. The constructor finds the slider, indicator, search
 * icon and tab layout by id, assigns them to the holder's fields, and routes clicks on the search
 * icon to onViewClicked. unbind undoes both steps.
 */
package co.dalnetro.iptv.vod.viewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.dalnetro.iptv.R;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderLayout;
import com.google.android.material.tabs.TabLayout;

public class VODsGridHeaderVH_ViewBinding implements Unbinder {
  private VODsGridHeaderVH target;

  /**
   * Kept so that unbind can remove the click listener it set on the search icon.
   */
  private View vodSearchIVView;

  public VODsGridHeaderVH_ViewBinding(final VODsGridHeaderVH target, View source) {
    this.target = target;

    target.vodSlider = Utils.findRequiredViewAsType(source, R.id.vodSlider, "field 'vodSlider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    View view;
    // Found once as a plain View, so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.vodSearchIV, "field 'vodSearchIV' and method 'onViewClicked'");
    target.vodSearchIV = Utils.castView(view, R.id.vodSearchIV, "field 'vodSearchIV'", ImageView.class);
    vodSearchIVView = view;
    // Debounced, so a burst of taps runs onViewClicked once instead of opening the search screen
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.vodTabLayout = Utils.findRequiredViewAsType(source, R.id.vodTabLayout, "field 'vodTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VODsGridHeaderVH target = this.target;
    // Only one unbind is allowed; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vodSlider = null;
    target.customIndicator = null;
    target.vodSearchIV = null;
    target.vodTabLayout = null;

    vodSearchIVView.setOnClickListener(null);
    vodSearchIVView = null;
  }
}
