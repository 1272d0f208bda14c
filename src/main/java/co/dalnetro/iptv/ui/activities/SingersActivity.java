/*
 * Shows singers in a horizontal carousel whose centered item's photo fills the background.
 * SingersPresenter, created with "ar", fills the list through the SingersView callbacks. Clicking
 * the centered item opens SongsActivity with the Singer as the serializable extra "singer". D-pad
 * left and right move a separate index, position, that wraps at both ends and scrolls the carousel
 * to it.
 */
package co.dalnetro.iptv.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.adapters.SingersAdapter;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.models.music.Singer;
import co.dalnetro.iptv.presenters.SingersPresenter;
import co.dalnetro.iptv.views.SingersView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.DefaultChildSelectionListener;
import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SingersActivity extends AppActivity implements SingersView {

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.singers_list)
    RecyclerView singers_list;

    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.bg)
    ImageView bg;

    SingersAdapter adapter;
    SingersPresenter presenter;

    CarouselLayoutManager layoutManager;
    /**
     * Index driven only by the D-pad keys. Scrolling by touch or by selection does not update it.
     */
    int position =0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singers);
        ButterKnife.bind(this);

        // The adapter starts empty, and changeList fills it later.
        adapter = new SingersAdapter(this, new ArrayList<>(), singers_list, bg);

        presenter = new SingersPresenter(this, "ar");

        layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        // Both in px. Example: a 1920 px wide screen at density 2, with an item width of 240 dp
        // (480 px), gives 4 items on screen.
        float itemsOnScreen = size.x / getResources().getDimension(R.dimen.singer_item_width);
        // Doubling the on-screen count and rounding up leaves room for the zoomed neighbours. 4
        // items give 8, and 4.3 give 9.
        int maxVisibleItems = (int) Math.ceil(itemsOnScreen * 2);
        layoutManager.setMaxVisibleItems(maxVisibleItems);
        singers_list.setLayoutManager(layoutManager);
        singers_list.setHasFixedSize(true);
        singers_list.setAdapter(adapter);
        singers_list.addOnScrollListener(new CenterScrollListener());

        // Fires when the centered child is clicked, and maps that child back to its singer through
        // its layout position.
        DefaultChildSelectionListener.initCenterItemListener((recyclerView, carouselLayoutManager, childView) -> {
            int pos = recyclerView.getChildLayoutPosition(childView);
            final Singer singer = adapter.getItemAtPosition(pos);
            Intent intent = new Intent(SingersActivity.this, SongsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("singer", singer);
            intent.putExtras(bundle);

            startActivity(intent);
        }, singers_list, layoutManager);

        layoutManager.addOnItemSelectionListener(itemPosition -> {
            // Selection can report INVALID_POSITION, for instance while the list is empty, so no
            // lookup is made then.
            if (CarouselLayoutManager.INVALID_POSITION != itemPosition) {
                Glide.with(SingersActivity.this).load(adapter.getItemAtPosition(itemPosition).photo_url).into(bg);
            }
        });
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void changeList(List<Singer> singers) {
        // An empty result leaves the empty view showing and keeps the adapter's current items.
        if (singers.size() > 0) {
            empty_view.setVisibility(View.GONE);
            adapter.changeList(singers);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here, so key-up events pass through unchanged.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                position++;
                // Past the last item the index wraps to 0. With 5 items, index 4 becomes 5 and
                // then 0.
                if (position > adapter.getItemCount() - 1) {
                    position = 0;
                }
                layoutManager.scrollToPosition(position);
                // The view can be null before the carousel has laid out the target, and then no
                // focus is requested.
                if (layoutManager.findViewByPosition(position) != null)
                    layoutManager.findViewByPosition(position).requestFocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                position--;
                if (position < 0) {
                    // Wraps to the last item, or stays at 0 when the list is empty.
                    position = Math.max(adapter.getItemCount() - 1, 0);
                }
                layoutManager.scrollToPosition(position);
                if (layoutManager.findViewByPosition(position) != null)
                    layoutManager.findViewByPosition(position).requestFocus();
                return true;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Passed on so that the focused view receives the click.
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                onBackPressed();
                return true;
        }
        // Other keys return false without reaching the default dispatch.
        return false;
    }
}
