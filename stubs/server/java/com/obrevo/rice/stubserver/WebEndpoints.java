// Stands in for the app's backend, which can't be had: the web area: the mall tab's link (getPrivacyVersion), pay parameters
// for orders paid from H5 pages (getWXPayInfo / getAliPayInfo, signed with the seeded merchant keys; the order stays unpaid: no pay
// provider ever confirms it here), the "all payment records" click count, and the share statistics of notice / better-life pages.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

class WebEndpoints {
    /** errcode the pay callers (CommonActivity, NewCommonActivity, LegalRightFragment cases 2/3) take as "parameters ready". */
    static final int PAY_READY = 10000;

    static void register(StubServer s) {
        s.seed("/seed-web.json");

        // MainActivity case 219 -> PrivacyEntity: data.mallTopicUrl is the link the mall tab (ShoppingMallFragmentH5) shows
        s.on("getPrivacyVersion", c -> {
            JSONObject set = c.data().getJSONObject("webSettings");
            JSONObject d = new JSONObject(true);
            d.put("version", set.getString("privacyVersion"));
            d.put("mallTopicUrl", set.getString("mallTopicUrl"));
            return Call.ok(d);
        });

        // case 2 -> WXPayResultEntity: errcode 10000 and the signed request WxPay sends to WeChat (appid, partnerid, prepayid, package...)
        s.onLogin("getWXPayInfo", c -> {
            JSONObject o = payable(c);
            if (o.containsKey("errcode")) return o;
            JSONObject set = c.data().getJSONObject("webSettings");
            int n = o.getIntValue("prepayCount") + 1;
            o.put("prepayCount", n);
            o.put("channel", "wx");
            Map<String, String> p = new TreeMap<>();
            p.put("appid", set.getString("wxAppId"));
            p.put("partnerid", set.getString("wxMchId"));
            p.put("prepayid", "wx" + hex(md5(o.getString("orderId") + "#" + n)).substring(0, 24));
            p.put("package", "Sign=WXPay");
            p.put("noncestr", hex(md5(o.getString("orderId") + o.getString("amount") + n)).substring(0, 16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("sign", hex(md5(query(p) + "&key=" + set.getString("wxKey"))).toUpperCase());
            o.put("prepayId", p.get("prepayid"));
            return ready(new JSONObject(new java.util.LinkedHashMap<>(p)));
        });

        // case 3 -> AlipayResultEntity: errcode 10000 and data.alipayData, the signed order string PayTask takes
        s.onLogin("getAliPayInfo", c -> {
            JSONObject o = payable(c);
            if (o.containsKey("errcode")) return o;
            JSONObject set = c.data().getJSONObject("webSettings");
            o.put("prepayCount", o.getIntValue("prepayCount") + 1);
            o.put("channel", "ap");
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.getString("orderId"));
            biz.put("total_amount", o.getString("amount"));
            biz.put("subject", o.getString("subject"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", set.getString("aliAppId"));
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("version", "1.0");
            String unsigned = query(p);
            String sign = Base64.getEncoder().encodeToString(sha256(unsigned + set.getString("aliKey")));
            JSONObject d = new JSONObject();
            d.put("alipayData", unsigned + "&sign=" + java.net.URLEncoder.encode(sign, StandardCharsets.UTF_8));
            return ready(d);
        });

        // CommonActivity "全部缴费记录" (no callback): counts the clicks per user ("" when nobody is logged in)
        s.on("logicAllPayment", c -> {
            JSONObject clicks = c.data().getJSONObject("webStats").getJSONObject("allPaymentClicks");
            String who = c.user() == null ? "" : c.user().getString("userCode");
            clicks.put(who, clicks.getIntValue(who) + 1);
            return Call.ok(clicks.getIntValue(who));
        });

        // CommonActivity case 226 -> NoticeDetailEntity, read at the top level (getTitle, getContent): a community notice (home area's data)
        s.on("getNoticeDetail", c -> {
            for (Object x : c.data().getJSONArray("homeNotices")) {
                JSONObject n = (JSONObject) x;
                if (!n.getString("id").equals(c.str("detailId"))) continue;
                JSONObject r = Call.ok(null);
                r.put("title", n.getString("title"));
                r.put("content", n.getString("content"));
                return r;
            }
            return Call.fail(1, "资讯不存在");
        });

        // CommonActivity case 228 -> BetterLifeDetailBean: data.detail {title, content, imgUrl} of a better-life article (home area's data)
        s.on("getBetterLifeDetail", c -> {
            for (Object x : c.data().getJSONArray("betterLife")) {
                JSONObject b = (JSONObject) x;
                if (!b.getString("id").equals(c.str("detailId"))) continue;
                JSONObject det = new JSONObject(true);
                det.put("title", b.getString("title"));
                det.put("content", b.containsKey("content") ? b.getString("content") : b.getString("title"));
                det.put("imgUrl", b.getString("imgUrl"));
                JSONObject d = new JSONObject();
                d.put("detail", det);
                return Call.ok(d);
            }
            return Call.fail(1, "文章不存在");
        });

        // CommonActivity share board opened on a notice / article page: counted per object
        s.on("clickBetterShare", c -> {
            String id = c.str("objectId");
            if (id == null || id.isEmpty() || "0".equals(id)) return Call.fail(1, "缺少分享对象");
            JSONObject opens = c.data().getJSONObject("webShareBoardOpens");
            opens.put(id, opens.getIntValue(id) + 1);
            return Call.ok(opens.getIntValue(id));
        });
        // CommonActivity a platform picked on the share board (no callback): type 0 notice, 1 better life
        s.on("shareObject", c -> {
            int type = c.num(-1, "type");
            if (type != 0 && type != 1) return Call.fail(1, "分享类型错误");
            JSONObject sh = new JSONObject(true);
            sh.put("objectId", c.str("objectId"));
            sh.put("type", type);
            sh.put("userCode", c.user() == null ? null : c.user().getString("userCode"));
            c.data().getJSONArray("webShares").add(sh);
            return Call.ok(c.data().getJSONArray("webShares").size());
        });
    }

    /** The caller's unpaid order named by orderId, or an answer with the errcode and message the pay callers show. */
    private static JSONObject payable(Call c) {
        String id = c.str("orderId");
        if (id == null || id.trim().isEmpty()) return payFail(40001, "订单号不能为空");
        for (Object x : c.data().getJSONArray("webOrders")) {
            JSONObject o = (JSONObject) x;
            if (!o.getString("orderId").equals(id.trim())) continue;
            if (!o.getString("userCode").equals(c.user().getString("userCode"))) return payFail(40003, "无权支付该订单");
            if ("paid".equals(o.getString("status"))) return payFail(40002, "订单已支付");
            return o;
        }
        return payFail(40004, "订单不存在");
    }

    private static JSONObject payFail(int errcode, String message) {
        JSONObject r = Call.fail(1, message);
        r.put("errcode", errcode);
        return r;
    }

    private static JSONObject ready(Object data) {
        JSONObject r = Call.ok(data);
        r.put("errcode", PAY_READY);
        return r;
    }

    private static String query(Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        return b.toString();
    }

    private static byte[] md5(String s) throws Exception { return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)); }

    private static byte[] sha256(String s) throws Exception { return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)); }

    private static String hex(byte[] b) {
        StringBuilder h = new StringBuilder();
        for (byte x : b) h.append(String.format("%02x", x));
        return h.toString();
    }
}
