/*
 * Routes taps on the guide's got-it button to the fragment's onClick and detaches that route in
 * unbind, which may run only once.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the click of PrayDetailGuideFragment.
 */
public class PrayDetailGuideFragment_ViewBinding implements Unbinder {
  private PrayDetailGuideFragment target;
  private View gotItBtnView;

  @UiThread
  public PrayDetailGuideFragment_ViewBinding(final PrayDetailGuideFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the button is not in the fragment's view. The quoted text
    // names the target method.
    view = Utils.findRequiredView(source, R.id.got_it_btn, "method 'onClick'");
    gotItBtnView = view;
    // Debounced, so a double tap dismisses the dialog only once.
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
    PrayDetailGuideFragment target = this.target;
    // The second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the button from referencing the fragment.
    gotItBtnView.setOnClickListener(null);
    gotItBtnView = null;
  }
}
