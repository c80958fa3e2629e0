/*
 * Lets the user add a new pray or edit an existing one, depending on the IS_NEW extra; a PRAY
 * extra prefills the fields. Saving requires a non-empty trimmed body. A new pray is inserted, its
 * id is read back, and background threads sync link words and link it to subject 0. The main
 * thread then either offers to send it or finishes. An edit updates the row, syncs link words,
 * then finishes. Finishing closes the running MyPraysActivity and starts a fresh one.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.PraySubject;
import pray.bahaiprojects.org.pray.util.DialogHelper;
import pray.bahaiprojects.org.pray.util.PrayHelper;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddPrayActivity extends AppCompatActivity {

    @BindView(R.id.bug_description_edt)
    EditText prayBodyEdt;

    @BindView(R.id.resource_edt)
    EditText resourceEdt;

    //toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String prayResource;
    private String prayBody;
    private ActionBar actionBar;
    /**
     * Chooses between the insert path and the update path in onClick.
     */
    private boolean isNew;
    private MaterialDialog loading;
    /**
     * Set only when a PRAY extra is present; the edit path uses it without a null check.
     */
    private Pray pray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pray);

        ButterKnife.bind(this);

        // Assumes the launching Intent carries extras; without them getExtras() returns null and
        // this line throws.
        isNew = this.getIntent().getExtras().getBoolean("IS_NEW");

        if (this.getIntent().getExtras().getSerializable("PRAY") != null) {
            pray = (Pray) this.getIntent().getExtras().getSerializable("PRAY");
            resourceEdt.setText(pray.getSource());
            prayBodyEdt.setText(pray.getPray());
        }

        // toolbar
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // titles
        if (isNew)
            actionBar.setTitle(R.string.add_pray);
        else
            actionBar.setTitle(R.string.edit_pray);

        // Created once here, shown in onClick and dismissed from the runnables posted back to the
        // main thread.
        loading = DialogHelper.loadingDialog(this);
    }

    @OnClick(R.id.btn_save)
    public void onClick() {

        // Counted on every tap, before validation, so empty submissions are tracked too.
        PrayApp.getInstance().trackEvent("MyPray", "AddPray", "add pray");

        prayBody = prayBodyEdt.getText().toString().trim();
        prayResource = resourceEdt.getText().toString().trim();

        // A blank or whitespace-only body does nothing: no message and no loading dialog.
        if (!TextUtils.isEmpty(prayBody)) {

            loading.show();

            if (isNew) {

                // Built with favorite 0 and no id; the id is only known after the insert.
                final Pray newPray = new Pray(prayBody, 0, prayResource);

                // Add pray
                Pray.insertPray(newPray);

                // get last id added and set LINK-WORDS for pray
                final int id = Pray.getMaxId();
                // The id is set on newPray before the threads start, because both the link-word
                // sync and the send dialog receive this object.
                newPray.setPrayId(id);

                // Created on the UI thread, so the runnables posted to it run on the main thread,
                // where dialogs may be touched.
                final Handler mHandler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The outer thread does not wait for this one, so the dialog or finish can
                        // happen before link-word syncing completes.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PrayHelper.findAndSyncLinkWords(newPray);
                            }
                        }).start();

                        // link the new pray to subject 0
                        PraySubject.insert(0, id);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loading.dismiss();
                                // When this preference is false, the send dialog is skipped and
                                // the screen finishes straight away.
                                if (PreferenceHelper.getServerRequest()) {
                                    MaterialDialog customAlert = DialogHelper.sendPrayCustomAlert(AddPrayActivity.this, newPray, false);
                                    customAlert.show();
                                } else {
                                    finishProcess();
                                }
                            }
                        });

                    }
                }).start();
            } else {
                // Updates the in-memory object as well, because updatePray changes only the
                // database row.
                pray.setPray(prayBody);
                pray.setSource(prayResource);
                pray.updatePray(prayBody, prayResource);

                final Handler mHandler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the sync runs before finishing is posted, so, unlike the new-pray
                        // path, the screen closes only after syncing returns.
                        PrayHelper.findAndSyncLinkWords(pray);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loading.dismiss();
                                finishProcess();
                            }
                        });

                    }
                }).start();
            }
        }
    }

    /**
     * Requires a live MyPraysActivity instance from getInstance(). That instance is finished and a
     * new one is started, so the new one runs onCreate again before this screen closes.
     */
    public void finishProcess() {
        MyPraysActivity.getInstance().finish();
        Intent i = new Intent(AddPrayActivity.this, MyPraysActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font settings apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, including returning from another screen.
        PrayApp.getInstance().trackScreenView(AddPrayActivity.class.getSimpleName());
    }

}
