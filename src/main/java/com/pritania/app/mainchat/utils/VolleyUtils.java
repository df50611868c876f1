/*
 * Chat-side HTTP helpers built on Volley and HttpURLConnection. Most methods wrap the myorder
 * VolleyUtils, turning this class's listener types into that class's. The signed JSON request, the
 * file download and the multipart upload run here, and each of them posts its listener call
 * through the static handler. The JSON request uses one shared request queue, created on first use
 * and tagged by context so cancelRequest can drop a screen's pending requests.
 */
package com.pritania.app.mainchat.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.Base64;
import com.pritania.app.models.UserInfo;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.utils.HMAC;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The chat side's HTTP client. Its listener types are its own (some screens implement both sides'),
 * and most requests hand on to myorder.utils.VolleyUtils; it adds the JSON request that can be
 * cancelled per context, the file download and the image upload.
 */
public class VolleyUtils {
  /**
   * Created when the class loads and bound to that thread's Looper; every listener call of the
   * three local requests is posted through it, so they run on that thread.
   */
  private static Handler handler = new Handler();
  /**
   * Created by the first volleyRequest from its context and reused by every later one;
   * cancelRequest does nothing before that.
   */
  private static RequestQueue requestQueue;

  private static final String TAG = VolleyUtils.class.getSimpleName();

  // 签名用的应用标识和密钥
  private static final String APP_KEY = "YOUR_APP_KEY";
  /**
   * APP_SECRET is used only as the HMAC key and is never sent; APP_KEY is sent in clear as the
   * first part of the Auth header.
   */
  private static final String APP_SECRET = "YOUR_APP_SECRET";

  /**
   * Answer listener of the text requests: onResponse gets the body as a string, onFailure a
   * readable reason.
   */
  public interface OnDownDataCompletedListener {
    public void onResponse(final String url, final int requestCode, String json);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  public interface OnDownBitMapCompletedListener {
    public void onResponse(final String url, final int requestCode, Bitmap bitmap);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  /**
   * onResponse receives the File that was written.
   */
  public interface OnDownFileCompletedListener {
    public void onResponse(final String url, final int requestCode, File file);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  /** The myorder listener that hands each answer on to a listener of this class. */
  private static com.pritania.app.myorder.utils.VolleyUtils.OnDownDataCompletedListener onTo(final OnDownDataCompletedListener listener) {
    // Calls pass through unchanged, on whatever thread the myorder class delivers them, and
    // listener gets no null check.
    return new com.pritania.app.myorder.utils.VolleyUtils.OnDownDataCompletedListener() {
      @Override
      public void onResponse(String url, int requestCode, String json) {
        listener.onResponse(url, requestCode, json);
      }

      @Override
      public void onFailure(String url, int requestCode, String reason) {
        listener.onFailure(url, requestCode, reason);
      }
    };
  }

  public static void volleyRequest(final Context context, final String url, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    // Overload without a body; the seven-argument volleyRequest further down is the local signed
    // request.
    com.pritania.app.myorder.utils.VolleyUtils.volleyRequest(context, url, method, requestCode, onTo(onDownDataListener));
  }

  public static void postRequest(final Context context, final String url,
      final Map params, final Map joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    com.pritania.app.myorder.utils.VolleyUtils.postRequest(context, url, params, joinMap, method, requestCode, onTo(onDownDataListener));
  }

  public static void postRequestStr(final Context context, final String url,
      final Map params, final Map joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    com.pritania.app.myorder.utils.VolleyUtils.postRequestStr(context, url, params, joinMap, method, requestCode, onTo(onDownDataListener));
  }

  public static void downBitMap(final Context context, final String url, final int requestCode,
      final OnDownBitMapCompletedListener onDownBitMapCompletedListener) {
    // Bridges the bitmap listener the same way onTo bridges the text one.
    com.pritania.app.myorder.utils.VolleyUtils.downBitMap(context, url, requestCode, new com.pritania.app.myorder.utils.VolleyUtils.OnDownBitMapCompletedListener() {
      @Override
      public void onResponse(String url, int requestCode, Bitmap bitmap) {
        onDownBitMapCompletedListener.onResponse(url, requestCode, bitmap);
      }

      @Override
      public void onFailure(String url, int requestCode, String reason) {
        onDownBitMapCompletedListener.onFailure(url, requestCode, reason);
      }
    });
  }

  public static List<Map<String, String>> listKeyMaps(String keyd, String replaceString) {
    return com.pritania.app.myorder.utils.VolleyUtils.listKeyMaps(keyd, replaceString);
  }

  public static void saveUserInfo(Context context, String json) {
    com.pritania.app.myorder.utils.VolleyUtils.saveUserInfo(context, json);
  }

  // Kept here: getHeaders() calls it on Volley's threads, where loading the myorder class (its
  // Handler) would fail.
  public static String getLanguage() {
    String language = Locale.getDefault().getLanguage().toLowerCase();
    // Any language code containing "zh" becomes "cn"; others pass as they are, e.g. "en" stays
    // "en".
    if (language.contains("zh")) {
      return "cn";
    } else {
      return language;
    }

  }

  public static void volleyRequest(final Context context, final String url,
      final Map params, final Map joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    LogUtils.e(requestCode + "", url);
    LogUtils.e(requestCode + "", params.toString());
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(context);
    }
    // params becomes the JSON body, while joinMap is used only for the signature; MomentActivity
    // passes the same map for both.
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
            // For request code 11113 the answer is a login token. When result is true it is stored
            // as TOKEN in the "userinfo" preferences, and no listener is called.
            if (requestCode == 11113) {
              UserInfo tokenBean = new Gson().fromJson(response.toString(), UserInfo.class);
              if (tokenBean.result == true) {
                Editor prefer = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                    .edit();
                prefer.putString("TOKEN", tokenBean.token);
                prefer.commit();
              }
            } else {
              final String result = response.toString();
              // The callback is handed to the handler, so the listener runs on the handler's
              // thread.
              handler.post(new Runnable() {

                @Override
                public void run() {
                  if (onDownDataListener != null) {
                    onDownDataListener.onResponse(url, requestCode, result);
                  }
                }
              });
            }

          }
        }, new ErrorListener() {

          @Override
          public void onErrorResponse(final VolleyError error) {
            String errorBean;
            if (error.getMessage() != null) {
              errorBean = error.getMessage();
            } else {
              // Volley errors such as TimeoutError carry no message, so toString gives the class
              // name "com.android.volley.TimeoutError". The next check turns that into the
              // localized timeout text.
              errorBean = error.toString();
            }
            if (errorBean.contains("TimeoutError")) {
              errorBean = context.getString(R.string.TimeoutError);
            }
            LogUtils.e(requestCode + "", "VolleyError:" + errorBean);
            final String e = errorBean;
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownDataListener != null) {
                  onDownDataListener.onFailure(url, requestCode, e + "");
                }
              }
            });
          }
        }) {

      // Fixed when the request object is made, so a retry sends the same UUID and Time with a
      // signature recomputed over the same inputs.
      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        try {
          // Signs joinMap, the UUID, the secret and the time; the result is Base64-encoded and
          // sent as APP_KEY:signature in Auth.
          hmacSign = HMAC.sign(joinMap, uuid, APP_SECRET, time);
        } catch (IOException e) {
          e.printStackTrace();
        }
        char[] base64 = Base64.encode(hmacSign.getBytes());
        String base64String = new String(base64);
        headers.put("UUID", uuid);
        headers.put("Content-type", "");
        headers.put("Lang", getLanguage());
        headers.put("Auth", APP_KEY + ":" + base64String);
        headers.put("Time", time + "");
        LogUtils.e("UUID", "UUID:" + Constants.uuid);
        LogUtils.e("Auth", "Auth:" + APP_KEY + ":" + base64String);
        return headers;
      }
    };

    // A 30 s timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 30 s:
    // about 60 s at most before the error listener runs.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
    // The context is the tag that cancelRequest matches.
    jsonObjectRequest.setTag(context);
    requestQueue.add(jsonObjectRequest);
  }

  /**
   * Drops the pending volleyRequest calls made with this context; their listeners are not called.
   */
  public static void cancelRequest(Context context) {
    if (requestQueue != null) {
      requestQueue.cancelAll(context);
    }
  }

  /**
   * Downloads url into HttpUrl.ARCHIVES_FILE_DIR under fileName.
   */
  public static void downLoadFile(Context context, String url, int requestCode, String fileName,
      OnDownFileCompletedListener onDownFileListener) {
    // Same as downLoadFileNew, with the archives directory as the target.
    downLoadFileNew(context, url, requestCode, HttpUrl.ARCHIVES_FILE_DIR, fileName, onDownFileListener);
  }

  /**
   * Downloads url into dirPath/fileName on a background thread; the listener is called on the
   * main thread.
   */
  public static void downLoadFileNew(Context context, final String url, final int requestCode,
      final String dirPath, final String fileName, final OnDownFileCompletedListener onDownFileListener) {
    // One new thread per call; nothing limits how many run at once.
    new Thread(new Runnable() {
      @Override
      public void run() {
        final File file = new File(dirPath, fileName);
        String error = null;
        try {
          // Creates missing directories; an existing file of that name is overwritten.
          file.getParentFile().mkdirs();
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          // Only the Lang header is sent; this request carries no signature.
          conn.setRequestProperty("Lang", getLanguage());
          // Both streams close when the copy ends or fails. HttpURLConnection throws from
          // getInputStream for error statuses, so those also end as failures.
          try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, n);
            }
          } finally {
            conn.disconnect();
          }
        } catch (Exception e) {
          // Any exception becomes the failure reason through its toString.
          error = e.toString();
          LogUtils.e(requestCode + "", "download failed: " + error);
        }
        final String e = error;
        handler.post(new Runnable() {

          @Override
          public void run() {
            if (onDownFileListener != null) {
              // A null error means success, and the file is handed over complete.
              if (e == null) {
                onDownFileListener.onResponse(url, requestCode, file);
              } else {
                onDownFileListener.onFailure(url, requestCode, e);
              }
            }
          }
        });
      }
    }).start();
  }

  /**
   * Uploads the files as multipart form data under fieldName, with params as further form fields
   * and the token in the query string. The answer goes to the listener on the main thread.
   */
  public static void upLoadImages(Context context, final String url, final String token,
      final String fieldName, final List<File> files, final Map<String, String> params,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // A random boundary for each upload; it separates the parts below and is declared in the
        // Content-Type header.
        String boundary = UUID.randomUUID().toString();
        String result = null;
        String error = null;
        try {
          // The token is appended with & when url already has a query, otherwise with ?; e.g.
          // upload?a=1 becomes upload?a=1&token=T.
          HttpURLConnection conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?")
              + "token=" + token).openConnection();
          conn.setDoOutput(true);
          conn.setRequestMethod("POST");
          conn.setRequestProperty("Lang", getLanguage());
          conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
          try (OutputStream out = conn.getOutputStream()) {
            // Each params entry becomes a text part written as UTF-8.
            for (Map.Entry<String, String> entry : params.entrySet()) {
              out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                  + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (File file : files) {
              // Every file uses the same field name, with its own file name and a generic binary
              // type.
              out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                  + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                  .getBytes("UTF-8"));
              try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                  out.write(buffer, 0, n);
                }
              }
              // The CRLF after the bytes ends the part before the next boundary.
              out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary with a trailing -- ends the body, and closing the stream sends
            // it.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
          }
          // A status below 400 counts as success. Otherwise the error stream is read and the
          // failure reason is "HTTP " plus the status, e.g. "HTTP 500".
          int status = conn.getResponseCode();
          InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
          java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
          byte[] buffer = new byte[8192];
          // getErrorStream can return null, hence the null check in the loop condition.
          for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
          }
          conn.disconnect();
          if (status < 400) {
            result = body.toString("UTF-8");
          } else {
            error = "HTTP " + status;
          }
        } catch (Exception e) {
          error = e.toString();
        }
        LogUtils.e(requestCode + "", result != null ? result : "upload failed: " + error);
        final String response = result;
        final String e = error;
        handler.post(new Runnable() {

          @Override
          public void run() {
            if (onDownDataListener != null) {
              // A non-null body means success; otherwise the error text goes to onFailure.
              if (response != null) {
                onDownDataListener.onResponse(url, requestCode, response);
              } else {
                onDownDataListener.onFailure(url, requestCode, e + "");
              }
            }
          }
        });
      }
    }).start();
  }

}
