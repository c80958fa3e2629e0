/*
 * Shows a list of Pray items in a RecyclerView, each row with the text, an optional source line, a
 * favorite icon and a more button. onBindViewHolder paints a row from the current list and search
 * term, and searchFilter highlights every match of the term in red. The list and term are replaced
 * by update, which redraws all rows, or by updateFavorite, which redraws one. The bottom sheet
 * opened from the more button receives this adapter, the list and the position so it can call
 * back.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.activities.PrayActivity;
import pray.bahaiprojects.org.pray.util.BottomSheet;

public class PrayDetailAdapter extends RecyclerView.Adapter<PrayDetailAdapter.ViewHolder> {
    private List<Pray> prays = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String search = null;

    /**
     * Keeps the caller's list itself rather than a copy; a null or empty search shows the text
     * without highlighting.
     */
    public PrayDetailAdapter(Context context, List<Pray> prays, String search) {
        this.prays = prays;
        this.context = context;
        this.search = search;
        inflater = LayoutInflater.from(context);
    }

    public void update(List<Pray> prays, String search) {
        this.search = search;
        this.prays = prays;
        notifyDataSetChanged();
    }

    /**
     * Used when one item's favorite state changed: only the row at position is rebound, so the new
     * list must hold that item at the same index.
     */
    public void updateFavorite(int position, List<Pray> prays) {
        this.prays = prays;
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pray_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Pray pray = prays.get(position);
        // Reset before binding because a recycled holder may have hidden the source line or shown
        // the text of a previous row.
        holder.praySourceTv.setVisibility(View.VISIBLE);
        holder.prayTv.setText("");
        try {
            // A null or blank text leaves the row empty; the catch absorbs the null case.
            if (!TextUtils.isEmpty(pray.getPray().trim())) {
                if (TextUtils.isEmpty(search)) {
                    holder.prayTv.setText(pray.getPray().trim());
                } else {
                    searchFilter(search, pray.getPray().trim(), holder.prayTv);
                }
            }
        } catch (Exception ignored) {
        }
        // A favorite value of 0 means not favorite and draws the icon gray; any other value draws
        // it red.
        if (pray.getFavorite() == 0) {
            holder.favoriteImg.setColorFilter(ContextCompat.getColor(context, R.color.gray));
        } else {
            holder.favoriteImg.setColorFilter(ContextCompat.getColor(context, R.color.red));
        }
        try {
            // A source of the literal text NULL, or a null source whose trim throws, hides the
            // source line instead of showing it.
            if (!pray.getSource().trim().equals("NULL"))
                holder.praySourceTv.setText(pray.getSource().trim());
            else
                holder.praySourceTv.setVisibility(View.GONE);
        } catch (NullPointerException ignored) {
            holder.praySourceTv.setVisibility(View.GONE);
        }
        holder.favoriteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the model alone does not redraw; notifyItemChanged rebinds the row so
                // the icon color above is recomputed.
                pray.updateFavorite();
                notifyItemChanged(position);
            }
        });
        holder.prayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PrayActivity.class);
                intent.putExtra("PRAY", pray);
                context.startActivity(intent);
            }
        });
        holder.moreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrayApp.getInstance().trackEvent("Pray", "PrayDetail", "press more button");
                BottomSheet bottomSheet = BottomSheet.getInstance("PRAY", pray, position, prays, PrayDetailAdapter.this);
                // The context must be an AppCompatActivity for this cast to succeed, since the
                // sheet is shown through its fragment manager.
                bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), context.getString(R.string.custom_bottom_sheet));
            }
        });
    }

    @Override
    public int getItemCount() {
        return prays.size();
    }

    /**
     * Colors each occurrence of search in text, overlapping ones included, because the next lookup
     * starts one character after the last match start. For text abab ab and search ab, the spans
     * cover 0–2, 2–4 and 5–7; then indexOf returns -1 and the loop stops.
     */
    private void searchFilter(String search, String text, TextView prayTv) {
        Spannable word = new SpannableString(text);
        int startPos = text.indexOf(search);
        int endPos = startPos + search.length();
        while (startPos >= 0) {
            word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPos = text.indexOf(search, startPos + 1);
            endPos = startPos + search.length();
        }
        prayTv.setText(word);
    }

    /**
     * Holds one row's views; the fields stay non-private because ButterKnife.bind fills them
     * directly through the binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pray_tv)
        TextView prayTv;
        @BindView(R.id.favorite_img)
        ImageView favoriteImg;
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
