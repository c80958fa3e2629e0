/*
 * Connects AddPrayActivity's view fields and its save button to the views in a layout tree, and
 * undoes that in unbind. The constructor must run after the activity's content view is set, and
 * unbind may be called only once.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields and the click of AddPrayActivity.
 */
public class AddPrayActivity_ViewBinding implements Unbinder {
  private AddPrayActivity target;
  private View btnSaveView;

  @UiThread
  public AddPrayActivity_ViewBinding(AddPrayActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrayActivity_ViewBinding(final AddPrayActivity target, View source) {
    this.target = target;

    View view;
    // The body field is looked up by the bug_description_edt id, so the add screen's layout must
    // hold an EditText with that id. Utils.findRequiredViewAsType throws IllegalStateException if
    // the view is missing or has another type, and the quoted text names the field in that
    // message.
    target.prayBodyEdt = Utils.findRequiredViewAsType(source, R.id.bug_description_edt, "field 'prayBodyEdt'", EditText.class);
    target.resourceEdt = Utils.findRequiredViewAsType(source, R.id.resource_edt, "field 'resourceEdt'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    // The debouncing listener drops clicks until a reset posted to the main thread runs, so a
    // quick double tap calls onClick once.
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
    AddPrayActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayBodyEdt = null;
    target.resourceEdt = null;
    target.toolbar = null;

    // Removing the listener stops the button from keeping the activity reachable after unbinding.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
