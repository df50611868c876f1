/*
 * Builds request signatures from parameter maps. Each signer sorts the keys in String order and
 * joins the timestamp, the server key and then key and value pairs into one string. encryptHMAC
 * computes an HMAC-MD5 of that string's UTF-8 bytes, using the secret as key, and byte2hex turns
 * the digest into lowercase hex. The variants differ in how they rewrite values, such as keeping
 * only the key name for flag keys or stripping bracket, brace, comma, space and equals characters.
 * The paiXu and autographObject methods return such a joined string without timestamp, server key
 * or hash. sign flattens nested maps and lists through the recursive mapValue and listValue pair.
 */
package com.pritania.app.myorder.utils;

import android.text.TextUtils;

import com.pritania.app.myorder.utilslibary.util.LogUtils;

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

/**
 * 类描述：HMC Utils
 *
 */

public class HMAC {
    private static final String TAG = "HMAC";


    /**
     * The signed string is timestamp + serverKey + key1value1 + key2value2 and so on, in sorted
     * key order. Pairs whose key or value is null or empty are skipped. For example, timestamp
     * 100, serverKey "k" and params {b="2", a="1", c=""} give "100ka1b2", and the hex HMAC of that
     * string is returned.
     */
    public static String signTopRequest(Map<String, String> params, String serverKey,
                                        String secret, long timestamp) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting fixes the join order, so equal map contents give the same signature whatever
        // order the map iterates in.
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(timestamp);
        query.append(serverKey);
//         Using the sorted keys to traverse
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }
        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());
        byte[] bytes = null;
        bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }

    /**
     * Same steps as signTopRequest, but values are turned to text with toString(). That call runs
     * before the emptiness check, so a null value throws NullPointerException instead of being
     * skipped.
     */
    public static String signTopRequestObject(Map<String, Object> params, String serverKey,
                                              String secret, long timestamp) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(timestamp);
        query.append(serverKey);
//         Using the sorted keys to traverse
        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }
        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());
        byte[] bytes = null;
        bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }

    /**
     * 修改钻石详情
     *
     * @param params
     * @param timestamp
     * @return
     * @throws IOException
     */
    public static String normalRequest(Map<String, Object> params, String serverKey,
                                       String secret, long timestamp) throws IOException {
        // Joins like signTopRequestObject, except that a useDict entry adds only its key name.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(timestamp);
        query.append(serverKey);
//         Using the sorted keys to traverse
        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // useDict still needs a non-empty value to be included. For example, useDict=true
                // adds just "useDict" and never its value.
                if (key.equals("useDict")) {
                    query.append(key);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        LogUtils.e("info", "修改钻石详情拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());
        byte[] bytes = null;
        bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }

    /**
     * Rewrites several values while joining, then removes every ] from the whole string and turns
     * every @ into a space before hashing. The four carat and color arguments are used only in
     * place of the alias value.
     */
    public static String signTopRequestSOP(Map<String, Object> params, String serverKey,
                                           String secret, long timestamp, String caratMinimum, String caratMaximum,
                                           String colorMinimum, String colorMaximum) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        // s collects the raw pairs only for the log line below and never enters the hash.
        StringBuilder s = new StringBuilder();
        StringBuilder str = new StringBuilder();
        String string = "";


        query.append(timestamp);
        query.append(serverKey);
        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);
                if (key.equals("useDict")) {
                    query.append(key);
                } else if (key.equals("fancyStrength")) {
                    String substring = value.substring(1, value.length() - 1);
                    String[] ts = value.split(",");
                    // Each comma-separated piece loses its first character and is appended to str,
                    // and string is str minus its last character. For example, "[a, b]" splits
                    // into "[a" and " b]", which become "a" and "b]", so str is "ab]" and string
                    // is "ab".
                    for (int i = 0; i < ts.length; i++) {
                        String substring1 = ts[i].substring(1, ts[i].length());
                        str.append(substring1);
                        string = str.toString().substring(0, str.length() - 1);
                    }
                    query.append(key).append(string);
                } else if (key.equals("alias")) {
                    // The alias value itself is ignored. The range arguments are joined in the
                    // order colorMaximum, caratMinimum, caratMaximum, colorMinimum.
                    String a = colorMaximum + caratMinimum + caratMaximum + colorMinimum;
                    query.append(key).append(a);
                    LogUtils.e("alias", "处理后的参数：" + a);
                } else {
                    // A value containing [ loses its first character and all commas and spaces.
                    // For example, "[1, 2]" becomes "12]", and the trailing ] is removed by the
                    // pass after the loop.
                    if (value.contains("[")) {
                        String substring = value.substring(1);
                        String replace = substring.replaceAll(",", "");
                        String replace1 = replace.replaceAll(" ", "");
                        query.append(key).append(replace1);
                    } else {
                        query.append(key).append(value);
                    }
                }
            }
        }
        // Outside a character class, ] is a literal in Java regex, so this removes every closing
        // bracket. The @ replacement then acts on the whole joined string, the serverKey part
        // included.
        String replace1 = query.toString().replaceAll("]", "");
        String replace = replace1.replaceAll("@", " ");
        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串：" + replace);
        LogUtils.d("UUID拼装", replace);
        LogUtils.d("UUID拼装", replace);
        byte[] bytes = null;
        bytes = encryptHMAC(replace, secret);
        return byte2hex(bytes);
    }


    /**
     * personal_so
     *
     * @param params
     * @param serverKey
     * @param secret
     * @param timestamp
     * @return
     * @throws IOException
     */
    public static String signTopRequestSO(Map<String, Object> params, String serverKey,
                                          String secret, long timestamp) throws IOException {
        // Handles fancyStrength and Intensity as comma-separated lists and adds only the key name
        // for useDict. After the loop, every [, ], {, }, comma, space and = is stripped from the
        // joined string before hashing.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        StringBuilder s = new StringBuilder();
        StringBuilder str = new StringBuilder();
        String string = "";

        query.append(timestamp);
        query.append(serverKey);
        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);
                if (key.equals("useDict")) {
                    query.append(key);
                } else if (key.equals("fancyStrength")) {
                    // Clearing str drops the pieces added by the Intensity branch. Intensity is
                    // handled first because uppercase letters sort before lowercase ones in
                    // String.compareTo.
                    str.setLength(0);
                    String[] ts = value.split(",");
                    for (int i = 0; i < ts.length; i++) {
                        String substring1 = ts[i].substring(1, ts[i].length());
                        str.append(substring1);
                        string = str.toString().substring(0, str.length() - 1);
                    }
                    query.append(key).append(string);
                } else if (key.equals("Intensity")) {
                    // Same piece rule as fancyStrength: each comma-separated part loses its first
                    // character, and the result loses its last character.
                    String[] ts = value.split(",");
                    for (int i = 0; i < ts.length; i++) {
                        String substring1 = ts[i].substring(1, ts[i].length());
                        str.append(substring1);
                        string = str.toString().substring(0, str.length() - 1);
                    }
                    query.append(key).append(string);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        // Example of the stripping chain: "{a=1, b=[2]}" loses ] and [, then the braces, comma,
        // space and equals signs, leaving "a1b2".
        String replace1 = query.toString().replaceAll("]", "");
        String replace = replace1.replaceAll("]", " ").replaceAll("\\[", "").replaceAll("\\{", "")
                .replaceAll("\\}", "").replaceAll(",", "").replaceAll(" ", "").replaceAll("=", "");
        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串：" + replace);


        byte[] bytes = null;
        bytes = encryptHMAC(replace, secret);
        return byte2hex(bytes);
    }

    /**
     * 个人信息
     *
     * @param params
     * @param serverKey
     * @param secret
     * @param timestamp
     * @return
     * @throws IOException
     */
    public static String signTopRequestPersonalInfo(Map<String, Object> params, String serverKey,
                                                    String secret, long timestamp) throws IOException {
        // Signs with the literal "info" inserted after serverKey. Values containing { lose their
        // first character, their commas and spaces, and every occurrence of the text "false". The
        // joined string then loses braces, =, [ and ].
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        // Logs each sorted key name. This does not affect the hash.
        for (int i = 0; i < keys.length; i++) {
            LogUtils.e("info", "请求个人信息参数的标签名：" + keys[i]);
        }

        StringBuilder query = new StringBuilder();
        StringBuilder s = new StringBuilder();
        StringBuilder str = new StringBuilder();
        String replace = null;

        query.append(timestamp);
        query.append(serverKey);
        query.append("info");

        for (String key : keys) {
            String value = params.get(key).toString();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);

                if (value.contains("{")) {
                    String substring = value.substring(1);
                    String replace1 = substring.replaceAll(",", "");
                    String replace2 = replace1.replaceAll(" ", "");
                    // Every "false" substring is deleted wherever it appears. For example,
                    // "{a=false, b=1}" becomes "a=b=1}" here, and the final pass turns it into
                    // "ab1".
                    String replace3 = replace2.replaceAll("false", "");
                    query.append(key).append(replace3);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        String string1 = query.toString();
        LogUtils.e("info", "个人信息请求参数：" + string1);
        // Order matters only for readability. Each replaceAll removes one character kind from the
        // whole string, including any the timestamp or serverKey part might hold.
        String replace1 = string1.replaceAll("\\}", "");
        String replace2 = replace1.replaceAll("\\{", "");
        replace = replace2.replaceAll("=", "");
        String replace3 = replace.replaceAll("\\[", "").replaceAll("\\]", "");
        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串是：" + replace3);
        LogUtils.d("UUID拼装", replace3);
        LogUtils.d("UUID拼装", replace);

        byte[] bytes = null;
        bytes = encryptHMAC(replace3, secret);
        return byte2hex(bytes);
    }


    /**
     * rate（询价）页面
     *
     * @param params
     * @param serverKey
     * @param secret
     * @param timestamp
     * @return
     * @throws IOException
     */
    public static String signTopRequestRate(Map<String, Object> params, String serverKey,
                                            String secret, long timestamp) throws IOException {
        // Same pipeline as signTopRequestPersonalInfo, but without the "info" literal or the
        // removal of "false". IsDealer, IsPublic and IsRetailer add only their key names, and [
        // and ] are not stripped, so brackets stay in the hashed string.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        for (int i = 0; i < keys.length; i++) {
            LogUtils.e("info", "请求个人信息参数的标签名：" + keys[i]);
        }

        StringBuilder query = new StringBuilder();
        StringBuilder s = new StringBuilder();
        StringBuilder str = new StringBuilder();
        String replace = null;

        query.append(timestamp);
        query.append(serverKey);

        for (String key : keys) {
            String value = params.get(key).toString();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);

                // These three keys are matched exactly with equals. A non-empty value is still
                // needed for the key to be added.
                if (key.equals("IsDealer")) {
                    query.append(key);
                } else if (key.equals("IsPublic")) {
                    query.append(key);
                } else if (key.equals("IsRetailer")) {
                    query.append(key);
                } else if (value.contains("{")) {
                    String substring = value.substring(1);
                    String replace1 = substring.replaceAll(",", "");
                    String replace2 = replace1.replaceAll(" ", "");
                    query.append(key).append(replace2);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        String string1 = query.toString();
        LogUtils.e("info", "个人信息请求参数：" + string1);
        String replace1 = string1.replaceAll("\\}", "");
        String replace2 = replace1.replaceAll("\\{", "");
        replace = replace2.replaceAll("=", "");
        String replace3 = replace;
        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串是：" + replace3);
        LogUtils.d("UUID拼装", replace3);
        LogUtils.d("UUID拼装", replace);

        byte[] bytes = null;
        bytes = encryptHMAC(replace3, secret);
        return byte2hex(bytes);
    }

    /**
     * Keys HMAC-MD5 with the UTF-8 bytes of secret and returns the 16-byte MAC of data's UTF-8
     * bytes. getBytes("UTF-8") can throw UnsupportedEncodingException, an IOException subclass,
     * which fits the throws clause. A null data or secret throws NullPointerException.
     */
    public static byte[] encryptHMAC(String data, String secret) throws IOException {
        byte[] bytes = null;
        try {
            SecretKey secretKey = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            // Security failures, such as a missing provider or a rejected key, are rethrown as
            // IOException carrying only the text of the original exception, so callers handle one
            // checked type.
            throw new IOException(gse.toString());
        }
        return bytes;
    }

    public static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255. Without it, a negative byte would
            // widen to a negative int and print as eight hex digits, such as ffffffff for -1.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Padding a single digit keeps each byte at exactly two characters. For example, 10
            // becomes "0a" and -1 becomes "ff", so a 16-byte MD5 result gives 32 characters.
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex);
        }

        return sign.toString();
    }

    /**
     * Builds the joined string of signTopRequestRate without timestamp or serverKey and returns it
     * unhashed. Values containing { lose their first character, commas and spaces, and braces and
     * = are then stripped. A null value throws at toString().
     */
    public static String paiXuString(Map<String, String> params) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
        StringBuilder s = new StringBuilder();
        String replace = null;


        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);

                if (value.contains("{")) {
                    String substring = value.substring(1);
                    String replace1 = substring.replaceAll(",", "");
                    String replace2 = replace1.replaceAll(" ", "");
                    query.append(key).append(replace2);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        String string = query.toString();
        LogUtils.e("info", "个人信息请求参数：" + string);
        String replace1 = string.replaceAll("\\}", "");
        String replace2 = replace1.replaceAll("\\{", "");
        replace = replace2.replaceAll("=", "");
        String replace3 = replace;
        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串是：" + replace3);
        return replace3;
    }

    /**
     * Unhashed join in which any key containing IsDealer, IsRetailer or IsPublic as a substring
     * adds only its name. Values containing [ lose their first character, commas and spaces, and
     * braces, =, [ and ] are stripped from the result.
     */
    public static String paiXuObject(Map<String, Object> params) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
        StringBuilder s = new StringBuilder();
        String replace = null;


        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                s.append(key).append(value);

                // contains matches substrings, so any longer key holding one of these names is
                // treated as a flag key too.
                if (key.contains("IsDealer")) {
                    query.append(key);
                } else if (key.contains("IsRetailer")) {
                    query.append(key);
                } else if (key.contains("IsPublic")) {
                    query.append(key);
                } else if (value.contains("[")) {
                    String substring = value.substring(1);
                    String replace1 = substring.replaceAll(",", "");
                    String replace2 = replace1.replaceAll(" ", "");
                    query.append(key).append(replace2);
                } else {
                    query.append(key).append(value);
                }
            }
        }
        String string = query.toString();
        LogUtils.e("info", "个人信息请求参数：" + string);
        String replace1 = string.replaceAll("\\}", "");
        String replace2 = replace1.replaceAll("\\{", "");
        String replace3 = replace2.replaceAll("=", "");
        String replace4 = replace3.replaceAll("]", "");
        replace = replace4.replaceAll("\\[", "");

        LogUtils.e("info", "原始数据：" + s.toString());
        LogUtils.e("info", "拼接后的字符串是：" + replace);
        return replace;
    }


    /**
     * Plain sorted key and value join, with no prefix, hash or character stripping. Empty pairs
     * are skipped, and a null value throws at toString().
     */
    public static String autographObject(Map<String, Object> params) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
//         Using the sorted keys to traverse
        for (String key : keys) {
            String value = params.get(key).toString();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }
        String string = query.toString();
        LogUtils.e("info", "拼接后的字符串是：" + string);
        return string;
    }


    /**
     * Same steps as signTopRequest on a String-valued map.
     */
    public static String strRequest(Map<String, String> params, String serverKey,
                                    String secret, long timestamp) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(timestamp);
        query.append(serverKey);
//         Using the sorted keys to traverse
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                query.append(key).append(value);
            }
        }
        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());
        byte[] bytes = null;
        bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }


    /**
     * Unlike the other signers, the pairs come from mapValue. It recurses into nested maps and
     * lists and does not skip empty or null values.
     */
    public static String sign(Map<String, Object> params, String serverKey,
                              String secret, long timestamp) throws IOException {
        StringBuilder query = new StringBuilder();
        query.append(timestamp);
        query.append(serverKey);
        String s = mapValue(params);
        query.append(s);
        LogUtils.e("info", "拼接后的字符串:" + query.toString());
        LogUtils.d("UUID拼装", query.toString());
        byte[] bytes = null;
        bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }

    /**
     * Flattens a map in sorted key order. HashMap values recurse, List values go through
     * listValue, and Strings are used as is. Any other type, such as a number, leaves value null
     * and appends the text "null". For example, {b=["x", {c="y"}], a="1"} gives "a1bxcy".
     */
    public static String mapValue(Map<String, Object> params) {
        StringBuffer query = new StringBuffer();
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            Object o = params.get(key);
            String value = null;
            // instanceof HashMap also accepts subclasses such as LinkedHashMap. Other Map types
            // fall through and add "null".
            if (o instanceof HashMap) {
                value = mapValue((Map<String, Object>) o);
            } else if (o instanceof List) {
                // The cast requires an ArrayList. Any other List implementation throws
                // ClassCastException.
                value = listValue((ArrayList) o);
            } else if (o instanceof String) {
                value = (String) o;
            }
            query.append(key).append(value);
        }
        return query.toString();
    }

    /**
     * Concatenates elements in list order with no separator. HashMap elements are flattened by
     * mapValue, and Strings are used as is.
     */
    public static String listValue(ArrayList params) {
        String value = "";
        StringBuilder query = new StringBuilder();
        for (Object param : params) {
            // Resetting value each pass makes elements of any other type, null included, add
            // nothing instead of repeating the previous element's text.
            value = "";
            Object o = param;
            if (o instanceof HashMap) {
                value = mapValue((Map<String, Object>) o);
            } else if (o instanceof String) {
                value = (String) o;
            }
            query.append(value);
        }
        return query.toString();
    }
}
