/*
 * Static helpers that send HTTP requests through one shared Volley queue and hand results back as
 * text or bitmaps through callback interfaces. Each request method builds a Volley request with
 * its own listeners, supplies headers in getHeaders, and reposts both success and failure through
 * the shared handler, so listeners run on that handler's looper. Most JSON methods sign a map with
 * HMAC using a per-request UUID and timestamp, Base64-encode the signature, and send it in an Auth
 * header next to UUID, Time and Lang. Some response paths parse the reply to store a token in the
 * userinfo preferences, or start a background re-login through refreshToken and reLogin. The other
 * helpers save bitmaps, flatten a JSON object into a map, show toasts, store user settings and map
 * the locale to a language code.
 */
package com.pritania.app.myorder.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Handler;
import android.widget.Toast;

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
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * All state is static: the handler and the lazily built queue are shared by every call, so no
 * instance is ever needed.
 */
public class VolleyUtils {
  /**
   * Created when the class initializes, so it binds to the looper of the thread that first loads
   * VolleyUtils; every listener callback below is reposted through it.
   */
  private static Handler handler = new Handler();
  /**
   * Built on first use, either by getQueue with the application context or directly by the methods
   * that check it themselves; whichever runs first fixes the context the queue holds.
   */
  private static RequestQueue requestQueue;

  private static final String TAG = VolleyUtils.class.getSimpleName();

  // 签名用的应用标识和密钥
  private static final String APP_KEY = "YOUR_APP_KEY";
  /**
   * Passed to every HMAC signing call and never placed in a header, unlike APP_KEY, which is sent
   * in clear before the colon in Auth.
   */
  private static final String APP_SECRET = "YOUR_APP_SECRET";

  /**
   * Receives text results; url and requestCode echo the call's arguments, so one listener can tell
   * several requests apart.
   */
  public interface OnDownDataCompletedListener {
    public void onResponse(final String url, final int requestCode, String json);

    /**
     * reason is the Volley error message, or error.toString() when that is null, with timeouts
     * replaced by a fixed message in most callers.
     */
    public void onFailure(final String url, final int requestCode, String reason);
  }

  /**
   * Bitmap counterpart used only by downBitMap; onFailure gets the error message as text.
   */
  public interface OnDownBitMapCompletedListener {
    public void onResponse(final String url, final int requestCode, Bitmap bitmap);

    public void onFailure(final String url, final int requestCode, String reason);
  }

  /**
   * Unsigned request: it sends no body and only the Lang header, and returns the response body
   * unparsed.
   */
  public static void volleyRequest(final Context context, final String url, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = getQueue(context);
    // StringRequest decodes the body with the charset named in the response headers, so the
    // listener gets raw text even when it is not JSON.
    StringRequest stringRequest = new StringRequest(method, url, new Listener<String>() {

      @Override
      public void onResponse(final String response) {
        LogUtils.e(requestCode + "", response);
        // Volley already delivers on the main thread by default; reposting through handler moves
        // the call onto the handler's looper, after any work already queued there.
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
        // The message is preferred; toString includes the error's class name, which the timeout
        // check below relies on when the message is null.
        String errorBean;
        if (error.getMessage() != null) {
          errorBean = error.getMessage();
        } else {
          errorBean = error.toString();
        }
        // Matched on text: a timeout error's toString contains its class name TimeoutError. This
        // method substitutes a literal, while the others use the string resource.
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
        // A new map is built on every call, so a locale change takes effect on the next request.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Lang", getLanguage());
        return headers;
      }

    };
    // Adding to the queue starts the request; the method returns at once and results arrive only
    // through the listener.
    mQueue.add(stringRequest);

  }

  /**
   * Unsigned JSON request: params become the JSON body, and the parsed response object is turned
   * back into text before delivery.
   */
  public static void request(final Context context, final String url,
      final Map<String, Object> params, final int method, final int requestCode,
      final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = getQueue(context);
    // JSONObject wraps each map value, so nested maps and lists become nested JSON in the body.
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
            // toString gives compact JSON, so key order and spacing can differ from the server's
            // original text.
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
        });
    mQueue.add(jsonObjectRequest);
  }

  /**
   * Signed JSON request: params is the body and joinMap is what gets signed; requestCode both
   * picks the signing routine and is echoed to the listener.
   */
  public static void postRequest(final Context context, final String url,
      final Map<String, Object> params, final Map<String, Object> joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = getQueue(context);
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

      // Fixed when the request object is built, so every call to getHeaders, including one on a
      // retry, signs and sends the same UUID and Time.
      String uuid = UUID.randomUUID().toString();
      long time = System.currentTimeMillis();
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        try {
          // 11114 and 12114 select dedicated signing routines; every other code uses
          // signTopRequestSO.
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
        // Auth carries APP_KEY, a colon and the Base64 text of the signature bytes taken in the
        // platform default charset.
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
   * Same shape as postRequest, but joinMap holds strings and is always signed with
   * HMAC.strRequest, and each reply is also checked for code 40101.
   */
  public static void postRequestStr(final Context context, final String url,
      final Map<String, Object> params, final Map<String, String> joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    RequestQueue mQueue = getQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", response.toString());
            Gson gson = new Gson();
            SimpleResultBean authbean =
                gson.fromJson(response.toString(), SimpleResultBean.class);
            // refreshToken starts a re-login in the background; the original reply is still
            // delivered below, before any new token can have been stored.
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
   * Signed with HMAC.strRequest like postRequestStr, but params must hold strings, requestCode
   * 11113 stores a token instead of calling the listener, and an empty Content-type header is
   * added.
   */
  public static void normalRequest(final Context context, final String url,
      final Map<String, String> params, final Map<String, String> joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    // Builds the shared queue with the passed context, outside getQueue's lock, when none exists
    // yet.
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(context);
    }
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(requestCode + "", url);
            LogUtils.e(requestCode + "", response.toString());
            // For 11113 the listener is never called on success: a UserInfo with result true has
            // its token written to TOKEN, and any other reply is dropped without notice.
            if (requestCode == 11113) {
              UserInfo tokenBean = new Gson().fromJson(response.toString(), UserInfo.class);
              if (tokenBean.result == true) {
                Editor prefer = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                    .edit();
                prefer.putString("TOKEN", tokenBean.token);
                // commit writes to disk synchronously before returning.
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
        // Unlike most methods here, the logged UUID is the one actually sent.
        LogUtils.e("Time", "Time:" + time);
        LogUtils.e("UUID", "UUID:" + uuid);
        LogUtils.e("Auth", "Auth:" + APP_KEY + ":" + base64String);
        return headers;
      }
    };
    requestQueue.add(jsonObjectRequest);

  }

  /**
   * 下载bitmap
   * 
   * @param context
   * @param url
   */
  public static void downBitMap(final Context context, final String url, final int requestCode,
      final OnDownBitMapCompletedListener onDownBitMapCompletedListener) {
    RequestQueue mQueue = getQueue(context);
    // maxWidth and maxHeight of 0 keep the image at full size; RGB_565 uses 2 bytes per pixel, so
    // a 1000 by 1000 image takes about 2 MB.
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
                  // No timeout substitution here; concatenation with an empty string turns a null
                  // message into the text null.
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
   * Writes bm as a JPEG at quality 80 to dirPath/fileName, replacing any file of that name, and
   * returns that File.
   */
  public static File saveFile(Bitmap bm, String dirPath, String fileName) throws IOException {
    File dirFile = new File(dirPath);
    // mkdir creates only the last directory level, so dirPath's parent must already exist;
    // otherwise the FileOutputStream constructor below throws.
    if (!dirFile.exists()) {
      dirFile.mkdir();
    }
    File myCaptureFile = new File(dirPath, fileName);
    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
    // The finally block closes the stream even when compress or flush throws, and close also
    // flushes any buffered bytes.
    try {
      bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
      bos.flush();
    } finally {
      bos.close();
    }
    return myCaptureFile;
  }

  /**
   * 搜索请求，签名时带上 list 中的前四个值
   * 
   * @param context
   * @param url
   * @param params
   * @param joinMap
   * @param method
   * @param requestCode
   * @param list
   * @param onDownDataListener
   */
  public static void searchRequest(final Context context, final String url,
      final Map<String, Object> params, final Map<String, Object> joinMap, final int method,
      final int requestCode, final List<String> list,
      final OnDownDataCompletedListener onDownDataListener) {
    // Unlike the other signed methods, UUID and time are taken here at call time and captured by
    // the request object.
    String uuid = UUID.randomUUID().toString();
    long time = System.currentTimeMillis();
    RequestQueue mQueue = getQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(TAG, "requestCode: " + requestCode + "-----onResponse:" + response.toString());
            Gson gson = new Gson();
            SimpleResultBean authbean =
                gson.fromJson(response.toString(), SimpleResultBean.class);
            // Same 40101 handling as postRequestStr: the refresh runs in the background while the
            // reply is still delivered.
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
            // Errors are reported with the raw message; no timeout text is substituted, and a null
            // message arrives as the text null.
            LogUtils.e(TAG, "requestCode: " + requestCode + "-----onErrorResponse:" + error.toString());
            handler.post(new Runnable() {

              @Override
              public void run() {
                if (onDownDataListener != null) {
                  onDownDataListener.onFailure(url, requestCode, error.getMessage() + "");
                }
              }
            });
          }
        }) {
      private String hmacSign;

      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<String, String>();
        try {
          // Signs params rather than joinMap, together with the first four list entries; list
          // needs at least four elements, or get throws inside getHeaders.
          hmacSign =
              HMAC.signTopRequestSOP(params, uuid, APP_SECRET, time, list.get(0),
                  list.get(1), list.get(2), list.get(3));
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
   * 重新获取token
   * 
   * @param context
   */
  private static void refreshToken(Context context) {
    // Missing USER_NAME or PASSWORD values become empty strings, which are still sent.
    String userName =
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(
            "USER_NAME", "");
    String passWord =
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(
            "PASSWORD", "");
    Map<String, String> userParams = new HashMap<String, String>();
    userParams.put("user", userName);
    userParams.put("passwd", passWord);
    // The same map serves as both body and signed data; 11112 only tags log lines in reLogin.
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
  public static void reLogin(final Context context, final String baseUrl,
      final Map<String, String> params, final Map<String, String> joinMap, int method, int requestCode) {
    // Fire-and-forget: success only updates the stored token and errors are only logged, so no
    // caller is notified either way.
    RequestQueue mQueue = getQueue(context);
    JSONObject jsonObject = new JSONObject(params);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, baseUrl, jsonObject,
        new Listener<JSONObject>() {

          @Override
          public void onResponse(final JSONObject response) {
            LogUtils.e(TAG, "reLogin" + "------刷新用户信息");
            UserInfo tokenBean = new Gson().fromJson(response.toString(), UserInfo.class);
            // A reply with result false leaves the previous TOKEN in place.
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
        // Sends an empty Content-type header, like normalRequest.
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

  /**
   * Returns a list with at most one map, holding the entries of the object stored under keyd in
   * the JSON text replaceString, each value in its string form. For example, keyd "sel" with
   * {"sel":{"a":1,"b":true}} gives [{a=1, b=true}]. Bad JSON, or a missing or non-object keyd,
   * gives an empty list.
   */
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
        // select.get returns JSONObject.NULL rather than null for a JSON null, which becomes the
        // text null, so "00" applies only after get has thrown.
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

  /**
   * 成功提交数据 的响应
   * 
   * @param code
   */
  public static void showSuccessResult(Context context, String json, int code) {
    // A JSON text that Gson maps to null, such as an empty string, shows no toast; malformed JSON
    // makes fromJson throw.
    Gson gson = new Gson();
    SimpleResultBean resultBean = gson.fromJson(json,SimpleResultBean.class);
    if(null!=resultBean){
      if (resultBean.result) {
        // Shows the server's msg when present, otherwise a generic success or failure string
        // chosen by result.
        Toast.makeText(context, (resultBean.msg!=null)?resultBean.msg:context.getString(R.string.httpSuccess), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(context, (resultBean.msg!=null)?resultBean.msg:context.getString(R.string.httpFailed), Toast.LENGTH_SHORT).show();
      }
    }

  }

  /**
   * Concatenation with an empty string turns a null message into the text null instead of failing.
   */
  public static void showFailedResult(Context context, String errorMessage, int code) {
    Toast.makeText(context, errorMessage + "", Toast.LENGTH_SHORT).show();
  }

  /**
   * Stores the login reply: TOKEN and MODE first, then two groups of optional fields, each in its
   * own try, so a failure in one group does not stop the other or the final commit.
   */
  public static void saveUserInfo(Context context, String json) {
    Editor prefer = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
    UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
    prefer.putString("TOKEN", userInfo.token);
    prefer.putInt("MODE", userInfo.mode);
    // If the nested object is null, the first put throws and none of these four keys is written.
    try {
      prefer.putString("RONGIM_TOKEN", userInfo.getRongcloud().getToken());
      prefer.putString("RONGIM_NICK", userInfo.getRongcloud().getNick());
      prefer.putString("RONGIM_USER", userInfo.getRongcloud().getUser());
      prefer.putString("RONGIM_PORTRAIT", userInfo.getRongcloud().getPortrait());
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // A failure part way through keeps the keys already put in this group and skips the later
      // ones; the numeric values are stored as text.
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

  /**
   * Any language code containing zh maps to cn, and others pass through lower-cased, so en_US
   * gives en and zh_TW gives cn.
   */
  public static String getLanguage() {
    String language = Locale.getDefault().getLanguage().toLowerCase();
    if (language.contains("zh")) {
      return "cn";
    } else {
      return language;
    }

  }

  /**
   * synchronized so that concurrent first calls build only one queue; the application context
   * keeps the long-lived queue from holding on to an Activity.
   */
  private static synchronized RequestQueue getQueue(Context context) {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    return requestQueue;
  }

  /**
   * Overload signed with HMAC.sign over joinMap: it logs url and params, adds an empty
   * Content-type header and sets a retry policy. params must be non-null, because toString is
   * called on it before the body is built.
   */
  public static void volleyRequest(final Context context, final String url,
      final Map<String, Object> params, final Map<String, Object> joinMap, final int method,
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
            // Same 11113 token handling as normalRequest: the listener is not called on success
            // for that code.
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

      // As in the other signed requests, these are fixed per request object, so a retry reuses
      // them.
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

    // A first timeout of 30000 ms, one retry and a backoff of 1.0: the retry's timeout grows by
    // 30000 × 1.0 to 60000 ms, so an unresponsive server takes about 90 s to reach onFailure.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
    requestQueue.add(jsonObjectRequest);
  }

  /**
   * Same flow as the signed volleyRequest overload; it differs only in its Content-type header and
   * in not logging params.
   */
  public static void volleyRequestFordelord(final Context context, final String url,
      final Map<String, Object> params, final Map<String, Object> joinMap, final int method,
      final int requestCode, final OnDownDataCompletedListener onDownDataListener) {
    LogUtils.e(requestCode + "", url);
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
        // The only request in this class that sends an explicit JSON Content-type header.
        headers.put("Content-type", "application/json;charset=UTF-8");
        headers.put("Lang", getLanguage());
        headers.put("Auth", APP_KEY + ":" + base64String);
        headers.put("Time", time + "");
        LogUtils.e("UUID", "UUID:" + Constants.uuid);
        LogUtils.e("Auth", "Auth:" + APP_KEY + ":" + base64String);
        return headers;
      }
    };

    // Same retry timing as volleyRequest: 30000 ms, then 60000 ms on the single retry.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
    requestQueue.add(jsonObjectRequest);
  }
}
