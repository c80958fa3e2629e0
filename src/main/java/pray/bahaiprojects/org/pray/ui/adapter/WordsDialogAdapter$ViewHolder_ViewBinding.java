/*
 * Fills the four view fields of a WordsDialogAdapter.ViewHolder from a row view when
 * ButterKnife.bind runs, and clears them on unbind. The divider is looked up as a plain View with
 * no type check. The other three must match their TextView or ImageView type, or the lookup fails
 * naming the field.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

public class WordsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordsDialogAdapter.ViewHolder target;

  @UiThread
  public WordsDialogAdapter$ViewHolder_ViewBinding(WordsDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    target.copyImg = Utils.findRequiredViewAsType(source, R.id.copy_img, "field 'copyImg'", ImageView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns a second unbind into an IllegalStateException.
    WordsDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordTv = null;
    target.copyImg = null;
    target.descriptionTv = null;
    target.divider = null;
  }
}
