package com.talvetor.palmHospital.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package from the link the server gave into the app's cache
 * folder, one request at a time on the service's worker thread.
 */
public class NewVersionDownloadService extends IntentService {

    static final String EXTRA_DOWNLOAD_LINK = "com.talvetor.palm.hbszlhospital.extra.DOWNLOAD_LINK";

    static final String FILE_NAME = "update.apk";

    private static volatile boolean downloading = false;

    public NewVersionDownloadService() {
        super("NewVersionDownloadService");
    }

    public static Intent createIntent(Context context, String downloadLink) {
        Intent intent = new Intent(context, NewVersionDownloadService.class);
        intent.putExtra(EXTRA_DOWNLOAD_LINK, downloadLink);
        return intent;
    }

    static boolean isDownloading() {
        return downloading;
    }

    /**
     * The downloaded package, or a file that does not exist yet.
     */
    public static File getDownloadFile(Context context) {
        return new File(context.getCacheDir(), FILE_NAME);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Marked before the worker thread picks the request up, so the settings screen sees it at
        // once.
        downloading = true;
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String link = intent.getStringExtra(EXTRA_DOWNLOAD_LINK);
        try {
            download(link, getDownloadFile(this));
        } catch (IOException e) {
            Log.e("NewVersionDownloadService", "download failed: " + link, e);
        } finally {
            downloading = false;
        }
    }

    private void download(String link, File target) throws IOException {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
    }
}
