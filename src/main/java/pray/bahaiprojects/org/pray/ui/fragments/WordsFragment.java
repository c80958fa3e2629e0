/*
 * Lists the words in a RecyclerView and filters them by the text typed in a SearchView. The full
 * list is loaded on a background thread whenever the fragment becomes visible while no words are
 * held yet, with a loading dialog shown meanwhile. The result is posted back to the main thread,
 * where the adapter is built. After that, each query change or submit asks Words for the matching
 * list and hands it, together with the query, to the adapter, while an empty query restores the
 * whole list. onResume clears the query and hides the keyboard.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.adapter.WordsAdapter;
import pray.bahaiprojects.org.pray.util.DialogHelper;
import pray.bahaiprojects.org.pray.util.Utils;

public class WordsFragment extends Fragment {
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.words_fragment) LinearLayout wordsFragment;
    @BindView(R.id.search_view) SearchView searchView;

    /**
     * Full list from the last load; setUserVisibleHint uses it to decide between loading again and
     * just resetting the adapter.
     */
    private List<Words> allWords;
    /**
     * List last handed to the adapter by a search; replaced on each query.
     */
    private List<Words> wordsList;
    private MaterialDialog loading;
    private Words word;

    private WordsAdapter adapter;
    private Unbinder unbinder;

    public WordsFragment() {
    }

    public static WordsFragment newInstance() {
        return new WordsFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_words, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Shows the search field expanded at once; the focus held by the activity's current view
        // is then cleared.
        searchView.onActionViewExpanded();
        if (getActivity().getCurrentFocus() != null)
            getActivity().getCurrentFocus().clearFocus();

        // Created once per view; only loadWords shows it and dismisses it.
        loading = DialogHelper.loadingDialog(getActivity());

        // Both callbacks need adapter, which exists only after loadWords() has finished; a query
        // event before that is ignored.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                if (adapter == null)
                    return false;
                // An empty submit shows the full list again and passes no query to the adapter.
                if (TextUtils.isEmpty(query)){
                    wordsList = Words.getAllWords();
                    adapter.update(wordsList, null);
                }else{
                    wordsList = Words.getSearchResult(query);
                    adapter.update(wordsList, query);
                }
                // Returning false leaves the SearchView's default handling of the submit in place.
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                if (adapter == null)
                    return false;
                if (TextUtils.isEmpty(newText)){
                    wordsList = Words.getAllWords();
                    adapter.update(wordsList, null);
                }else{
                    wordsList.clear();
                    wordsList = Words.getSearchResult(newText);
                    adapter.update(wordsList, newText);
                }
                return false;
            }
        });

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Clears the text without submitting; the listener still gets onQueryTextChange with the
        // empty text, which restores the full list once the adapter exists.
        searchView.setQuery("", false);
        // Moving focus to the layout keeps it off the search field, and the keyboard is then
        // hidden with this view's window token.
        wordsFragment.requestFocus();

        Utils.hideKeyboard(getActivity(), getView().getWindowToken());

        PrayApp.getInstance().trackScreenView("WordsFragment");

        System.gc();
    }

    /**
     * May be called before onCreateView; with no view yet, the call does nothing and no load
     * starts from it.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getView() != null) {
            // Loads when no words are held, including after an earlier load that returned none;
            // otherwise it shows the full list again and clears the query.
            if (allWords == null || allWords.size() == 0){
                loadWords();
            }else if (adapter != null){
                adapter.update(allWords, null);
                searchView.setQuery("", false);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadWords(){
        wordsList = new ArrayList<>();
        loading.show();
        // The Handler is tied to the thread calling loadWords, the main thread here, so the posted
        // block runs where views may be touched.
        final Handler mHandler = new Handler();
        new Thread(new Runnable() {
            @Override public void run() {
                // Runs off the main thread, so the UI stays responsive while Words.getAllWords
                // works.
                allWords = Words.getAllWords();
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        // The user may have left while the words loaded: the view is gone then,
                        // with nothing left to fill.
                        if (getView() == null)
                            return;
                        adapter = new WordsAdapter(getActivity(), allWords);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(adapter);

                        loading.dismiss();
                    }
                });
            }
        }).start();
    }
}
