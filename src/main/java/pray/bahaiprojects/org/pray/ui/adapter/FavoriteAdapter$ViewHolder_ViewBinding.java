/*
 * Connects the view fields of a FavoriteAdapter.ViewHolder to the views in its row layout, and
 * releases them again. The constructor looks up each id within source, the row view. It fails at
 * once if a view is missing or has the wrong type, and the message names the field. unbind clears
 * every field and the target, so a second call throws IllegalStateException.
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

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteAdapter.ViewHolder target;

  @UiThread
  public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.prayTv = Utils.findRequiredViewAsType(source, R.id.pray_tv, "field 'prayTv'", TextView.class);
    target.favoriteImg = Utils.findRequiredViewAsType(source, R.id.favorite_img, "field 'favoriteImg'", ImageView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.praySourceTv = Utils.findRequiredViewAsType(source, R.id.pray_source_tv, "field 'praySourceTv'", TextView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; the check is what rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayTv = null;
    target.favoriteImg = null;
    target.shareImg = null;
    target.praySourceTv = null;
    target.moreImg = null;
  }
}
