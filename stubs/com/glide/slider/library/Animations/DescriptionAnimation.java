// Stand-in for GlideSlider's DescriptionAnimation (com.glide.slider.library, not served): slides a slide's description up once the slide is shown.
package com.glide.slider.library.Animations;

import android.view.View;

import com.glide.slider.library.SliderTypes.BaseSliderView;

/**
 * Finds the description by DESCRIPTION_TAG, not by the view id the library's slide layout uses.
 */
public class DescriptionAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        View description = next.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description != null) {
            description.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNextItemAppear(View view) {
        View description = view.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description != null) {
            description.setTranslationY(description.getHeight());
            description.setVisibility(View.VISIBLE);
            description.animate().translationY(0).setDuration(400).start();
        }
    }
}
