/*
 * Shows one prayer, passed in the launching intent's extras under "PRAY", with its linked words
 * made tappable and marked by a star. onCreate shows a loading dialog and starts a worker thread.
 * That thread parses the prayer's link-word JSON and builds the styled text through addStar. A
 * Handler created on the main thread then posts the result back, so the TextView is set and the
 * dialog dismissed there. Horizontal swipes on the scroll view step currentBackground through the
 * twelve looks in setBackground, 0 to 11, and attachBaseContext wraps the context so Calligraphy
 * fonts apply.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.PrayDetail;
import pray.bahaiprojects.org.pray.data.models.Words;
import pray.bahaiprojects.org.pray.ui.fragments.PrayDetailGuideFragment;
import pray.bahaiprojects.org.pray.util.DialogHelper;
import pray.bahaiprojects.org.pray.util.MyClickableSpan;
import pray.bahaiprojects.org.pray.util.OnSwipeTouchListener;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PrayActivity extends AppCompatActivity {

    /**
     * Written by the worker thread and read only inside the runnable that thread posts to the main
     * thread.
     */
    private Spannable spannable;
    private Pray pray;
    private MaterialDialog loading;

    @BindView(R.id.activity_pray)
    FrameLayout activityPray;
    @BindView(R.id.background_img)
    ImageView backgroundImg;
    @BindView(R.id.pray_tv)
    TextView prayTv;
    @BindView(R.id.scroll)
    ScrollView scroll;


    /**
     * Index of the current look for setBackground; the swipe handlers keep it within 0 to 11 and
     * change it by exactly one each time.
     */
    private int currentBackground = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray);
        ButterKnife.bind(this);
        // The guide is shown only until the preference records that it has been seen.
        if (!PreferenceHelper.hasSeenPrayGuide())
            showGuideDialog();
        loading = DialogHelper.loadingDialog(this);
        loading.show();
        // Created here on the main thread, so runnables posted to it run there and may touch
        // views.
        final Handler mHandler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                pray = (Pray) getIntent().getExtras().getSerializable("PRAY");
                final TypeToken typeToken = new TypeToken<List<PrayDetail>>() {
                };
                // Each PrayDetail supplies a word and its first and last character index in the
                // prayer text, which addStar uses to place stars and spans.
                ArrayList<PrayDetail> linkWordsList = new Gson().fromJson(pray.getLinkWords(), typeToken.getType());
                spannable = addStar(linkWordsList, pray.getPray(), prayTv);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        prayTv.setText(spannable);
                        // Without this movement method the clickable spans would not respond to
                        // taps.
                        prayTv.setMovementMethod(LinkMovementMethod.getInstance());
                        loading.dismiss();
                    }
                });

            }
        }).start();

        scroll.setOnTouchListener(new OnSwipeTouchListener(PrayActivity.this) {
            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeRight() {
                // The event is tracked even when already at the first background and nothing
                // changes.
                PrayApp.getInstance().trackEvent("Pray", "Pray", "swipe right");

                // 0 is the lower bound, so a right swipe there changes nothing.
                if (currentBackground != 0) {
                    currentBackground--;
                    setBackground(currentBackground);
                }
            }

            @Override
            public void onSwipeLeft() {
                PrayApp.getInstance().trackEvent("Pray", "Pray", "swipe left");

                // 11 is the highest case in setBackground, so a left swipe stops there.
                if (currentBackground != 11) {
                    currentBackground++;
                    setBackground(currentBackground);
                }
            }

            @Override
            public void onSwipeBottom() {

            }
        });
    }

    private void showGuideDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        PrayDetailGuideFragment.newInstance().show(ft, "guide");
    }

    /**
     * Only cases 0 and 1 set the text colour and scroll tint; cases 2 to 11 change just the image.
     * Because the index moves by one, reaching 2 means passing through 1, so the white text on the
     * black_35 tint carries over. Swiping back to 0 restores black text on white.
     */
    private void setBackground(int currentBackground) {

        switch (currentBackground) {
            case 0:
                backgroundImg.setBackgroundColor(getResources().getColor(R.color.white));
                prayTv.setTextColor(getResources().getColor(R.color.black));
                scroll.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 1:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_1);
                prayTv.setTextColor(getResources().getColor(R.color.white));
                scroll.setBackgroundColor(getResources().getColor(R.color.black_35));
                break;
            case 2:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_2);
                break;
            case 3:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_3);
                break;
            case 4:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_4);
                break;
            case 5:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_5);
                break;
            case 6:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_6);
                break;
            case 7:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_7);
                break;
            case 8:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_8);
                break;
            case 9:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_9);
                break;
            case 10:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_10);
                break;
            case 11:
                backgroundImg.setBackgroundResource(R.drawable.pray_wallpaper_11);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs the wrapped context to apply its font settings to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Inserts a star after each linked word and makes the word clickable
    private Spannable addStar(ArrayList<PrayDetail> linkWord, String text, TextView prayView) {

        // Precondition: the entries are in ascending text order, and their indexes refer to the
        // text before any stars are added. Each earlier star shifts later positions by one, hence
        // the + i. Example: "ab cd" with words [0,2) and [3,5) gets stars at 2 and then at 5+1=6,
        // giving "ab* cd*".
        StringBuilder stringBuilder = new StringBuilder(text);
        int i;
        for (i = 0; i < linkWord.size(); i++) {
            PrayDetail prayDetail = linkWord.get(i);

            int endPos = prayDetail.getLastIndex() + i;
            stringBuilder.insert(endPos, '*');
        }

        Spannable spannable = new SpannableString(stringBuilder);

        // Continuing the example, the spans cover [0,2) "ab" and [4,6) "cd". Because the end is
        // exclusive, each star sits just after its span and is not clickable.
        for (i = 0; i < linkWord.size(); i++) {
            PrayDetail prayDetail = linkWord.get(i);
            // Both ends shift by the i stars inserted before this word.
            int startPos = prayDetail.getFirstIndex() + i;
            int endPos = prayDetail.getLastIndex() + i;

            spannable.setSpan(new MyClickableSpan(Words.getExactResult(prayDetail.getWord()), this), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        // The back button does the same as the system back action.
        onBackPressed();
    }
}
