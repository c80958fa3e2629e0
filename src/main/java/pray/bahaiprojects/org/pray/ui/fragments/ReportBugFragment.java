/*
 * Shows a dialog in which the user picks a bug type from a radio group and types a description
 * about one prayer, then sends both as a Report through BackendLess. The prayer comes in through
 * the arguments set by newInstance and is read back in onCreate. onCreateView binds the views,
 * installs the toolbar as the activity's action bar and turns on the options menu, whose send item
 * calls send(). The toolbar's navigation icon dismisses the dialog, and onDestroyView releases the
 * bindings.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pray.bahaiprojects.org.pray.PrayApp;
import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.Service.BackendLess;
import pray.bahaiprojects.org.pray.data.models.Pray;
import pray.bahaiprojects.org.pray.data.models.Report;
import pray.bahaiprojects.org.pray.util.Constant;

public class ReportBugFragment extends DialogFragment {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bug_type_gp) RadioGroup bugTypeGp;
    @BindView(R.id.bug_description_edt) EditText bugDescriptionEdt;

    private ActionBar actionBar;
    private View view;
    private Unbinder unbinder;
    private Pray pray;

    /**
     * The prayer is kept in the arguments, so onCreate gets it back also after the fragment is
     * recreated by the system.
     */
    public static ReportBugFragment newInstance(Pray pray) {

        ReportBugFragment fragment = new ReportBugFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constant.PRAY, pray);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by each send() call to the button checked at that moment; nothing else in this class
     * reads it.
     */
    private RadioButton selectedRadio;

    /**
     * Returns true once the send item is handled, so the event is consumed; any other item, such
     * as home, gets the default handling and its result.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.send:
                PrayApp.getInstance().trackEvent("Pray", "PrayBug", "press send bug button");
                send();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * The system recreates a fragment through this empty public constructor, so it must stay;
     * newInstance is the way to create one with a prayer.
     */
    public ReportBugFragment() {
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report_bug, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The action bar returned here is the toolbar installed just above, so the up button and
        // title below are set on this dialog's own toolbar.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.report));
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setTitleTextColor(Color.WHITE);
        // The close icon dismisses the dialog rather than navigating the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        // Without this, onCreateOptionsMenu is not called and the send item never appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.bug_report_toolbar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.myDialog);
        // Precondition: the fragment was made through newInstance; created with the empty
        // constructor alone, getArguments() returns null here.
        pray = (Pray) getArguments().getSerializable(Constant.PRAY);
    }

    @Override public void onResume() {
        super.onResume();
        PrayApp.getInstance().trackScreenView("ReportBugFragment");
    }

    private void send() {
        // The checked button's id is looked up in the inflated view, and that button's label
        // becomes the bug type.
        int selectedId = bugTypeGp.getCheckedRadioButtonId();
        selectedRadio = view.findViewById(selectedId);
        String bugType = (String) selectedRadio.getText();
        String bugDescription = bugDescriptionEdt.getText().toString();
        // The app version goes into each report as fixed text.
        String appVersion = "1.8";
        String prayContent = pray.getPray();
        Report report = new Report(bugType, bugDescription, appVersion, prayContent);
        // Sending the report, and what happens to the dialog afterwards, are left to
        // BackendLess.reportBug, which gets the activity and this fragment's dialog.
        BackendLess.reportBug(report, getActivity(), getDialog());
    }
}
