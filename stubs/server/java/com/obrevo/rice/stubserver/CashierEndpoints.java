// Stands in for the app's backend, which can't be had: the pay library's cashier: real-name and pay-password checks,
// RS coin / stored-balance payment of the orders in seed-cashier.json (coins and balance are the wallet's), Baidu 消费益
// (authorisation, balance, SMS codes, consumption) and the 一宝 order status polls. SMS codes are kept in data.cashier.baiduSms.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class CashierEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-cashier.json");

        // PayTypeListActivity case 86 / 87 -> RealNameEntity: data.code "1" real-named, "2" name and ID taken (step 1) but no face yet, "0" not yet
        StubServer.Handler realName = c -> {
            JSONObject u = c.user();
            if (!u.getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject rn = c.data().getJSONObject("realname"), step1 = rn == null ? null : rn.getJSONObject("records").getJSONObject(u.getString("userCode"));
            JSONObject d = new JSONObject(true);
            d.put("code", isRealNamed(c, u) ? "1" : step1 != null ? "2" : "0");
            d.put("account", step1 == null ? null : new JSONObject(true).fluentPut("name", step1.getString("name")).fluentPut("idNo", step1.getString("idNo")));
            return Call.ok(d);
        };
        s.onLogin("judgeUserIsRealName", realName);
        s.onLogin("firstUserIsRealName", realName);

        // case 5 -> RSIsModifyPasswordEntity: code "1" when the user with that phone has a pay password
        s.onLogin("isModifyPayPassword", c -> {
            JSONObject u = c.user();
            if (!u.getString("phone").equals(c.str("phone"))) return Call.reply("2", "用户不匹配", null);
            return payPassword(c, u) == null ? Call.reply("0", "未设置支付密码", null) : Call.reply("1", "已设置支付密码", null);
        });

        // RsCoinPayActivity case 3 -> RSPayResultEntity (code "0000", msg): password = SHA-256 hex of the pay password;
        // payType 0 / 6 take RS coins (wallet rs lots, soonest ending first), 13 the stored balance, 20 points; the payer is the order's owner or the friend it was handed to
        s.onLogin("payRscoins", c -> {
            JSONObject u = c.user();
            JSONObject order = order(c);
            String err = checkOrder(c, u, order);
            if (err != null) return pay("1001", err, null);
            String pw = payPassword(c, u);
            if (pw == null) return pay("1002", "您尚未设置支付密码", null);
            if (!sha256(pw).equals(c.str("password"))) return pay("1003", "支付密码错误，请重新输入", null);
            BigDecimal amount = order.getJSONObject("payData").getJSONObject("orderData").getBigDecimal("decRsCountPay");
            String code = u.getString("userCode"), payType = c.str("payType");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if ("0".equals(payType) || "6".equals(payType)) {   // 6: scan to pay at a merchant (ScanPayEndpoints)
                JSONObject rs = WalletEndpoints.w(c).getJSONObject("rs").getJSONObject(code);
                String today = LocalDate.now().toString();
                List<JSONObject> lots = new ArrayList<>();
                BigDecimal have = BigDecimal.ZERO;
                if (rs != null) for (Object o : rs.getJSONArray("lots")) {
                    JSONObject l = (JSONObject) o;
                    if (l.getString("end_date").compareTo(today) < 0 || l.getBigDecimal("amount").signum() <= 0) continue;
                    lots.add(l);
                    have = have.add(l.getBigDecimal("amount"));
                }
                if (have.compareTo(amount) < 0) return pay("1004", "荣豆余额不足", null);
                lots.sort((a, b) -> a.getString("end_date").compareTo(b.getString("end_date")));
                BigDecimal left = amount;
                for (JSONObject l : lots) {
                    BigDecimal take = l.getBigDecimal("amount").min(left);
                    l.put("amount", l.getBigDecimal("amount").subtract(take));
                    left = left.subtract(take);
                }
                if (rs.getJSONArray("details") == null) rs.put("details", new JSONArray());
                rs.getJSONArray("details").add(new JSONObject(true).fluentPut("order_id", order.getString("orderId")).fluentPut("trans_date", now)
                        .fluentPut("type_name", "荣豆消费").fluentPut("status", 1).fluentPut("amount", "-" + WalletEndpoints.money(amount))
                        .fluentPut("balance", WalletEndpoints.money(have.subtract(amount))).fluentPut("merch_name", order.getString("merchName"))
                        .fluentPut("merch_id", "").fluentPut("ch_merch_id", "").fluentPut("end_date", "").fluentPut("b_amount", null));
            } else if ("13".equals(payType)) {
                JSONObject acc = WalletEndpoints.account(c, code);
                if (acc.getBigDecimal("balance").compareTo(amount) < 0) return pay("1004", "账户余额不足", null);
                acc.put("balance", acc.getBigDecimal("balance").subtract(amount));
                acc.getJSONArray("bills").add(new JSONObject(true).fluentPut("orderId", order.getString("orderId")).fluentPut("amountType", 2)
                        .fluentPut("rechargeAmount", 0).fluentPut("consumeAmount", amount).fluentPut("createDate", now).fluentPut("typeName", "商城消费")
                        .fluentPut("conSumpTion", "余额支付").fluentPut("comModityPayment", order.getString("subject"))
                        .fluentPut("tradingmerchant", order.getString("merchName")).fluentPut("remainderAmount", WalletEndpoints.money(acc.getBigDecimal("balance"))));
            } else if ("20".equals(payType)) {
                JSONObject m = MyEndpoints.member(c);
                if (m.getIntValue("points") < amount.intValue()) return pay("1004", "积分不足", null);
                m.put("points", m.getIntValue("points") - amount.intValue());
            } else {
                return pay("1005", "暂不支持该支付方式", null);
            }
            paid(order, payType, now);
            return pay("0000", "支付成功", new JSONObject(true).fluentPut("orderNo", order.getString("orderId"))
                    .fluentPut("paid", WalletEndpoints.money(amount)).fluentPut("realPaid", WalletEndpoints.money(amount)));
        });

        // 一宝 polls while the WeChat mini program / Alipay pays: case 88 OrderStatusEntity (code "0", 1010 waiting, 9000 closed),
        // case 89 WuYePayMessageEntity (code "0000", result 1 paid)
        s.onLogin("searchOrderInfo", c -> {
            JSONObject order = order(c);
            if (order == null || !order.getString("userCode").equals(c.user().getString("userCode"))) return Call.reply("1", "订单不存在", null);
            String st = order.getString("status");
            return Call.reply("0", "成功", new JSONObject(true).fluentPut("orderStatus", "paid".equals(st) ? "1020" : "closed".equals(st) ? "9000" : "1010"));
        });
        s.onLogin("findYBPayMessage", c -> {
            JSONObject order = order(c);
            if (order == null || !order.getString("userCode").equals(c.user().getString("userCode"))) return bd("1001", "订单不存在");
            return bd("0000", "成功").fluentPut("result", "paid".equals(order.getString("status")) ? 1 : 0);
        });

        // ---- Baidu 消费益 (BaiDuPayActivity; codes "0000" = success, msg beside) ----
        s.onLogin("isAuthorization", c -> {
            JSONObject a = baidu(c);
            if (a == null) return bd("2001", "该手机号未开通百度消费益");
            return a.getBooleanValue("authorized") ? bd("0000", "已授权") : bd("1001", "未授权");
        });
        s.onLogin("sendBaiduVerifySMS", c -> sms(c, "verify", false));
        s.onLogin("authorization", c -> {
            JSONObject a = baidu(c);
            if (a == null) return bd("2001", "该手机号未开通百度消费益");
            if (!useSms(c, "verify")) return bd("2002", "授权验证码错误");
            a.put("authorized", true);
            return bd("0000", "授权成功");
        });
        s.onLogin("queryBaiduBalance", c -> {
            JSONObject a = baidu(c);
            if (a == null || !a.getBooleanValue("authorized")) return bd("1001", "请先授权百度消费益");
            if (a.getLongValue("amount") <= 0) return bd("3001", "百度消费益可用额度为0，请使用其他支付方式");
            return bd("0000", "成功").fluentPut("amount", a.getLongValue("amount")).fluentPut("unableAmount", a.getLongValue("unableAmount"));
        });
        s.onLogin("queryBaiduBalanceSingle", c -> {
            JSONObject a = baidu(c);
            if (a == null || !a.getBooleanValue("authorized")) return bd("1001", "请先授权百度消费益");
            return bd("0000", "成功").fluentPut("amount", a.getLongValue("amount")).fluentPut("unableAmount", a.getLongValue("unableAmount"));
        });
        s.onLogin("sendBaiduConsumeSMS", c -> sms(c, "consume", true));
        // baiduConsume: data = the order's pay data, code = the consumption SMS code; takes the order sum (in fen) from the account
        s.onLogin("baiduConsume", c -> {
            JSONObject u = c.user();
            JSONObject order = order(c);
            String err = checkOrder(c, u, order);
            if (err != null) return bd("1001", err);
            JSONObject a = baidu(c, u.getString("phone"));
            if (a == null || !a.getBooleanValue("authorized")) return bd("1002", "请先授权百度消费益");
            if (!useSms(c, u.getString("phone"), "consume")) return bd("2002", "消费验证码错误");
            long fen = order.getJSONObject("payData").getJSONObject("orderData").getBigDecimal("orderSum").movePointRight(2).longValue();
            if (a.getLongValue("amount") < fen) return bd("3001", "百度消费益可用额度不足");
            a.put("amount", a.getLongValue("amount") - fen);
            paid(order, "3", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return bd("0000", "支付成功");
        });
    }

    static JSONObject cashier(Call c) { return c.data().getJSONObject("cashier"); }

    /** The order's pay data as its H5 page hands it to the cashier (toPayOrder), made now: 可用余额 is the owner's stored balance. */
    public static JSONObject payData(StubServer s, String orderId) {
        JSONObject order = order(s.data, orderId);
        return order == null ? null : payData(s.data, order);
    }

    static JSONObject payData(JSONObject data, JSONObject order) {
        JSONObject acc = data.getJSONObject("wallet").getJSONObject("accounts").getJSONObject(order.getString("userCode"));
        order.getJSONObject("payData").getJSONObject("orderData").put("balanceAmount", WalletEndpoints.money(acc == null ? BigDecimal.ZERO : acc.getBigDecimal("balance")));
        return order.getJSONObject("payData");
    }

    /** The user's "realName" flag (set by the face check); until then the seeded list of real-named users. */
    static boolean isRealNamed(Call c, JSONObject u) {
        Boolean flag = u.getBoolean("realName");
        return flag != null ? flag : cashier(c).getJSONArray("realNamed").contains(u.getString("userCode"));
    }

    /** The user's "payPassword" (set by resetPayPassword); until then the seeded one, if any. */
    static String payPassword(Call c, JSONObject u) {
        String pw = u.getString("payPassword");
        if (pw == null) pw = cashier(c).getJSONObject("payPasswords").getString(u.getString("userCode"));
        return pw == null || pw.isEmpty() ? null : pw;
    }

    /** The order named by the "data" param's orderId (pay calls) or by the "orderId" param (status polls). */
    static JSONObject order(Call c) {
        Object data = c.params.get("data");
        String id = data instanceof JSONObject ? ((JSONObject) data).getString("orderId")
                : data != null ? JSONObject.parseObject(String.valueOf(data)).getString("orderId") : c.str("orderId");
        return order(c.data(), id);
    }

    static JSONObject order(JSONObject data, String id) {
        for (Object o : data.getJSONObject("cashier").getJSONArray("orders")) if (((JSONObject) o).getString("orderId").equals(id)) return (JSONObject) o;
        return null;
    }

    /** Null when the order may be paid by this user with this sign, else why not. */
    static String checkOrder(Call c, JSONObject u, JSONObject order) {
        if (order == null) return "订单不存在";
        if (!order.getString("userCode").equals(u.getString("userCode")) && !u.getString("userCode").equals(order.getString("payer"))) return "订单不属于当前用户";
        if (!order.getJSONObject("payData").getString("sign").equals(c.str("sign"))) return "支付参数签名错误";
        if (!"unpaid".equals(order.getString("status"))) return "订单已支付或已关闭";
        return null;
    }

    static void paid(JSONObject order, String payType, String time) {
        order.put("status", "paid");
        order.put("payType", payType);
        order.put("paidAt", time);
    }

    static JSONObject baidu(Call c) { return baidu(c, c.str("phone")); }

    /** The Baidu account of that phone, only for the logged-in user's own phone. */
    static JSONObject baidu(Call c, String phone) {
        if (phone == null || !phone.equals(c.user().getString("phone"))) return null;
        return cashier(c).getJSONObject("baidu").getJSONObject(phone);
    }

    static JSONObject sms(Call c, String type, boolean needAuthorized) {
        JSONObject a = baidu(c);
        if (a == null) return bd("2001", "该手机号未开通百度消费益");
        if (needAuthorized && !a.getBooleanValue("authorized")) return bd("1001", "请先授权百度消费益");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(ThreadLocalRandom.current().nextInt(10));
        cashier(c).getJSONObject("baiduSms").put(c.str("phone"), new JSONObject(true).fluentPut("code", code.toString()).fluentPut("type", type));
        return bd("0000", "验证码已发送");
    }

    static boolean useSms(Call c, String type) { return useSms(c, c.str("phone"), type); }

    static boolean useSms(Call c, String phone, String type) {
        JSONObject sms = cashier(c).getJSONObject("baiduSms").getJSONObject(phone);
        if (sms == null || !type.equals(sms.getString("type")) || !sms.getString("code").equals(c.str("code"))) return false;
        cashier(c).getJSONObject("baiduSms").remove(phone);
        return true;
    }

    /** Envelope of the Baidu / 一宝 callers: string code, msg. */
    static JSONObject bd(String code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("message", msg);
    }

    static JSONObject pay(String code, String msg, Object data) { return bd(code, msg).fluentPut("data", data); }

    static String sha256(String s) throws Exception { return Call.hex("SHA-256", s); }
}
