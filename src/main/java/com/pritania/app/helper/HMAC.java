/*
 * Builds signature strings for requests. A timestamp, a body string and the parameters sorted by
 * key are joined into one string, which is keyed with HMAC-MD5 using a secret and returned as
 * lowercase hex. The signing methods differ mainly in how each value becomes text: some append it
 * as it prints, some strip braces, brackets, commas, spaces and '=' from its toString form, and
 * sign walks nested maps and lists through mapValue and listValue. paiXuString, paiXuObject and
 * autographObject build such a string without signing it, and every built string is logged through
 * LogUtils.
 */
package com.pritania.app.helper;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HMAC {


    /**
     * Example: nowTimeStamp 1000, BODY /x and params {b=2, a=1, c=""} give 1000/xa1b2. The pair c
     * is skipped because its value is empty, and keys sort in String order, so uppercase keys come
     * before lowercase ones.
     */
    public static String signTopRequest(Map<String, String> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {

        String BODY_NEW = nowTimeStamp + BODY;
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);


        StringBuilder query = new StringBuilder();
        query.append(BODY_NEW);

        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }

        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());

        byte[] bytes;
        bytes = encryptHMAC(query.toString(), signSecret);

        return byte2hex(bytes);
    }

    /**
     * Same layout as signTopRequest, but each value becomes text through toString, so a nested map
     * or list appears in its printed form with nothing stripped.
     */
    public static String signTopRequestObject(Map<String, Object> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {

        String BODY_NEW = nowTimeStamp + BODY;
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);


        StringBuilder query = new StringBuilder();
        query.append(BODY_NEW);

        for (String key : keys) {
            // As in signTopRequest, a null value is skipped.
            String value = params.get(key) == null ? null : params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }

        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());

        byte[] bytes;
        bytes = encryptHMAC(query.toString(), signSecret);

        return byte2hex(bytes);

    }

    /**
     * Same layout as signTopRequest, except that the key useDict adds only its name. Every value
     * must be non-null, since toString is called on it before the empty check.
     */
    public static String normalRequest(Map<String, Object> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {


        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);


        StringBuilder query = new StringBuilder();
        query.append(nowTimeStamp).append(BODY);

        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (key.equals("useDict")) {
                    query.append(key);
                } else {
                    query.append(key).append(value);
                }
            }
        }

        LogUtils.e("info", "修改钻石详情拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());

        byte[] bytes;
        bytes = encryptHMAC(query.toString(), signSecret);

        return byte2hex(bytes);


    }

    /**
     * Appends the literal info after the body. A value whose text contains an opening brace loses
     * its first character, its commas and spaces, and the text false. Example: {a=1, b=false}
     * becomes a=1b=}, and the later pass that removes braces, '=' and square brackets across the
     * whole string, including timestamp, body and keys, leaves a1b.
     */
    public static String signTopRequestPersonalInfo(Map<String, Object> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            LogUtils.e("info", "请求个人信息参数的标签名：" + keys[i]);
        }

        StringBuilder query = new StringBuilder();
        // query_1 keeps the unstripped pairs and is only logged.
        StringBuilder query_1 = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        query.append(nowTimeStamp).append(BODY);
        query.append("info");

        for (String key : keys) {
            String key1 = key;
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value)) {
                query_1.append(key1).append(value);
                if (value.contains("{")) {
                    value = value.substring(1).replaceAll(",", "").replaceAll(" ", "").replaceAll("false", "");
                }
                query.append(key1).append(value);
            }
        }
        LogUtils.e("info", "个人信息请求参数：" + query.toString());
        String query_sign = query.toString().replaceAll("\\}", "").replaceAll("\\{", "").replaceAll("=", "");
        String query_sign_true = query_sign.replaceAll("\\[", "").replaceAll("\\]", "");
        LogUtils.e("info", "原始数据：" + query_1.toString());
        LogUtils.e("info", "拼接后的字符串是：" + query_sign_true);

        LogUtils.d("UUID拼装", query_sign_true);

        LogUtils.d("UUID拼装", query_sign);

        byte[] bytes;
        bytes = encryptHMAC(query_sign_true, signSecret);

        return byte2hex(bytes);
    }

    /**
     * Works like signTopRequestPersonalInfo, but without the info marker and without removing
     * false or square brackets. The keys IsDealer, IsPublic and IsRetailer, matched exactly, add
     * only their names. Example: IsDealer=true and name={x=1} end as IsDealernamex1.
     */
    public static String signTopRequestRate(Map<String, Object> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            LogUtils.e("info", "请求个人信息参数的标签名：" + keys[i]);
        }

        StringBuilder query = new StringBuilder();
        StringBuilder query_1 = new StringBuilder();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        query.append(nowTimeStamp).append(BODY);

        for (String key : keys) {
            String key1 = key;
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value)) {
                query_1.append(key1).append(value);
                if (key.equals("IsDealer")) {
                    query.append(key1);
                } else if (key.equals("IsPublic")) {
                    query.append(key1);
                } else if (key.equals("IsRetailer")) {
                    query.append(key1);
                } else {
                    if (value.contains("{")) {
                        value = value.substring(1).replaceAll(",", "").replaceAll(" ", "");
                    }
                    query.append(key1).append(value);
                }
            }
        }
        LogUtils.e("info", "个人信息请求参数：" + query.toString());
        String query_sign = query.toString().replaceAll("\\}", "").replaceAll("\\{", "").replaceAll("=", "");
        LogUtils.e("info", "原始数据：" + query_1.toString());
        LogUtils.e("info", "拼接后的字符串是：" + query_sign);

        byte[] bytes;
        bytes = encryptHMAC(query_sign, signSecret);



        return byte2hex(bytes);
    }

    /**
     * Keys HMAC-MD5 with the UTF-8 bytes of secret and signs the UTF-8 bytes of data, giving 16
     * bytes. getBytes with a charset name can throw UnsupportedEncodingException, an IOException.
     * Failures from getInstance or init are rethrown as IOException carrying only their text.
     */
    public static byte[] encryptHMAC(String data, String secret) throws IOException {
        byte[] bytes = null;
        try {
            SecretKey secretKey = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
        return bytes;
    }

    /**
     * Masking with 0xFF turns byte -1 into 255, printed ff, and byte 10 prints a and is padded to
     * 0a. Each byte therefore always yields two digits, so 16 bytes give 32 characters.
     */
    public static String byte2hex(byte[] bytes) {

        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }
        return sign.toString();
    }

    /**
     * Returns the sorted pairs without timestamp, body or signing. A value containing an opening
     * brace loses its first character, commas and spaces, and then braces and '=' are removed from
     * the whole string. No value may be null.
     */
    public static String paiXuString(Map<String, String> params) throws IOException {

        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();

        for (String key : keys) {

            String key1 = key;
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value)) {
                sb1.append(key1).append(value);
                if (value.contains("{")) {
                    value = value.substring(1).replaceAll(",", "").replaceAll(" ", "");
                }
                sb.append(key1).append(value);
            }
        }
        LogUtils.e("info", "个人信息请求参数：" + sb.toString());
        String a = sb.toString().replaceAll("\\}", "").replaceAll("\\{", "").replaceAll("=", "");
        LogUtils.e("info", "原始数据：" + sb1.toString());
        LogUtils.e("info", "拼接后的字符串是：" + a);

        return a;
    }

    /**
     * Returns the sorted pairs unsigned. A key whose name contains IsDealer, IsRetailer or
     * IsPublic adds only its name. A value containing an opening square bracket loses its first
     * character, commas and spaces, so tags=[1, 2] ends as tags12 after braces, '=' and brackets
     * are stripped.
     */
    public static String paiXuObject(Map<String, Object> params) throws IOException {

        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        for (String key : keys) {

            String key1 = key;
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value)) {
                sb1.append(key1).append(value);

                if (key1.contains("IsDealer")) {
                    sb.append(key1);
                } else if (key1.contains("IsRetailer")) {
                    sb.append(key1);
                } else if (key1.contains("IsPublic")) {
                    sb.append(key1);
                } else if (value.contains("[")) {
                    value = value.substring(1).replaceAll(",", "").replaceAll(" ", "");
                    sb.append(key1).append(value);
                } else {
                    sb.append(key1).append(value);
                }
            }
        }

        LogUtils.e("info", "个人信息请求参数：" + sb.toString());
        String a = sb.toString().replaceAll("\\}", "").replaceAll("\\{", "").replaceAll("=", "").replaceAll("]", "").replaceAll("\\[", "");
        LogUtils.e("info", "原始数据：" + sb1.toString());
        LogUtils.e("info", "拼接后的字符串是：" + a);

        return a;
    }

    /**
     * Concatenates sorted non-empty pairs as they print, with no stripping and no signing.
     */
    public static String autographObject(Map<String, Object> params) throws IOException {

        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();

        for (String key : keys) {

            String key1 = key;
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key1) && !TextUtils.isEmpty(value)) {
                sb.append(key1).append(value);
            }
        }

        LogUtils.e("info", "拼接后的字符串是：" + sb.toString());

        return sb.toString();
    }

    /**
     * Produces the same string as signTopRequest, appending timestamp and body separately instead
     * of joining them first.
     */
    public static String strRequest(Map<String, String> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {

        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(nowTimeStamp).append(BODY);
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }

        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());

        byte[] bytes;
        bytes = encryptHMAC(query.toString(), signSecret);

        return byte2hex(bytes);
    }


    /**
     * Unlike the other signers, this never skips a key for an empty value, and it flattens nested
     * maps and lists through mapValue. A null params signs only timestamp and body. Example:
     * {a=true, b=[1, 2]} with 1000 and /x gives 1000/xab12.
     */
    public static String sign(Map<String, Object> params, String BODY, String signSecret, long nowTimeStamp) throws IOException {


        StringBuilder query = new StringBuilder();
        query.append(nowTimeStamp).append(BODY);
        if (params != null) {
            query.append(mapValue(params));
        }

        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());


        byte[] bytes;
        bytes = encryptHMAC(query.toString(), signSecret);

        return byte2hex(bytes);
    }


    /**
     * Flattens a map into key-then-value text in sorted key order. HashMap and LinkedTreeMap
     * values recurse, and lists go through listValue. String, Integer, Double and Long print as
     * text, with a Double of 2.0 printing as 2.0, and a Boolean adds only its key. A null or any
     * other type leaves value null, which append writes as the text null.
     */
    public static String mapValue(Map<String, Object> params) {
        StringBuffer query = new StringBuffer();
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        for (String key : keys) {
            String value = null;
            Object object = params.get(key);
            if (object instanceof HashMap<?, ?>) {
                HashMap<?, ?> hashMap = (HashMap<?, ?>) object;
                value = mapValue((Map<String, Object>) hashMap);
            } else if (object instanceof List<?>) {
                // listValue takes an ArrayList, so any other List is copied into one.
                ArrayList<?> arrayList = object instanceof ArrayList<?> ? (ArrayList<?>) object : new ArrayList<Object>((List<?>) object);
                value = listValue(arrayList);
            } else if (object instanceof LinkedTreeMap<?, ?>) {
                LinkedTreeMap<?, ?> vaHashMap = (LinkedTreeMap<?, ?>) object;
                value = mapValue((Map<String, Object>) vaHashMap);
            } else {
                if (object instanceof String) {
                    value = (String) object;
                } else if (object instanceof Integer) {
                    int number = (int) object;
                    value = number + "";
                } else if (object instanceof Boolean) {
                    // boolean values contribute only their key
                    value = "";
                } else if (object instanceof Double) {
                    double d = (Double) object;
                    value = d + "";
                } else if (object instanceof Long) {
                    long l = (Long) object;
                    value = l + "";
                }
            }
            query.append(key).append(value);
        }

        return query.toString();
    }


    /**
     * Joins elements without separators. Maps recurse through mapValue, String, Integer and Double
     * print as text, and Booleans are skipped. A nested list prints each non-Boolean element as
     * text with no further recursion. Any other element, including Long or null, adds nothing.
     */
    public static String listValue(ArrayList<?> arrayList) {
        String listQuery = "";
        for (Object listObj : arrayList) {
            if (listObj instanceof HashMap<?, ?> || listObj instanceof LinkedTreeMap<?, ?>) {
                Map<?, ?> listHash = (Map<?, ?>) listObj;
                listQuery += mapValue((Map<String, Object>) listHash);
            } else if (listObj instanceof String) {
                listQuery += listObj;
            } else if (listObj instanceof Integer) {
                listQuery += listObj;
            } else if (listObj instanceof Double) {
                listQuery += listObj;
            } else if (listObj instanceof List) {
                List vaList = (List) listObj;
                for (int i = 0; i < vaList.size(); i++) {
                    if (vaList.get(i) instanceof Boolean)
                        continue;
                    listQuery += vaList.get(i);
                }
            } else if (listObj instanceof Boolean) {
                continue;
            }
        }
        return listQuery;
    }
}
