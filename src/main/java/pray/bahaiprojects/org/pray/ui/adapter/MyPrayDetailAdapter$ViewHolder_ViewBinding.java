/*
 * Connects the view fields of a MyPrayDetailAdapter.ViewHolder to its row views, and releases them
 * again. The constructor finds each required view by id within source. It fails at once if a view
 * is missing or has another type. unbind nulls every field and the target, so unbinding twice
 * throws IllegalStateException.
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

public class MyPrayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPrayDetailAdapter.ViewHolder target;

  @UiThread
  public MyPrayDetailAdapter$ViewHolder_ViewBinding(MyPrayDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.prayTv = Utils.findRequiredViewAsType(source, R.id.pray_tv, "field 'prayTv'", TextView.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
    // moreImg is looked up by the share_img id, which matches the annotation in the ViewHolder.
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'moreImg'", ImageView.class);
    target.praySourceTv = Utils.findRequiredViewAsType(source, R.id.pray_source_tv, "field 'praySourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrayDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayTv = null;
    target.editImg = null;
    target.moreImg = null;
    target.praySourceTv = null;
  }
}
