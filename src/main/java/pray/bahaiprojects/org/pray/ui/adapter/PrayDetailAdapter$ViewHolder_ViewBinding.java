/*
 * Fills the four view fields of a PrayDetailAdapter.ViewHolder from a row view and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor reaches this class. Each lookup
 * fails, naming the quoted field, if the id is missing from the row or the view has a different
 * type, and unbind may run only once.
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

public class PrayDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrayDetailAdapter.ViewHolder target;

  @UiThread
  public PrayDetailAdapter$ViewHolder_ViewBinding(PrayDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.prayTv = Utils.findRequiredViewAsType(source, R.id.pray_tv, "field 'prayTv'", TextView.class);
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favorite_img, "field 'favoriteImg'", ImageView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'moreImg'", ImageView.class);
    target.praySourceTv = Utils.findRequiredViewAsType(source, R.id.pray_source_tv, "field 'praySourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling the reference first makes a second unbind throw instead of silently
    // repeating.
    PrayDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayTv = null;
    target.favoriteImg = null;
    target.moreImg = null;
    target.praySourceTv = null;
  }
}
