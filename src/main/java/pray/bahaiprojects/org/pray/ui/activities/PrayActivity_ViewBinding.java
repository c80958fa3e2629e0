/*
 * Connects PrayActivity's root frame, background image, text view and scroll view to their views
 * and sends back-button taps to its onClick. unbind nulls those four fields and detaches the
 * listener, and it may run only once.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields and the click of PrayActivity.
 */
public class PrayActivity_ViewBinding implements Unbinder {
  private PrayActivity target;
  private View backBtnView;

  @UiThread
  public PrayActivity_ViewBinding(PrayActivity target) {
    // Starts the lookups from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrayActivity_ViewBinding(final PrayActivity target, View source) {
    this.target = target;

    View view;
    // The lookups run in field order, and the first missing or mistyped id throws
    // IllegalStateException with its quoted field name, leaving the later fields unset.
    target.activityPray = Utils.findRequiredViewAsType(source, R.id.activity_pray, "field 'activityPray'", FrameLayout.class);
    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundImg'", ImageView.class);
    target.prayTv = Utils.findRequiredViewAsType(source, R.id.pray_tv, "field 'prayTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // Debounced: after one tap, further taps are dropped until a reset posted to the main thread
    // runs.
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
    PrayActivity target = this.target;
    // After a first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPray = null;
    target.backgroundImg = null;
    target.prayTv = null;
    target.scroll = null;

    // Clearing the listener removes the back button's hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
