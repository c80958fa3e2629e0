/*
 * Lists the prayers of subject 0, shows an empty-state layout when there are none, and opens
 * AddPrayActivity in new mode from the add button. The activity stores itself in a static field
 * each time it is created, and getInstance returns that instance.
 */
package pray.bahaiprojects.org.pray.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.ui.adapter.MyPrayDetailAdapter;
import pray.bahaiprojects.org.pray.util.Constant;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The user's own prayers, those linked to subject 0. Kept in a static field so that
 * AddPrayActivity can close it before it opens a fresh one.
 */
public class MyPraysActivity extends AppCompatActivity {

    /**
     * Written only in onCreate. It holds the instance created last, or null if none has been
     * created in this process.
     */
    private static MyPraysActivity myPraysActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_pray_lay)
    LinearLayout noPrayLay;

    public static MyPraysActivity getInstance() {
        return myPraysActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prays);
        ButterKnife.bind(this);
        // Set after binding, so an instance returned by getInstance already has its views bound.
        myPraysActivity = this;

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.my_prays);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just finishes this screen instead of going through a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Subject 0 selects the user's own prayers.
        List<Pray> prays = Pray.getPraysByCategory(0);
        // The empty layout is only made visible here, never hidden, so when there are prayers its
        // visibility comes from the layout file.
        if (prays.isEmpty())
            noPrayLay.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the empty-state layout as well as the list.
        recyclerView.setAdapter(new MyPrayDetailAdapter(this, prays, noPrayLay));
    }

    @OnClick(R.id.add_pray_btn)
    public void onClick() {
        PrayApp.getInstance().trackEvent("MyPray", "MyPray", "press add button");
        Intent intent = new Intent(this, AddPrayActivity.class);
        // IS_NEW set to true tells AddPrayActivity that it is adding a new prayer.
        intent.putExtra(Constant.IS_NEW, true);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PrayApp.getInstance().trackScreenView(MyPraysActivity.class.getSimpleName());
    }
}
