/*
 * Sets PraysFragment's search box and list fields from its inflated view and clears them in
 * unbind, which may be called only once.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields of PraysFragment.
 */
public class PraysFragment_ViewBinding implements Unbinder {
  private PraysFragment target;

  @UiThread
  public PraysFragment_ViewBinding(PraysFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException, with the quoted field
    // name in the message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraysFragment target = this.target;
    // Throws on a repeated call, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields ends the fragment's references to the old view tree.
    target.searchView = null;
    target.recyclerView = null;
  }
}
