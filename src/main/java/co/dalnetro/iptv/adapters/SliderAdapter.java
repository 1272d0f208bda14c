/*
 * Supplies pages to a pager, one slide for each drawable resource id in array_image.
 * instantiateItem inflates home_view_pager_item and loads the drawable into its image through
 * Glide, with inner_logo as both placeholder and error image. It then adds the view to the
 * container and returns that view as the page key. isViewFromObject and destroyItem depend on this
 * key being the inflated RelativeLayout root.
 */
package co.dalnetro.iptv.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import co.dalnetro.iptv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }

    Activity activity;
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Integer> array_image;
    int adapterPosition;

    public SliderAdapter(Context context, ArrayList<Integer> array_image) {
        this.context = context;
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.array_image = array_image;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return array_image.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison
        // matches a page to its view.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.home_view_pager_item, container, false);
        ImageView image_slide = (ImageView) view.findViewById(R.id.image_slide);
        Glide.with(context)
                .load(context.getResources().getDrawable(array_image.get(position)))
                .apply(new RequestOptions().placeholder(R.drawable.inner_logo).error(R.drawable.inner_logo))
                .into(image_slide);
        // PagerAdapter requires instantiateItem to add the page to the container itself.
        container.addView(view);
        image_slide.setScaleType(ImageView.ScaleType.FIT_XY);
        // Holds the most recently built position, which can be a neighbor of the visible page
        // because the pager builds pages ahead.
        adapterPosition = position;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view added in instantiateItem; the cast requires the layout root to
        // be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }


}
