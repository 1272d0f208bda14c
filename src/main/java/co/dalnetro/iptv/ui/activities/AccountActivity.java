/*
 * Shows the user's account screen: a balance line and two swipeable subscription tabs, current and
 * history, linked to a tab strip. A MePresenter is created in onCreate with this activity as its
 * MeView and released in onDestroy, and it reports the balance back through changeBalance. The
 * launching screen passes a background URL in the intent extra "url", which onCreate reads into
 * bgUrl. ButterKnife binds the views right after the layout is set, so the view fields are null
 * before that point.
 */
package co.dalnetro.iptv.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.app.AppActivity;
import co.dalnetro.iptv.presenters.MePresenter;
import co.dalnetro.iptv.ui.fragments.CurrentSubscriptionsFragment;
import co.dalnetro.iptv.ui.fragments.HistorySubscriptionsFragment;
import co.dalnetro.iptv.views.MeView;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AccountActivity extends AppActivity implements MeView {
    MePresenter presenter;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.tabs_subscriptions)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.image_bg)
    ImageView imageBg;
    String bgUrl;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity, so
        // it has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts this screen from another activity, carrying the URL under the extra key "url" that
     * onCreate reads back.
     */
    public static void show(Activity activity, String url) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Must run after setContentView, because binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        bgUrl = getIntent().getStringExtra("url");

        presenter = new MePresenter(this);
        // Position 0 maps to current subscriptions and any other position to history. With
        // getCount fixed at 2, the pages are exactly 0 and 1, and each getItem call builds a new
        // fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0)
                    return new CurrentSubscriptionsFragment();
                else
                    return new HistorySubscriptionsFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0)
                    return getString(R.string.current_subscriptions);
                else
                    return getString(R.string.history_subscriptions);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The tab labels come from the adapter's getPageTitle, so tabs and pages stay in step.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate, which ties its lifetime to this activity's.
        presenter.release();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void changeBalance(int b) {
        // For b = 120 the text reads "<balance label>: 120".
        balance.setText(TextUtils.concat(getString(R.string.balance), ": ", String.valueOf(b)));
    }
}
