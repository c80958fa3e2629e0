/*
 * Shows a one-screen guide as a dialog with a single button that closes it. Closing it in any way
 * sets the pray guide flag in preferences.
 */
package pray.bahaiprojects.org.pray.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.util.PreferenceHelper;

/**
 * Guide shown on the first reading of a prayer; once closed it is not shown again.
 */
public class PrayDetailGuideFragment extends DialogFragment {
    private Unbinder unbinder;

    public static PrayDetailGuideFragment newInstance() {
        return new PrayDetailGuideFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pray_detail_guide, container, false);
        // Keeps the unbinder so onDestroyView can release the button binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.got_it_btn)
    public void onClick() {
        // Goes through onDismiss like any other way of closing the dialog.
        dismiss();
    }

    /**
     * Runs for every dismissal, including a cancel by the back key, so the flag is set even when
     * the button is never pressed.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PreferenceHelper.setPrayGuide(true);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Must run only once per bind. A second call would throw IllegalStateException.
        unbinder.unbind();
    }
}
