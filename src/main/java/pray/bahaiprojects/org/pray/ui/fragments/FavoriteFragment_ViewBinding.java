/*
 * Sets FavoriteFragment's list and empty-state fields from the fragment's inflated view, and nulls
 * them again in unbind, which may be called only once.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields of FavoriteFragment.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  @UiThread
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is not in the given view or the view has the wrong
    // type. The quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noFavorite = Utils.findRequiredViewAsType(source, R.id.no_favorite, "field 'noFavorite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views it no longer shows.
    target.recyclerView = null;
    target.noFavorite = null;
  }
}
