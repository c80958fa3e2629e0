/*
 * Broadcast receiver that only reacts when Utils reports no network. It then either dismisses the
 * shared BackendLess.loading object or, if that is null, shows a toast.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import pray.bahaiprojects.org.pray.R;
import pray.bahaiprojects.org.pray.data.Service.BackendLess;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!Utils.isNetWorkAvailable(context)) {
            // When loading is set, it is dismissed and no toast appears; regaining the network
            // does nothing here.
            if (BackendLess.loading != null)
                BackendLess.loading.dismiss();
            else {
                Toast.makeText(context, R.string.check_your_internet, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
