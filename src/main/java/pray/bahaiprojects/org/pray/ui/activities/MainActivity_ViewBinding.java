/*
 * Connects MainActivity's toolbar, tabs and view pager to their views by id and routes the
 * my-prays button to the activity's onClick. unbind clears all of this exactly once.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields and the click of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View myPraysBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of everything the activity's layout holds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the tree or the view has
    // the wrong type. The quoted description is used in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_prays_btn, "method 'onClick'");
    myPraysBtnView = view;
    // Debounced, so taps arriving before the posted reset runs are dropped and the activity gets
    // one onClick per tap burst.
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
    MainActivity target = this.target;
    // Guards against a second unbind, which throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;

    // Detaching the listener releases the button's reference to the activity.
    myPraysBtnView.setOnClickListener(null);
    myPraysBtnView = null;
  }
}
