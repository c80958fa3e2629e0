/*
 * Connects a BottomSheet to its inflated layout. For each of the seven action rows, it finds the
 * view by id (failing if the id is missing), casts it to LinearLayout, stores it in the sheet's
 * field and sets a click listener that forwards to the sheet's onClick. The views are also kept
 * here so that unbind() can remove those listeners. ButterKnife.bind in BottomSheet.onCreateView
 * creates this binding and returns it as the Unbinder that onDestroyView calls.
 */
package pray.bahaiprojects.org.pray.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

public class BottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private BottomSheet target;

  /**
   * Kept only so that unbind can remove each view's listener.
   */
  private View sharePrayView;
  private View errorPrayView;
  private View editMyPrayView;
  private View deleteMyPrayView;
  private View archiveMyPrayView;
  private View favoritePrayView;
  private View unFavoritePrayView;

  /**
   * Must run on the main thread, since it reads views and sets listeners on them.
   */
  @UiThread
  public BottomSheet_ViewBinding(final BottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.share_pray, "field 'sharePray' and method 'onClick'");
    // Fails with the field name when the view found is not a LinearLayout.
    target.sharePray = Utils.castView(view, R.id.share_pray, "field 'sharePray'", LinearLayout.class);
    sharePrayView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after a handled
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, and BottomSheet.onClick tells the rows apart by its id.
        target.onClick(clickedView);
      }
    });
    // The other six rows are bound the same way, and each one forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.error_pray, "field 'errorPray' and method 'onClick'");
    target.errorPray = Utils.castView(view, R.id.error_pray, "field 'errorPray'", LinearLayout.class);
    errorPrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_my_pray, "field 'editMyPray' and method 'onClick'");
    target.editMyPray = Utils.castView(view, R.id.edit_my_pray, "field 'editMyPray'", LinearLayout.class);
    editMyPrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_my_pray, "field 'deleteMyPray' and method 'onClick'");
    target.deleteMyPray = Utils.castView(view, R.id.delete_my_pray, "field 'deleteMyPray'", LinearLayout.class);
    deleteMyPrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.archive_my_pray, "field 'archiveMyPray' and method 'onClick'");
    target.archiveMyPray = Utils.castView(view, R.id.archive_my_pray, "field 'archiveMyPray'", LinearLayout.class);
    archiveMyPrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_pray, "field 'favoritePray' and method 'onClick'");
    target.favoritePray = Utils.castView(view, R.id.favorite_pray, "field 'favoritePray'", LinearLayout.class);
    favoritePrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_favorite_pray, "field 'unFavoritePray' and method 'onClick'");
    target.unFavoritePray = Utils.castView(view, R.id.un_favorite_pray, "field 'unFavoritePray'", LinearLayout.class);
    unFavoritePrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomSheet target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the sheet's references to the row views, which belong to the destroyed layout.
    target.sharePray = null;
    target.errorPray = null;
    target.editMyPray = null;
    target.deleteMyPray = null;
    target.archiveMyPray = null;
    target.favoritePray = null;
    target.unFavoritePray = null;

    // Removing each listener breaks the link from the view back to the sheet held inside the
    // listener.
    sharePrayView.setOnClickListener(null);
    sharePrayView = null;
    errorPrayView.setOnClickListener(null);
    errorPrayView = null;
    editMyPrayView.setOnClickListener(null);
    editMyPrayView = null;
    deleteMyPrayView.setOnClickListener(null);
    deleteMyPrayView = null;
    archiveMyPrayView.setOnClickListener(null);
    archiveMyPrayView = null;
    favoritePrayView.setOnClickListener(null);
    favoritePrayView = null;
    unFavoritePrayView.setOnClickListener(null);
    unFavoritePrayView = null;
  }
}
