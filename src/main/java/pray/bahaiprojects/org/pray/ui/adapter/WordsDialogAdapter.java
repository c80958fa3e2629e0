/*
 * Lists Words with their definitions in a RecyclerView, each row having a copy button and a
 * divider below all but the last row. The list is fixed at construction, since no method replaces
 * it. Copying puts the word and definition, untrimmed, on the clipboard via Utils.copyToClipboard.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.util.Utils;

public class WordsDialogAdapter extends RecyclerView.Adapter<WordsDialogAdapter.ViewHolder> {
    private List<Words> words = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public WordsDialogAdapter(Context context, List<Words> words) {
        this.words = words;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WordsDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.word_list_dialog_item, parent, false);
        return new WordsDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordsDialogAdapter.ViewHolder holder, int position) {
        final Words word = words.get(position);
        // Both branches are needed because a recycled holder may still have the divider hidden
        // from an earlier last row; for example, with 5 words only position 4 hides it.
        if (position == words.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Word and definition must be non-null, since trim is called on them; the text is trimmed
        // only for display.
        holder.wordTv.setText(word.getWord().trim());
        holder.descriptionTv.setText(word.getDefinition().trim());
        holder.copyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder share = new StringBuilder();
                // For word w and definition d this yields the line "w : " followed by " d " on the
                // next line, ending with a line break.
                share.append(String.format("%s : \n %s \n", word.getWord(), word.getDefinition()));
                Utils.copyToClipboard("", share.toString(), context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.word_tv)
        TextView wordTv;
        @BindView(R.id.copy_img)
        ImageView copyImg;
        @BindView(R.id.description_tv)
        TextView descriptionTv;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
