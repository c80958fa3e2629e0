/*
 * Runs once per process before any activity, setting up the local database, the default
 * preferences, the Backendless client and a connectivity receiver. Other classes reach the app and
 * its preferences through the static getters, which return null until onCreate has stored them.
 * The two tracking methods only write an info line to the log under the PrayApp tag.
 */
package pray.bahaiprojects.org.pray;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.backendless.Backendless;

import pray.bahaiprojects.org.pray.util.NetworkChangeReceiver;

/**
 * Sets up the database, the preferences, the Backendless client and the network receiver.
 * No analytics service is used: events and screens are logged.
 */
public class PrayApp extends Application {
    private static final String TAG = "PrayApp";

    private static PrayApp instance;
    private static SharedPreferences preference;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getInstance already works for anything the later initialisation steps
        // might trigger.
        instance = this;
        ActiveAndroid.initialize(this);
        preference = PreferenceManager.getDefaultSharedPreferences(this);

        // Backendless needs its app id and key before the first save in BackendLess. The id, the
        // key and the server address all come from string resources.
        Backendless.initApp(this, getString(R.string.backendless_app_id), getString(R.string.backendless_key));
        Backendless.setUrl(getString(R.string.backendless_url));

        // Registered on the application itself and not unregistered anywhere in this class, so the
        // receiver hears connectivity broadcasts for the life of the process.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static PrayApp getInstance() {
        return instance;
    }

    public static SharedPreferences getPreference() {
        return preference;
    }

    /**
     * Joins the three parts with " / ". For example, ("Main", "Main", "my prays") logs "event Main
     * / Main / my prays", and a null part prints as "null".
     */
    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label);
    }

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }
}
