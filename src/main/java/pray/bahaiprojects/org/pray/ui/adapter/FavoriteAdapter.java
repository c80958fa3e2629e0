/*
 * Lists favourite prayers in a RecyclerView and shows an empty-state layout once the list runs
 * out. Each row shows the prayer and its source. Its buttons open the prayer in PrayActivity,
 * share it, unfavourite it, or open a BottomSheet that receives this same list and adapter. The
 * constructor's list is kept by reference, so removals here change the caller's list too, and the
 * sheet and the adapter work on the same positions.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.activities.MainActivity;
import pray.bahaiprojects.org.pray.ui.activities.PrayActivity;
import pray.bahaiprojects.org.pray.util.BottomSheet;
import pray.bahaiprojects.org.pray.util.Utils;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;
    /**
     * This empty list is always replaced by the constructor's argument.
     */
    private List<Pray> prays = new ArrayList<>();
    private LayoutInflater inflater;
    private LinearLayout noFavorite;

    public FavoriteAdapter(Context context, List<Pray> prays, LinearLayout noFavorite) {
        this.prays = prays;
        this.context = context;
        this.noFavorite = noFavorite;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.favorite_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Removes the row at position and redraws every row. When the last row goes, the empty-state
     * layout is shown; nothing here hides it again.
     */
    public void updateFavorite(int position) {
        prays.remove(position);
        notifyDataSetChanged();
        if (prays.size() == 0)
            noFavorite.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pray pray = prays.get(position);
        // Restored on each bind because a recycled holder may have been hidden for a prayer
        // without a source.
        holder.praySourceTv.setVisibility(View.VISIBLE);
        // Blank or whitespace-only text leaves the row empty, not showing a recycled holder's text.
        holder.prayTv.setText("");
        if (!TextUtils.isEmpty(pray.getPray().trim()))
            holder.prayTv.setText(pray.getPray().trim());
        // 0 tints the heart gray; any other value tints it red.
        if (pray.getFavorite() == 0)
            holder.favoriteImg.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        else
            holder.favoriteImg.setColorFilter(ContextCompat.getColor(context, R.color.red));
        // A null source throws on trim, and the catch hides the source line instead.
        try {
            holder.praySourceTv.setText(pray.getSource().trim());
        } catch (NullPointerException e) {
            holder.praySourceTv.setVisibility(View.GONE);
        }

        holder.favoriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position goes stale after earlier removals
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION)
                    return;
                // Toggles the prayer's stored favourite state and then drops its row.
                // notifyItemRemoved updates only that row, rather than redrawing the whole list.
                pray.updateFavorite();
                prays.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                if (prays.size() == 0)
                    noFavorite.setVisibility(View.VISIBLE);

            }
        });
        holder.prayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prayIntent = new Intent(context, PrayActivity.class);
                // PrayActivity reads the prayer back as a Serializable under this same key.
                prayIntent.putExtra("PRAY", pray);
                context.startActivity(prayIntent);
            }
        });
        holder.shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Shares the trimmed prayer, a space and a newline, then the source. If the
                    // source is null, the catch shares the text again with an empty source.
                    Utils.share(context, String.format("%s \n%s", pray.getPray().trim()
                            , pray.getSource().trim()));
                } catch (NullPointerException e) {
                    Utils.share(context, String.format("%s \n%s", pray.getPray().trim()
                            , ""));
                }
            }
        });
        holder.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrayApp.getInstance().trackEvent("Pray", "Favorite", "press more button");

                // The current position is passed, as the bound one is stale after earlier removals.
                // The context must be a MainActivity or the cast fails.
                BottomSheet bottomSheet = BottomSheet.getInstance("PRAY", pray, holder.getAdapterPosition(), prays, FavoriteAdapter.this);
                bottomSheet.show(((MainActivity) context).getSupportFragmentManager(),
                        context.getString(R.string.custom_bottom_sheet));
            }
        });
    }

    @Override
    public int getItemCount() {
        return prays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pray_tv)
        TextView prayTv;
        @BindView(R.id.favorite_img)
        ImageView favoriteImg;
        @BindView(R.id.share_img)
        ImageView shareImg;
        @BindView(R.id.pray_source_tv)
        TextView praySourceTv;
        @BindView(R.id.more_img)
        ImageView moreImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
