/*
 * Sets WordsFragment's list, root layout and search box fields from its view and nulls them in
 * unbind. unbind must not be called twice.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields of WordsFragment.
 */
public class WordsFragment_ViewBinding implements Unbinder {
  private WordsFragment target;

  @UiThread
  public WordsFragment_ViewBinding(WordsFragment target, View source) {
    this.target = target;

    // Lookups run in the order shown. The first missing or mistyped view throws
    // IllegalStateException, naming its quoted field, and the fields after it stay unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.wordsFragment = Utils.findRequiredViewAsType(source, R.id.words_fragment, "field 'wordsFragment'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all three fields drops the fragment's references to views that are no longer shown.
    target.recyclerView = null;
    target.wordsFragment = null;
    target.searchView = null;
  }
}
