/*
 * Shares files, links and downloaded images through Android intents and through ShareSDK for
 * QZone. Static helpers make shareable Uris, send one file or a video link, and delete files. The
 * instance methods download on a new Thread through download, then go back to the main thread
 * through HANDLER to post an EventBus event or to open ShareDialog. startToShare matches the
 * picked dialog item by its text to an explicit WeChat or QQ intent, a WeChat Moments intent, or a
 * QZone share. downloadImages adds to the caller's files list on the worker thread, and the main
 * thread reads that list only after the post.
 */
package com.pritania.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.widget.ShareDialog;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

/**
 * Shares files, pictures and videos with other apps, downloading them first when needed.
 */
public class CustomShareUtil {
    private static final String TAG = CustomShareUtil.class.getSimpleName();
    /**
     * Bound to the main looper, so the worker threads' posts run where toasts, dialogs and
     * activity starts can be made.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A Uri other apps may read: through the app's FileProvider from Android 7 on.
     */
    public static Uri getFileUri(Context context, File file) {
        // From Android 7 (API 24) a file Uri given to another app throws FileUriExposedException,
        // so a content Uri from FileProvider is used; the authority must match the provider
        // declared in the app manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.pritania.app.FileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Offers a local file to the apps that can receive its type.
     */
    public static void shareFile(Context context, String path, String title) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type from AppUtils decides which apps are offered in the chooser.
        intent.setType(AppUtils.getMIMEType(file));
        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, file));
        // Lets the receiving app read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Offers the video's address as text.
     */
    public static void shareVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the address is sent as text; nothing is downloaded.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A null title leaves the chooser with the system's default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file, which ends the recursion; the children go first
        // because a folder that still has files in it cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the files in a folder, keeping the folder.
     */
    public void deleteAllFile(String dirPath) {
        // A null path returns at once; a missing folder gives null from listFiles, so nothing
        // happens.
        if (dirPath == null) {
            return;
        }
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Downloads a file into the share folder, then posts JsonEvent "file_downed" whose JSON holds
     * the local path as file_url.
     */
    public void downFile(final Context context, final String url) {
        final File file = new File(FileUtil.appFilePath + "/shareimgages", url.substring(url.lastIndexOf('/') + 1));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O must stay off the main thread, which would throw
                // NetworkOnMainThreadException.
                final boolean ok = download(url, file);
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            JsonObject json = new JsonObject();
                            json.addProperty("file_url", file.getAbsolutePath());
                            // Subscribers get filter "file_downed" and JSON such as
                            // {"file_url":"<app files>/shareimgages/pic.jpg"}.
                            EventBus.getDefault().post(new JsonEvent("file_downed", json.toString()));
                        } else {
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads the pictures into dirPath, adds them to files, and then shares them with text
     * (see startToShare).
     */
    public void downloadImages(final Context context, final List<String> urls, final ArrayList<File> files,
                               final String dirPath, final String text, final boolean withNetImages) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Downloads one by one in order and skips failed ones, so files can end up shorter
                // than urls, or empty, and the share dialog opens anyway.
                for (int i = 0; i < urls.size(); i++) {
                    String url = urls.get(i);
                    // The millisecond time plus the index keeps the names apart even within one
                    // millisecond; for example the third URL becomes "<millis>_2.jpg". The name
                    // always ends in .jpg, whatever the content is.
                    File file = new File(dirPath, System.currentTimeMillis() + "_" + i + ".jpg");
                    if (download(url, file)) {
                        files.add(file);
                    }
                }
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread because startToShare builds a dialog.
                        startToShare(context, text, files, urls, withNetImages);
                    }
                });
            }
        }).start();
    }

    /**
     * Copies text to the clipboard and lets the user pick where to send the files: WeChat or QQ,
     * and with withNetImages also WeChat Moments and QZone (QZone takes the first of urls).
     */
    public void startToShare(final Context context, final String text, final List<File> files,
                             final List<String> urls, boolean withNetImages) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text goes on the clipboard before the dialog shows, so it stays there even when the
        // user cancels.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
        final ShareDialog shareDialog = new ShareDialog(context, withNetImages ? 3 : 2);
        shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shareDialog.dismiss();
                // Uris are built when the item is clicked, one for each downloaded file.
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files) {
                    uris.add(getFileUri(context, file));
                }
                // Each item is a HashMap with the key "ItemText"; the branch is chosen by
                // comparing that label with the string resources, and a label that matches none
                // does nothing.
                Object item = ((HashMap<?, ?>) parent.getItemAtPosition(position)).get("ItemText");
                try {
                    if (context.getString(R.string.share_weChat).equals(item)) {
                        send(context, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", uris, text);
                    } else if (context.getString(R.string.share_qq).equals(item)) {
                        send(context, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", uris, text);
                    } else if (context.getString(R.string.share_weChatMoment).equals(item)) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                        intent.setType("image/*");
                        // Moments gets only the first image; with no downloaded file, get(0)
                        // throws and the catch below shows a toast.
                        intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                        intent.putExtra("Kdescription", text);
                        context.startActivity(intent);
                    } else if (context.getString(R.string.share_qqSpace).equals(item)) {
                        Platform.ShareParams params = new Platform.ShareParams();
                        params.setTitle("");
                        params.setText(text);
                        // QZone gets the first network URL instead of a local file, or null when
                        // urls is null or empty.
                        params.setImageUrl(urls == null || urls.isEmpty() ? null : urls.get(0));
                        params.setUrl("");
                        ShareSDK.getPlatform(QZone.NAME).share(params);
                    }
                } catch (Exception e) {
                    // Also catches ActivityNotFoundException, which is thrown when the chosen app
                    // is not installed.
                    LogUtils.e(TAG, "share: " + e.getMessage());
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends every Uri and the text to one explicit activity with ACTION_SEND_MULTIPLE, and grants
     * that activity read access.
     */
    private static void send(Context context, String packageName, String className, ArrayList<Uri> uris, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(packageName, className));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Saves the body of a GET on url to file; false on any failure.
     */
    private static boolean download(String url, File file) {
        try {
            // mkdirs returns false when the folder already exists, so its result is not a failure
            // sign; a file with no parent throws here and returns false.
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws for HTTP status 400 and above, so those downloads return
            // false; try-with-resources closes both streams, and finally disconnects even when the
            // copy fails.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            // Reached only after the whole body has been written.
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "download " + url + ": " + e.getMessage());
            return false;
        }
    }
}
