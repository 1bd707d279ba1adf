// Stands in for the app's backend, which can't be had: one request to the stub server, its params in one map whatever the form.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Call {
    public static final int OK = 0;
    /** Code the app's callers treat as "login expired" (MainActivity, NewMyFragment, UnAvailableCardFragment...: getCode() == 50001). */
    public static final int LOGIN_EXPIRED = 50001;

    public final StubServer server;
    public final String path;
    /** Raw body (postArray sends a bare JSON string, upLoadFile multipart). */
    public final String body;
    /** HttpCenter envelope "params", or the plain JSON object (postNoParams), plus query parameters (getNoJsonParams). */
    public final JSONObject params = new JSONObject();
    /** The Authorization header "userCode,token"; null when absent or the literal "null". */
    public final String userCode, token;

    Call(StubServer server, HttpExchange ex) throws Exception {
        this.server = server;
        path = ex.getRequestURI().getPath();
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            params.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        String t = body.trim();
        if (t.startsWith("{")) {
            JSONObject o = JSON.parseObject(t);
            Object inner = o.get("params");
            if (o.containsKey("platform") && inner instanceof JSONObject) params.putAll((JSONObject) inner);
            else params.putAll(o);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] a = auth == null ? new String[0] : auth.split(",", 2);
        userCode = a.length > 0 ? nul(a[0]) : null;
        token = a.length > 1 ? nul(a[1]) : null;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String nul(String s) { s = s.trim(); return s.isEmpty() || "null".equals(s) ? null : s; }

    public JSONObject data() { return server.data; }

    /** The objects of a data array (none when the array is missing). */
    public static List<JSONObject> objs(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (Object o : a) out.add((JSONObject) o);
        return out;
    }

    /** Lower-case hex digest (algorithm e.g. "SHA-1", "SHA-256") of a UTF-8 string. */
    public static String hex(String algorithm, String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }

    public String str(String key) { Object v = params.get(key); return v == null ? null : String.valueOf(v); }

    /** First int found under any of the keys, else def. */
    public int num(int def, String... keys) {
        for (String k : keys) {
            Object v = params.get(k);
            if (v == null || String.valueOf(v).isEmpty()) continue;
            try { return (int) Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException ignored) { }
        }
        return def;
    }

    /** The seeded/registered user whose userCode and token the Authorization header carries, or null. */
    public JSONObject user() {
        if (token == null) return null;
        for (Object o : server.data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (token.equals(u.getString("token")) && (userCode == null || userCode.equals(u.getString("userCode")))) return u;
        }
        return null;
    }

    /** 1-based page of a list, page number and size read from the params as the callers name them. */
    public JSONArray page(List<?> all) {
        return page(all, num(1, "pageNum", "pageNo", "pageNumber", "page", "currentPage"), num(10, "pageSize", "limit", "size"));
    }

    public static JSONArray page(List<?> all, int pageNum, int pageSize) {
        JSONArray out = new JSONArray();
        if (pageSize <= 0) pageSize = 10;
        int from = Math.max(pageNum, 1) * pageSize - pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get(i));
        return out;
    }

    public static JSONObject reply(Object code, String message, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    public static JSONObject ok(Object data) { return reply(OK, "成功", data); }

    public static JSONObject fail(int code, String message) { return reply(code, message, null); }

    public static JSONObject expired() { return fail(LOGIN_EXPIRED, "登录已失效，请重新登录"); }
}
