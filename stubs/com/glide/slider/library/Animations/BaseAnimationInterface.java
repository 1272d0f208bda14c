// Stand-in for GlideSlider's BaseAnimationInterface (com.glide.slider.library, not served): animates a slide as it comes into view.
package com.glide.slider.library.Animations;

import android.view.View;

public interface BaseAnimationInterface {
    /** Called before the slide starts to come in. */
    void onPrepareNextItemShowInScreen(View next);

    /** Called once the slide is fully in view. */
    void onNextItemAppear(View view);
}
