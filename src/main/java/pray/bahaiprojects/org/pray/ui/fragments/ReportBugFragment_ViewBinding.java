/*
 * Sets ReportBugFragment's toolbar, bug-type radio group and description field from its view and
 * nulls them in unbind. unbind may run only once.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

/**
 * Hand-written in the form that ButterKnife generates: binds the fields of ReportBugFragment.
 */
public class ReportBugFragment_ViewBinding implements Unbinder {
  private ReportBugFragment target;

  @UiThread
  public ReportBugFragment_ViewBinding(ReportBugFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or its view has the wrong type.
    // The quoted text names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bugTypeGp = Utils.findRequiredViewAsType(source, R.id.bug_type_gp, "field 'bugTypeGp'", RadioGroup.class);
    // The description comes from the bug_description_edt id, the same id the add-prayer screen
    // uses for its body field.
    target.bugDescriptionEdt = Utils.findRequiredViewAsType(source, R.id.bug_description_edt, "field 'bugDescriptionEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBugFragment target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views of the destroyed layout.
    target.toolbar = null;
    target.bugTypeGp = null;
    target.bugDescriptionEdt = null;
  }
}
