package pray.bahaiprojects.org.pray.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.files.FileInfo;

import java.util.Arrays;
import java.util.List;

import pray.bahaiprojects.org.pray.R;

/**
 * State is static, so a second doUpdate call replaces the stored receiver of the first; each
 * receiver compares with the id of its own download.
 */
public class Updater {
    private static BroadcastReceiver receiverDownloadComplete;
    private static DownloadManager downloadManager;

    public static void checkAppUpdate(final Context context) {
        try {
            Backendless.Files.listing("/web/apk", "*.apk", false, new AsyncCallback<List<FileInfo>>() {
                @Override
                public void handleResponse(List<FileInfo> response) {
                    for (FileInfo file : response) {
                        String name = file.getName();
                        // Expects names like "app-9.apk": the text between the first "-" and first
                        // "." is the version; a name without these throws and, being inside the
                        // async callback, is not caught by the try below.
                        String version = name.substring(name.indexOf("-") + 1, name.indexOf("."));
                        int versionId = Integer.parseInt(version);
                        // Any file whose number is above 8 starts a download, and several newer
                        // files each start one.
                        int currentVersion = 8;
                        if (versionId > currentVersion) {
                            // a newer app version is on the server
                            doUpdate(context, file.getPublicUrl());
                        }
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    // errors are ignored
                }
            });
        } catch (Exception ignored) {
            // errors are ignored
        }
    }

    private static void doUpdate(final Context context, String publicUrl) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri Download_Uri = Uri.parse(publicUrl);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String appName = context.getResources().getString(R.string.app_name);
        request.setTitle(appName + context.getString(R.string.new_version));

//Set the local destination for the downloaded file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(context.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, appName + ".apk");

//Enqueue a new download and save the referenceId
        final long reference = downloadManager.enqueue(request);
        // The receiver unregisters itself once its download has completed.
        receiverDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

        /*
         * Get the id of download which has completed
         */
                long referenceId = intent.getLongExtra(DownloadManager
                        .EXTRA_DOWNLOAD_ID, -1);
        /*
         * Check if the id is matching with the one
         * we are interested in
         */
                if (reference == referenceId) {
                    context.unregisterReceiver(this);
                    /*
                     * Open the installer for the downloaded apk
                     * when it is this app, signed with the same key
                     */
                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    String apkPath = downloadedFilePath(manager, reference);
                    // The installer opens only for a file that exists and whose package name and
                    // signatures equal the installed app's.
                    if (apkPath == null || !isSignedLikeThisApp(context, apkPath)) {
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(manager.getUriForDownloadedFile(reference),
                            "application/vnd.android.package-archive");
                    // NEW_TASK because the context may not be an activity; the read grant lets the
                    // installer open the content URI that the download manager gives.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(install);

                }
            }
        };

//register receiver for when .apk download is complete
        context.registerReceiver(receiverDownloadComplete, filter);
    }

    private static String downloadedFilePath(DownloadManager manager, long id) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            // COLUMN_LOCAL_URI is a file URI; getPath gives the filesystem path the package
            // manager reads.
            return localUri == null ? null : Uri.parse(localUri).getPath();
        } finally {
            // Closed on every path, including the early return on an empty cursor.
            cursor.close();
        }
    }

    private static boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the whole signature set in order, so an archive with no
            // signatures never matches.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
