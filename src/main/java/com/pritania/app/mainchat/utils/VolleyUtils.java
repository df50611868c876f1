package com.pritania.app.mainchat.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Handler;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.Base64;
import com.pritania.app.mainchat.model.SimpleResultBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class VolleyUtils {
  private static Handler handler = new Handler();
  private static RequestQueue requestQueue;

  private static final String TAG = VolleyUtils.class.getSimpleName();

  // 签名用的应用标识和密钥
  private static final String APP_KEY = "YOUR_APP_KEY";
  private static final String APP_SECRET = "YOUR_APP_SECRET";

  public interface OnDownDataCompletedListener {
    public void onResponse(final String url, final int requestCode, String json);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  public interface OnDownBitMapCompletedListener {
    public void onResponse(final String url, final int requestCode, Bitmap bitmap);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  public interface OnDownFileCompletedListener {
    public void onResponse(final String url, final int requestCode, File file);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  public static void volleyRequest(final Context context, final String url, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = Volley.newRequestQueue(context);
    StringRequest stringRequest = new StringRequest(method, url, new Listener<String>() {

      @Override
      public void onResponse(final String response) {
        LogUtils.e(requestCode + "", response);
        handler.post(new Runnable() {

          @Override
          public void run() {
            if (onDownDataListener != null) {
              onDownDataListener.onResponse(url, requestCode, response);
            }
          }
        });
      }
    }, new ErrorListener() {

      @Override
      public void onErrorResponse(final VolleyError error) {
        String errorBean;
        if (error.getMessage() != null) {
          errorBean = error.getMessage();
        } else {
          errorBean = error.toString();
        }
        if (errorBean.contains("TimeoutError")) {
          errorBean = "连接超时";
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
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Lang", getLanguage());
        return headers;
      }

    };
    mQueue.add(stringRequest);

  }

  public static void postRequest(final Context context, final String url,
      final Map params, final Map joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = Volley.newRequestQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
            final String result = response.toString();
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownDataListener != null) {
                  onDownDataListener.onResponse(url, requestCode, result);
                }
              }
            });
          }
        }, new ErrorListener() {

          @Override
          public void onErrorResponse(final VolleyError error) {
            String errorBean;
            if (error.getMessage() != null) {
              errorBean = error.getMessage();
            } else {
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

      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        try {
          if (11114 == requestCode) {
            hmacSign =
                HMAC.signTopRequestPersonalInfo(joinMap, uuid, APP_SECRET, time);
          } else if (12114 == requestCode) {
            hmacSign = HMAC.signTopRequestRate(joinMap, uuid, APP_SECRET, time);
          } else {
            hmacSign = HMAC.signTopRequestSO(joinMap, uuid, APP_SECRET, time);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        char[] base64 = Base64.encode(hmacSign.getBytes());
        String base64String = new String(base64);
        headers.put("Lang", getLanguage());
        headers.put("UUID", uuid);
        headers.put("Auth", APP_KEY + ":" + base64String);
        headers.put("Time", time + "");

        LogUtils.e("UUID", "UUID:" + Constants.uuid);
        LogUtils.e("Auth", "Auth:" + APP_KEY + ":" + base64String);
        return headers;
      }
    };
    mQueue.add(jsonObjectRequest);
  }

  public static void postRequestStr(final Context context, final String url,
      final Map params, final Map joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = Volley.newRequestQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
            Gson gson = new Gson();
            SimpleResultBean authbean =
                gson.fromJson(response.toString(), SimpleResultBean.class);
            if (40101 == authbean.code) {
              refreshToken(context);
            }
            final String result = response.toString();
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownDataListener != null) {
                  onDownDataListener.onResponse(url, requestCode, result);
                }
              }
            });
          }

        }, new ErrorListener() {

          @Override
          public void onErrorResponse(final VolleyError error) {
            String errorBean;
            if (error.getMessage() != null) {
              errorBean = error.getMessage();
            } else {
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

      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        try {
          hmacSign = HMAC.strRequest(joinMap, uuid, APP_SECRET, time);
        } catch (IOException e) {
          e.printStackTrace();
        }
        char[] base64 = Base64.encode(hmacSign.getBytes());
        String base64String = new String(base64);
        headers.put("Lang", getLanguage());
        headers.put("UUID", uuid);
        headers.put("Auth", APP_KEY + ":" + base64String);
        headers.put("Time", time + "");

        LogUtils.e("UUID", "UUID:" + Constants.uuid);
        LogUtils.e("Auth", "Auth:" + APP_KEY + ":" + base64String);
        return headers;
      }
    };
    mQueue.add(jsonObjectRequest);
  }

  /**
   * 下载bitmap
   * 
   * @param context
   * @param url
   */
  public static void downBitMap(final Context context, final String url, final int requestCode,
      final OnDownBitMapCompletedListener onDownBitMapCompletedListener) {
    RequestQueue mQueue = Volley.newRequestQueue(context);
    ImageRequest imageRequest =
        new ImageRequest(url, new Listener<Bitmap>() {

          @Override
          public void onResponse(final Bitmap bitmap) {
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownBitMapCompletedListener != null) {
                  onDownBitMapCompletedListener.onResponse(url, requestCode, bitmap);
                }
              }
            });

          }
        }, 0, 0, Config.RGB_565, new ErrorListener() {

          @Override
          public void onErrorResponse(final VolleyError error) {
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownBitMapCompletedListener != null) {
                  onDownBitMapCompletedListener.onFailure(url, requestCode,
                      error.getMessage() + "");
                }
              }
            });
          }
        });
    mQueue.add(imageRequest);
  }

  /**
   * 重新获取token
   * 
   * @param context
   */
  private static void refreshToken(Context context) {
    String userName =
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(
            "USER_NAME", "");
    String passWord =
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(
            "PASSWORD", "");
    Map<String, String> userParams = new HashMap<String, String>();
    userParams.put("user", userName);
    userParams.put("passwd", passWord);
    reLogin(context, HttpUrl.LOGIN, userParams, userParams, Method.POST, 11112);
  }

  /**
   * 重新登录
   * 
   * @param context
   * @param baseUrl
   * @param params
   * @param joinMap
   * @param requestCode
   */
  private static void reLogin(final Context context, final String baseUrl,
      final Map<String, String> params, final Map<String, String> joinMap, int method, int requestCode) {
    RequestQueue mQueue = Volley.newRequestQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, baseUrl, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(TAG, "reLogin" + "------刷新用户信息");
            UserInfo tokenBean = new Gson().fromJson(response.toString(), UserInfo.class);
            if (tokenBean.result == true) {
              Editor prefer = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
              prefer.putString("TOKEN", tokenBean.token);
              prefer.commit();
            }

          }
        }, new ErrorListener() {

          @Override
          public void onErrorResponse(final VolleyError error) {
            String errorBean;
            if (error.getMessage() != null) {
              errorBean = error.getMessage();
            } else {
              errorBean = error.toString();
            }
            LogUtils.e(TAG, "requestCode：" + requestCode + "----VolleyError:" + errorBean);

          }
        }) {

      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<String, String>();
        try {
          hmacSign = HMAC.strRequest(joinMap, uuid, APP_SECRET, time);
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
    mQueue.add(jsonObjectRequest);
  }

  public static List<Map<String, String>> listKeyMaps(String keyd, String replaceString) {
    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    try {
      JSONObject jsonObject = new JSONObject(replaceString);
      JSONObject select = jsonObject.getJSONObject(keyd);
      Map<String, String> maps = new HashMap<String, String>();
      Iterator<String> iterator = select.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        Object object = null;
        try {
          object = select.get(key);
        } catch (Exception e) {
          LogUtils.e("this", "解析异常：" + e.getMessage());
        }
        if (null == object) {
          object = "00";
        }
        maps.put(key, "" + object);
      }
      list.add(maps);
    } catch (Exception e) {
      LogUtils.e("this", "解析异常2：" + e.getMessage());
    }
    return list;
  }

  public static void saveUserInfo(Context context, String json) {
    Editor prefer = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
    UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
    prefer.putString("TOKEN", userInfo.token);
    prefer.putInt("MODE", userInfo.mode);
    try {
      prefer.putString("RONGIM_TOKEN", userInfo.getRongcloud().getToken());
      prefer.putString("RONGIM_NICK", userInfo.getRongcloud().getNick());
      prefer.putString("RONGIM_USER", userInfo.getRongcloud().getUser());
      prefer.putString("RONGIM_PORTRAIT", userInfo.getRongcloud().getPortrait());
      prefer.putString("FOREXRATE", userInfo.settings.getForexRate() + "");
      prefer.putString("Currency", userInfo.settings.getCurrency());
      prefer.putBoolean("IsPublic", userInfo.settings.isPublic());
      prefer.putBoolean("IsRetailer", userInfo.settings.isIsRetailer());
      prefer.putString("RetailRate", userInfo.settings.getRetailRate() + "");
      prefer.putBoolean("IsDealer", userInfo.settings.isIsDealer());
    } catch (Exception e) {
      e.printStackTrace();
    }
    prefer.commit();
  }

  public static String getLanguage() {
    String language = Locale.getDefault().getLanguage().toLowerCase();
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
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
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

      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        try {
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

    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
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
    downLoadFileNew(context, url, requestCode, HttpUrl.ARCHIVES_FILE_DIR, fileName, onDownFileListener);
  }

  /**
   * Downloads url into dirPath/fileName on a background thread; the listener is called on the
   * main thread.
   */
  public static void downLoadFileNew(Context context, final String url, final int requestCode,
      final String dirPath, final String fileName, final OnDownFileCompletedListener onDownFileListener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        final File file = new File(dirPath, fileName);
        String error = null;
        try {
          file.getParentFile().mkdirs();
          HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
          conn.setRequestProperty("Lang", getLanguage());
          try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, n);
            }
          } finally {
            conn.disconnect();
          }
        } catch (Exception e) {
          error = e.toString();
          LogUtils.e(requestCode + "", "download failed: " + error);
        }
        final String e = error;
        handler.post(new Runnable() {

          @Override
          public void run() {
            if (onDownFileListener != null) {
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
        String boundary = UUID.randomUUID().toString();
        String result = null;
        String error = null;
        try {
          HttpURLConnection conn = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?")
              + "token=" + token).openConnection();
          conn.setDoOutput(true);
          conn.setRequestMethod("POST");
          conn.setRequestProperty("Lang", getLanguage());
          conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
          try (OutputStream out = conn.getOutputStream()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
              out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                  + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (File file : files) {
              out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                  + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                  .getBytes("UTF-8"));
              try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                  out.write(buffer, 0, n);
                }
              }
              out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
          }
          int status = conn.getResponseCode();
          InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
          java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
          byte[] buffer = new byte[8192];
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
