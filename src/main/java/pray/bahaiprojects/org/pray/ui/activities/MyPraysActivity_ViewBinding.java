/*
 * Connects MyPraysActivity's toolbar, list and empty-state layout to their views and sends
 * add-button taps to its onClick. Fields stay set until unbind, which may run only once.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields and the click of MyPraysActivity.
 */
public class MyPraysActivity_ViewBinding implements Unbinder {
  private MyPraysActivity target;
  private View addPrayBtnView;

  @UiThread
  public MyPraysActivity_ViewBinding(MyPraysActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPraysActivity_ViewBinding(final MyPraysActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws IllegalStateException at once, naming the field given in
    // quotes, rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noPrayLay = Utils.findRequiredViewAsType(source, R.id.no_pray_lay, "field 'noPrayLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_pray_btn, "method 'onClick'");
    addPrayBtnView = view;
    // Taps arriving before the debounce reset runs on the main thread are ignored, so one quick
    // double tap opens AddPrayActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPraysActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.noPrayLay = null;

    // Without this, the button would still reference the activity through the listener.
    addPrayBtnView.setOnClickListener(null);
    addPrayBtnView = null;
  }
}
