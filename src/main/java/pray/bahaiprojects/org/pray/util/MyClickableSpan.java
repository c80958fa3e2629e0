/*
 * Clickable text span that opens the word-meaning popup for its stored list of Words and draws no
 * underline.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.data.models.Words;

public class MyClickableSpan extends ClickableSpan {
    private Context context;
    private List<Words> words;

    public MyClickableSpan(List<Words> words, Context context) {
        this.context = context;
        this.words = words;
    }

    @Override
    public void onClick(View tv) {
        PrayApp.getInstance().trackEvent("Pray", "Pray", "click on start words");
        // The whole list is passed, so one match shows a definition and several show the list
        // view.
        DialogHelper.PraysWordMeaningDialog(context, words);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the base ClickableSpan link colour and underline are not
        // applied; the text keeps its own colour.
        textPaint.setUnderlineText(false);
    }
}
