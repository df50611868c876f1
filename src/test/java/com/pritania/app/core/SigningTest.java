/*
 * Checks the request signing in VolleyUtils and HMAC by recomputing each signature independently
 * and comparing the results. A stub server route records every incoming call so its headers and
 * body can be inspected, and an Answer listener keeps the reply or failure reason for await to
 * poll. The signed text is the Time and UUID headers, or a given timestamp and body, followed by
 * each parameter's key and value in sorted key order, with nested maps flattened in place.
 * Failures and token renewal go through the same request path, and the renewed token is read back
 * from the "userinfo" preferences.
 */
package com.pritania.app.core;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.pritania.app.AppTest;
import com.pritania.app.helper.HMAC;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.stub.StubServer;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The request signing and the shared request paths that every screen's server call goes through. */
public class SigningTest extends AppTest {

    /** HmacMD5 of text under secret, in lowercase hex: what a server would recompute. */
    private static String hmacHex(String secret, String text) throws Exception {
        // HmacMD5 gives a 16-byte MAC, so the hex form is 32 characters, and "%02x" keeps leading
        // zeros: the byte 0x0a becomes "0a", not "a".
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Header names are matched without regard to case, as HTTP header names are case-insensitive
     * and the stored casing may differ. An absent header gives null, so the equality assertions
     * fail instead of throwing.
     */
    private static String header(StubServer.Call call, String name) {
        for (Map.Entry<String, String> h : call.headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase(name)) {
                return h.getValue();
            }
        }
        return null;
    }

    /** Listener that keeps what came back. */
    private static class Answer implements VolleyUtils.OnDownDataCompletedListener {
        /**
         * Set only by the callbacks; the await loops poll these until one is non-null.
         */
        String json;
        String failure;

        @Override
        public void onResponse(String url, int requestCode, String json) {
            this.json = json;
        }

        @Override
        public void onFailure(String url, int requestCode, String reason) {
            failure = reason;
        }
    }

    @Test
    public void aRequestCarriesAnAuthTheServerCanRecomputeFromItsHeaders() throws Exception {
        AtomicReference<StubServer.Call> seen = new AtomicReference<>();
        server.route("signed/", call -> {
            seen.set(call);
            return StubServer.result(true, "ok");
        });
        Map<String, Object> filter = new HashMap<>();
        filter.put("Shape", "1");
        filter.put("Color", "D");
        Map<String, Object> params = new HashMap<>();
        params.put("token", "t1");
        params.put("Tag", "hot");
        params.put("filter", filter);
        Answer answer = new Answer();
        VolleyUtils.volleyRequest(app(), server.base() + "api/v2/cn/signed/x", params, params, Request.Method.POST, 7, answer);
        await(() -> answer.json != null);

        StubServer.Call call = seen.get();
        assertEquals("t1", call.json().get("token").getAsString());
        assertEquals("en", header(call, "Lang")); // the device language: English here
        // keys sorted (capitals first), nested maps flattened the same way
        String signed = header(call, "Time") + header(call, "UUID") + "TaghotfilterColorDShape1tokent1";
        // The Auth value Base64-encodes the 32-character hex text, not the raw 16 MAC bytes, so 44
        // characters follow the key and colon.
        String expected = Base64.getEncoder().encodeToString(hmacHex("YOUR_APP_SECRET", signed).getBytes(StandardCharsets.UTF_8));
        assertEquals("YOUR_APP_KEY:" + expected, header(call, "Auth"));
    }

    @Test
    public void failuresReachTheCallerAndAnExpiredTokenIsRenewed() throws Exception {
        Answer missing = new Answer();
        // No route is registered for this path, so the request must end in onFailure and leave
        // json null.
        VolleyUtils.volleyRequest(app(), server.base() + "api/v2/cn/no-such-endpoint/", new HashMap<String, Object>(),
                new HashMap<String, Object>(), Request.Method.GET, 8, missing);
        await(() -> missing.failure != null);
        assertNull(missing.json);

        // commit() writes synchronously, so the stored credentials and stale token are in place
        // before the request is sent.
        app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("USER_NAME", "13800138000").putString("PASSWORD", "pass1234").putString("TOKEN", "stale").commit();
        // The stale token draws a failed result with code 40101, and the assertions below require
        // the request path to renew the token after it.
        server.route("expired/", call -> {
            JsonObject o = StubServer.result(false, "token expired");
            o.addProperty("code", 40101);
            return o;
        });
        Answer expired = new Answer();
        Map<String, String> params = new HashMap<>();
        params.put("token", "stale");
        VolleyUtils.postRequestStr(app(), server.base() + "api/v2/cn/expired/", params, params, Request.Method.POST, 9, expired);
        // The getString default is "stale", so a TOKEN that is absent still counts as not yet
        // renewed.
        await(() -> !"stale".equals(app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "stale")));
        // The original caller still gets an answer after the renewal.
        await(() -> expired.json != null);
        String token = app().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        // The stub server must know the new token as the stored user's, so the renewal logged in
        // with the saved credentials.
        assertEquals("13800138000", server.accounts.tokens.get(token));
    }

    @Test
    public void helperSignaturesSortKeysFlattenValuesAndSkipEmptyFields() throws Exception {
        // The LinkedHashMap keeps b before a, so a match shows that the helpers sort keys rather
        // than keep insertion order.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("b", "2");
        form.put("a", "1");
        form.put("note", "");
        // an empty field leaves no trace in the signed text
        assertEquals(hmacHex("s", "1700bodya1b2"), HMAC.signTopRequest(form, "body", "s", 1700));
        // strRequest must give the same digest as signTopRequest for the same inputs.
        assertEquals(HMAC.signTopRequest(form, "body", "s", 1700), HMAC.strRequest(form, "body", "s", 1700));
        // The timestamp is part of the signed text, so a timestamp one higher changes the digest.
        assertNotEquals(HMAC.signTopRequest(form, "body", "s", 1700), HMAC.signTopRequest(form, "body", "s", 1701));

        Map<String, Object> nested = new HashMap<>();
        nested.put("x", "1");
        Map<String, Object> params = new HashMap<>();
        params.put("token", "t");
        params.put("page", 2);
        params.put("rate", 1.5);
        params.put("IsDealer", true);
        params.put("f", nested);
        // Trace: IsDealer sorts first as an uppercase key and, being boolean true, adds its name
        // only. The nested map f adds x1, and the integer 2 and double 1.5 are written as "2" and
        // "1.5".
        assertEquals(hmacHex("s", "1700bodyIsDealerfx1page2rate1.5tokent"), HMAC.sign(params, "body", "s", 1700));
        // A null map leaves only the timestamp and body to sign.
        assertEquals(hmacHex("s", "1700body"), HMAC.sign(null, "body", "s", 1700));

        // the rate settings are sent as one string: flags by name only
        Map<String, Object> settings = new HashMap<>();
        settings.put("Currency", "CNY");
        settings.put("ForexRate", "7.1");
        settings.put("IsDealer", false);
        settings.put("IsPublic", true);
        settings.put("RetailRate", "1.2");
        // paiXuObject returns the joined text itself, with no hashing and no timestamp or body.
        // IsDealer (false) and IsPublic (true) both appear by name alone, so a flag's value leaves
        // no mark in the text.
        assertEquals("CurrencyCNYForexRate7.1IsDealerIsPublicRetailRate1.2", HMAC.paiXuObject(settings));
    }
}
