/*
 * Shows the favourite prayers in a list and reloads them whenever the page resumes or becomes
 * visible in the pager. Each reload builds a new FavoriteAdapter and shows the empty layout when
 * the list is empty. Views are bound in onCreateView and released in onDestroyView.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.adapter.FavoriteAdapter;

/**
 * The favourite prayers, read again whenever the page is shown; with none the "no favourite"
 * layout shows.
 */
public class FavoriteFragment extends Fragment {
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.no_favorite) LinearLayout noFavorite;

    private Unbinder unbinder;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The layout manager is set once, and each reload only swaps the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        showFavorites();
        PrayApp.getInstance().trackScreenView("FavoriteFragment");
    }

    /**
     * The pager may call this before onCreateView, when the bound views are still null. The
     * getView check skips reloading until the view exists.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null)
            showFavorites();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. A second unbind would throw.
        unbinder.unbind();
    }

    private void showFavorites() {
        List<Pray> prays = Pray.getFavorites();
        // Visibility is set in both directions here, so the empty layout hides again once a
        // favourite exists.
        noFavorite.setVisibility(prays.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty-state layout is passed to the adapter too.
        recyclerView.setAdapter(new FavoriteAdapter(getActivity(), prays, noFavorite));
    }
}
