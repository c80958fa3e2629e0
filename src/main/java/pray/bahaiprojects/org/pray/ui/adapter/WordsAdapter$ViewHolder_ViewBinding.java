/*
 * Fills the single text field of a WordsAdapter.ViewHolder from the row view when ButterKnife.bind
 * runs, and clears it on unbind. The lookup fails, naming the field, if the id is absent or the
 * view is not a TextView. A second unbind throws.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pray.bahaiprojects.org.pray.R;

public class WordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordsAdapter.ViewHolder target;

  @UiThread
  public WordsAdapter$ViewHolder_ViewBinding(WordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordTv = null;
  }
}
