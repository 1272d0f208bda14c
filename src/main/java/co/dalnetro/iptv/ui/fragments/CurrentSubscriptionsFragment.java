/*
 * Shows the user's current subscriptions in a vertical, divided RecyclerView, with a progress bar
 * while loading and an empty-state text when there are none. It constructs SubscriptionsPresenter
 * with itself as the SubscriptionsView and the "current" argument. The presenter then calls
 * showLoading, hideLoading and changeSubscriptions. The presenter is released in onDestroyView.
 */
package co.dalnetro.iptv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.dalnetro.iptv.R;
import co.dalnetro.iptv.adapters.SubscriptionsAdapter;
import co.dalnetro.iptv.models.Subscription;
import co.dalnetro.iptv.presenters.SubscriptionsPresenter;
import co.dalnetro.iptv.views.SubscriptionsView;

import java.util.ArrayList;
import java.util.List;

public class CurrentSubscriptionsFragment extends Fragment implements SubscriptionsView {

    SubscriptionsAdapter adapter;
    @BindView(R.id.subscriptions_list)
    RecyclerView subscriptions_list;

    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.loading)
    ProgressBar loading;

    SubscriptionsPresenter presenter;



    public CurrentSubscriptionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_current_subscriptions, container,
                false);
        // Sets the @BindView fields, which onViewCreated and the view callbacks rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SubscriptionsAdapter(getActivity(), new ArrayList<>());
        subscriptions_list.setAdapter(adapter);
        // Created after the adapter exists, since its callbacks may call changeSubscriptions,
        // which uses the adapter.
        presenter = new SubscriptionsPresenter(this,"current");

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        layoutManager
                .setOrientation(RecyclerView.VERTICAL);
        subscriptions_list.setLayoutManager(layoutManager);

        subscriptions_list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view it reports to.
        presenter.release();
    }

    @Override
    public void showLoading() {
        // Hides the empty text while loading, so it can't show beside the spinner.
        empty_view.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void changeSubscriptions(List<Subscription> list) {
        // An empty result shows the empty text but leaves the adapter's previous list untouched.
        if (list.size() > 0) {
            empty_view.setVisibility(View.GONE);
            adapter.changeList(list);
        } else {
            empty_view.setVisibility(View.VISIBLE);
        }
    }
}
