/*
 * Shows a list of Words in a RecyclerView where each row is one word, and tapping it opens a
 * dialog with the word and its definition. update swaps the list and search text and redraws all
 * rows. While the search text is null, words appear plain; otherwise searchFilter colors the first
 * match red, in the word or else in its stripped form.
 */
package pray.bahaiprojects.org.pray.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.util.DialogHelper;

public class WordsAdapter extends RecyclerView.Adapter<WordsAdapter.ViewHolder> {
    private List<Words> words = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String searchText = null;

    /**
     * The search text starts null, so rows show plain words until update supplies one.
     */
    public WordsAdapter(Context context, List<Words> words) {
        this.words = words;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void update(List<Words> words, String searchText) {
        this.words = words;
        this.searchText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public WordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.word_list_item, parent, false);
        return new WordsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordsAdapter.ViewHolder holder, int position) {
        final Words word = words.get(position);
        // Only null means no search here; any non-null text goes through searchFilter.
        if (searchText == null) {
            holder.wordTv.setText(word.getWord());
        } else {
            searchFilter(searchText, word.getWordStrip(), word.getWord(), holder.wordTv);
        }
        // The listener captures this row's word, so each bind gives a recycled holder a fresh
        // listener for its new item.
        holder.wordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.wordMeaningDialog(context, word.getWord(), word.getDefinition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * Marks only the first occurrence. When search is found in word, the word itself is shown with
     * that span; for example, search ab in xaby colors 1–3. Otherwise the row shows strip instead
     * of word, with the span placed at the first occurrence in strip.
     */
    private void searchFilter(String search, String strip, String word, TextView wordTv) {
        int startPos = word.indexOf(search);
        int endPos = startPos + search.length();
        if (startPos > -1) {
            Spannable wordText = new SpannableString(word);
            wordText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordTv.setText(wordText);
        } else {
            startPos = strip.indexOf(search);
            endPos = startPos + search.length();
            Spannable wordText = new SpannableString(strip);
            wordText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordTv.setText(wordText);
        }
    }

    /**
     * Fields stay non-private because ButterKnife.bind assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.word_tv)
        TextView wordTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
