/*
 * Finds the words of a pray's text that have an exact dictionary match and stores their character
 * ranges as JSON. It also shows a simple meaning popup.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.Context;
import android.util.Log;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.PrayDetail;
import pray.bahaiprojects.org.pray.data.models.Words;

public class PrayHelper {

    /**
     * Splits on single spaces, so two spaces in a row give an empty token whose length 0 still
     * adds 1 to the offset.
     */
    public static void findAndSyncLinkWords(Pray pray) {
        // Periods are removed from each word for the look-up; offsets count positions in the
        // whole text.
        String[] wordsArray = pray.getPray().split(" ");
        ArrayList<PrayDetail> prayWords = new ArrayList<>();
        ArrayList<String> searchedWords = new ArrayList<>();
        int offset = 0;
        // Example with "a. b": "a" spans 0 to 1, then offset becomes 3, so "b" spans 3 to 4.
        for (String text : wordsArray) {
            String word = text.replace(".", "");
            // A repeated word is looked up once, so only its first occurrence gets a link.
            if (!searchedWords.contains(word)) {
                Log.i("findAndSyncLinkWords: ", word + " nabud");
                List<Words> res = Words.getExactResult(word);
                // Both a null result and an empty result mean no link for this word.
                if (res != null && res.size() > 0) {
                    PrayDetail prayDetail = new PrayDetail(offset, offset + word.length(), word);
                    prayWords.add(prayDetail);
                }
                // Words are recorded even with no match, so a repeated unmatched word is not
                // searched again.
                searchedWords.add(word);
            } else
                Log.i("findAndSyncLinkWords: ", word + " bud");
            // Advances past the word, its periods and one space.
            offset += text.length() + 1;
        }
        // The list of start, end and word ranges is serialized; with no matches it becomes "[]".
        String json = new Gson().toJson(prayWords);
        // The same JSON is set on the in-memory object and saved to the stored record keyed by
        // getPrayId().
        pray.setLinkWords(json);
        Pray.updateLinkWords(json, pray.getPrayId());
    }

    /**
     * The meaning argument fills the title and the word fills the body; the single close button
     * has no callback.
     */
    public static void showWordMeaningDialog(String word, String meaning, final Context context) {
        new MaterialDialog.Builder(context)
                .title(meaning)
                .titleGravity(GravityEnum.END)
                .content(word)
                .contentGravity(GravityEnum.END)
                .positiveText(context.getString(R.string.close_dialog))
                .positiveColorRes(R.color.colorPrimary)
                .titleColorRes(R.color.black)
                .show();
    }
}
