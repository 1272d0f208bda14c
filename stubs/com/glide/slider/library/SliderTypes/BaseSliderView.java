// Stand-in for GlideSlider's BaseSliderView (com.glide.slider.library, not served): one slide, built fluently, its image loaded with Glide.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public abstract class BaseSliderView {
    /** Tag of a slide's description view, the part DescriptionAnimation moves. */
    public static final String DESCRIPTION_TAG = "slider_description";

    protected final Context mContext;
    private String mUrl;
    private RequestOptions mRequestOptions;
    private int mBackgroundColor;
    private boolean mProgressBarVisible;
    private OnSliderClickListener mOnSliderClickListener;
    private Bundle mBundle;
    private View mView;

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
        return this;
    }

    public BaseSliderView setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    /** Shows a spinner over the slide until its image has loaded or failed. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        mProgressBarVisible = visible;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The slide's view, built on first use and kept. */
    public View getView() {
        if (mView == null) {
            mView = createView();
        }
        return mView;
    }

    protected abstract View createView();

    /**
     * Wires the click, and loads the image into target, hiding progressBar when done.
     */
    protected void bindEventAndShow(View view, ImageView target, View progressBar) {
        view.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(this);
            }
        });
        target.setBackgroundColor(mBackgroundColor);
        progressBar.setVisibility(mProgressBarVisible ? View.VISIBLE : View.GONE);
        RequestBuilder<Drawable> request = Glide.with(mContext).load(mUrl);
        if (mRequestOptions != null) {
            request = request.apply(mRequestOptions);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(target);
    }
}
