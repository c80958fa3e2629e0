/*
 * Lists prayers in a RecyclerView and shows a placeholder layout once none remain. Each row shows
 * the prayer and its source. Tapping the text opens PrayActivity, the edit button opens
 * AddPrayActivity with that prayer, and the more button opens a BottomSheet. The sheet is given
 * this adapter and the row's current position. removePray deletes a prayer and removes its row
 * together. The list belongs to the caller and is kept by reference.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import pray.bahaiprojects.org.pray.ui.activities.AddPrayActivity;
import pray.bahaiprojects.org.pray.ui.activities.MyPraysActivity;
import pray.bahaiprojects.org.pray.ui.activities.PrayActivity;
import pray.bahaiprojects.org.pray.util.BottomSheet;

public class MyPrayDetailAdapter extends RecyclerView.Adapter<MyPrayDetailAdapter.ViewHolder> {

    private Context context;
    private List<Pray> prays = new ArrayList<>();
    private LayoutInflater inflater;
    private LinearLayout noPrayLay;

    public MyPrayDetailAdapter(Context context, List<Pray> prays, LinearLayout noPrayLay) {
        this.prays = prays;
        this.context = context;
        this.noPrayLay = noPrayLay;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_pray_detail_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pray pray = prays.get(position);
        // Reset on every bind, since a recycled holder may have been hidden for a prayer with no
        // source.
        holder.praySourceTv.setVisibility(View.VISIBLE);
        // Blank text leaves the row empty, not showing a recycled holder's text.
        holder.prayTv.setText("");
        if (!TextUtils.isEmpty(pray.getPray().trim()))
            holder.prayTv.setText(pray.getPray().trim());

        // Calling trim on a null source throws, and the catch hides the source line for that row.
        try {
            holder.praySourceTv.setText(pray.getSource().trim());
        } catch (NullPointerException e) {
            holder.praySourceTv.setVisibility(View.GONE);
        }

        holder.prayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent prayIntent = new Intent(context, PrayActivity.class);
                // Uses the same "PRAY" key that PrayActivity reads back as a Serializable.
                prayIntent.putExtra("PRAY", pray);
                context.startActivity(prayIntent);

            }
        });
        holder.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrayApp.getInstance().trackEvent("Pray", "MyPrayDetail", "press more button");

                // Passes the current position, as the bound one is stale after earlier removals.
                // The context must be a MyPraysActivity.
                BottomSheet bottomSheet = BottomSheet.getInstance("MY_PRAY", pray, holder.getAdapterPosition(), MyPrayDetailAdapter.this);
                bottomSheet.show(((MyPraysActivity) context).getSupportFragmentManager(),
                        context.getString(R.string.custom_bottom_sheet));
            }
        });
        holder.editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrayApp.getInstance().trackEvent("Pray", "MyPrayDetail", "press edit button");

                Intent addPrayIntent = new Intent(context, AddPrayActivity.class);
                // These two extra keys, IS_NEW and PRAY, must match the ones AddPrayActivity
                // reads.
                addPrayIntent.putExtra("IS_NEW", false);
                addPrayIntent.putExtra("PRAY", pray);
                context.startActivity(addPrayIntent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return prays.size();
    }

    /**
     * Deletes the prayer through deletePray, then drops its row. position must be the row's
     * current adapter position; otherwise the wrong entry is removed, or a position past the end
     * throws IndexOutOfBoundsException. When the list empties, the placeholder layout is shown.
     */
    public void removePray(Pray pray, int position) {
        pray.deletePray();
        prays.remove(position);
        notifyItemRemoved(position);
        if (prays.size() == 0)
            noPrayLay.setVisibility(View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pray_tv)
        TextView prayTv;
        @BindView(R.id.edit_img)
        ImageView editImg;
        /**
         * Bound to the share_img id, yet it is the button that opens the BottomSheet.
         */
        @BindView(R.id.share_img)
        ImageView moreImg;
        @BindView(R.id.pray_source_tv)
        TextView praySourceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
