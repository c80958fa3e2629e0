/*
 * Lists all prayers, or only those matching the search box text. The list is refreshed on each
 * text change, on resume and when the page becomes visible. One adapter is built in onCreateView
 * and refilled through update with the list and the query, or with null when there is no query.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.adapter.PrayDetailAdapter;

/**
 * All prayers with a search box; the list is read again whenever the page is shown, so favourites
 * changed elsewhere show.
 */
public class PraysFragment extends Fragment {
    @BindView(R.id.search_view) SearchView searchView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private PrayDetailAdapter adapter;
    private Unbinder unbinder;

    public static PraysFragment newInstance() {
        return new PraysFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prays, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starts empty. The first real fill happens in onResume.
        adapter = new PrayDetailAdapter(getActivity(), new ArrayList<Pray>(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false leaves submission to the SearchView's own handling. Filtering has
            // already happened in onQueryTextChange.
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke. Clearing the box passes "", which brings back the full
                // list.
                showPrays(newText);
                return false;
            }
        });
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Re-reads with the current query, so a refresh keeps the filter the user typed.
        showPrays(searchView.getQuery().toString());
        PrayApp.getInstance().trackScreenView("PraysFragment");
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until the view exists, because searchView is null before onCreateView binds it.
        if (isVisibleToUser && getView() != null)
            showPrays(searchView.getQuery().toString());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. A second unbind would throw.
        unbinder.unbind();
    }

    private void showPrays(String search) {
        // TextUtils.isEmpty is true for both null and "". For example, "" loads Pray.getAllPrays()
        // with a null query, while "light" loads Pray.getSearchResult("light") with "light" passed
        // on to the adapter.
        if (TextUtils.isEmpty(search))
            adapter.update(Pray.getAllPrays(), null);
        else
            adapter.update(Pray.getSearchResult(search), search);
    }
}
