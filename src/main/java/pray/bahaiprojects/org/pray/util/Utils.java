/*
 * Static helpers, each of which either gets a system service from the given Context or starts an
 * activity from it: share text through a chooser, copy text with a confirming toast, hide the soft
 * keyboard, and report whether a network is connected.
 */
package pray.bahaiprojects.org.pray.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import pray.bahaiprojects.org.pray.R;

public class Utils {

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the send intent in a chooser makes the system show a picker titled from
        // R.string.share instead of going straight to a default app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void copyToClipboard(String label, String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // label becomes the clip's description, and text is what a paste inserts. The toast then
        // confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no flags, the keyboard is hidden whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static boolean isNetWorkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network means offline. A network that exists but is not connected also
        // gives false.
        return info != null && info.isConnected();
    }
}
