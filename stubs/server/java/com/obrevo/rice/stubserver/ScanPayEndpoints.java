// Stands in for the app's backend, which can't be had: scan to pay: merchants' payment codes and discounts, bill QR codes,
// RS coin payment orders handed to the cashier (the cashier's payRscoins takes the coins), asking a friend to pay an order and
// paying for someone (帮兑 requests). Orders to pay live in the cashier's data (cashier.orders, its shape); the orders and bills of
// seed-scanpay.json join it when first asked for. RS coins are the wallet's (wallet.rs lots), pay passwords the cashier's rule.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ScanPayEndpoints {
    static final String SHARE_URL = "https://app.sample-pay.example/app-download/";

    static void register(StubServer s) {
        s.seed("/seed-scanpay.json");

        // ScanResultActivity case 50 -> IsDiscount (errcode 10000): the merchant of the scanned payment code
        s.onLogin("businessDiscount", c -> {
            JSONObject m = merchant(c, "code", c.str("strScanResult"));
            if (m == null) return errcode(20001, "该收款码对应的商家不存在", null);
            return errcode(10000, "成功", new JSONObject(true).fluentPut("id", m.getIntValue("id")).fluentPut("name", m.getString("name"))
                    .fluentPut("discount", m.getString("discount")));
        });
        // ScanResultActivity case 74 -> RSCurrencyBalanceEntity: the user's usable RS coins ("0" when none)
        s.onLogin("getAccessToUsersRS", c -> {
            if (!self(c)) return Call.fail(1, "用户不匹配");
            BigDecimal t = rsTotal(c, c.user().getString("userCode"), null);
            return Call.ok(new JSONObject(true).fluentPut("rsbBalance", t.signum() == 0 ? "0" : t.stripTrailingZeros().toPlainString()));
        });
        // ScanResultActivity/HelpExchangeActivity case 40 -> IsModifyEntity: data 1 when the user has a pay password
        s.onLogin("getIsModifyPayPassword", c -> {
            if (!self(c)) return Call.fail(1, "用户不匹配");
            return Call.ok(CashierEndpoints.payPassword(c, c.user()) == null ? 0 : 1);
        });
        // case 138 -> RealNameEntity: data.code "1" real-named, "0" not yet (the cashier's rule)
        s.onLogin("judgeIsRealName", c -> {
            if (!self(c)) return Call.fail(1, "用户不匹配");
            return Call.ok(new JSONObject(true).fluentPut("code", CashierEndpoints.isRealNamed(c, c.user()) ? "1" : "0").fluentPut("account", null));
        });
        // ScanResultActivity case 54 -> ScanPayParamEntity (errcode "10000"): an unpaid order at the merchant, the discount applied,
        // handed to the cashier; data = its pay data {data, sign} that RsCoinPayActivity sends to payRscoins (payType 6)
        s.onLogin("getScanPayParams", c -> {
            if (!self(c)) return errcode("20002", "用户不匹配", null);
            JSONObject m = merchant(c, "code", c.str("strScanResult"));
            if (m == null) return errcode("20001", "该收款码对应的商家不存在", null);
            long cents = c.num(0, "amountInCents");
            if (cents <= 0) return errcode("20003", "请输入大于0的金额", null);
            JSONObject order = merchantOrder(c, m, cents);
            return errcode("10000", "成功", payInfo(order));
        });
        // ScanResultActivity case 51 -> RXBPayment (errcode 10000): the same order at the merchant of that id, for a friend to pay
        s.onLogin("getGeneratingOrder", c -> {
            if (!self(c)) return errcode(20002, "用户不匹配", null);
            JSONObject m = merchant(c, "id", c.str("qrCodeId"));
            if (m == null) return errcode(20001, "商家不存在", null);
            long cents = c.num(0, "amount");
            if (cents <= 0) return errcode(20003, "请输入大于0的金额", null);
            JSONObject order = merchantOrder(c, m, cents);
            JSONObject od = order.getJSONObject("payData").getJSONObject("orderData");
            return errcode(10000, "成功", new JSONObject(true).fluentPut("orderNo", order.getString("orderId"))
                    .fluentPut("sum", od.getString("orderSum")).fluentPut("realPaid", od.getString("decRsCountPay")));
        });
        // ErweiPayResultActivity case 52 -> MoneyTypeEntity (code "0"): A / B class coins (rs lots all end, so all are B),
        // r = the total, s = what ends within 6 months
        s.onLogin("queryRSCoinInfo", c -> {
            if (!self(c)) return Call.reply("1", "用户不匹配", null);
            String code = c.user().getString("userCode");
            BigDecimal total = rsTotal(c, code, null), soon = rsTotal(c, code, LocalDate.now().plusMonths(6).toString());
            return Call.reply("0", "成功", new JSONObject(true).fluentPut("a", "0").fluentPut("b", WalletEndpoints.money(total))
                    .fluentPut("r", WalletEndpoints.money(total)).fluentPut("s", WalletEndpoints.money(soon)));
        });
        // SwipeConfirmOrderActivity case 53 -> SwipeOrderInfoEntity: the bill of a bill QR code ({orderNo, moduleType, seller}),
        // its pay data for RsCoinPayActivity (payType 0); the one who scans it pays it
        s.onLogin("queryScanOrderInfo", c -> {
            JSONObject order = order(c, c.str("strOrderNo"));
            if (order == null || order.getString("moduleType") == null) return Call.fail(1, "账单不存在");
            if (!order.getString("moduleType").equals(c.str("moduleType"))) return Call.fail(1, "二维码与账单不符");
            if (!"unpaid".equals(order.getString("status"))) return Call.fail(1, "该账单已支付");
            order.put("payer", c.user().getString("userCode"));
            JSONObject d = payInfo(order);
            JSONObject od = order.getJSONObject("payData").getJSONObject("orderData");
            d.put("orderData", new JSONObject(true).fluentPut("orderName", order.getString("subject")).fluentPut("decRsCountPay", od.getString("decRsCountPay")));
            return Call.ok(d);
        });

        // ---- ask a friend to pay, pay for someone (帮兑) ----
        // FriendPayActivity case 14 -> FriendPayResultEntity: asks the user with that phone to pay the user's unpaid order; data.url is shared
        s.onLogin("getApplyPayAgent", c -> {
            JSONObject u = c.user();
            if (c.str("userId") != null && !c.str("userId").equals(u.getString("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject order = order(c, c.str("orderNo"));
            if (order == null || !order.getString("userCode").equals(u.getString("userCode"))) return Call.fail(1, "订单不存在");
            if (!"unpaid".equals(order.getString("status"))) return Call.fail(1, "订单已支付或已关闭");
            String phone = c.str("phone");
            JSONObject friend = null;
            for (Object o : c.data().getJSONArray("users")) if (((JSONObject) o).getString("phone").equals(phone)) friend = (JSONObject) o;
            if (friend == null) return Call.fail(1, "该手机号还不是米饭用户");
            if (friend.getString("userCode").equals(u.getString("userCode"))) return Call.fail(1, "自己不能帮兑自己");
            for (JSONObject r : requests(c))
                if (r.getString("orderNo").equals(order.getString("orderId")) && phone.equals(r.getString("toPhone")) && status(c, r) == 1)
                    return Call.fail(1, "已向该好友发送过帮兑请求");
            JSONObject od = order.getJSONObject("payData").getJSONObject("orderData");
            long fen = od.getBigDecimal("decRsCountPay").movePointRight(2).longValue();
            Date now = new Date();
            JSONObject r = new JSONObject(true);
            r.put("orderNo", order.getString("orderId"));
            r.put("fromPhone", u.getString("phone"));
            r.put("toPhone", phone);
            r.put("amount", String.valueOf(fen));
            r.put("moduleType", order.getString("moduleType") == null ? "1001" : order.getString("moduleType"));
            r.put("createTime", time(now));
            r.put("expireTime", time(new Date(now.getTime() + 24 * 3600 * 1000L)));
            r.put("status", 1);
            sp(c).getJSONArray("helpRequests").add(r);
            return Call.ok(new JSONObject(true).fluentPut("url", SHARE_URL + "?helpOrderNo=" + order.getString("orderId")));
        });
        // DetailsActivity mark 400 -> HelpRequestEntity: the requests sent to the user's phone, newest first;
        // agentStatus 1 waiting, 2 paid, -1 cancelled or expired unpaid
        s.onLogin("getHelpRequestList", c -> {
            JSONObject u = c.user();
            if (c.str("userId") != null && !c.str("userId").equals(u.getString("userCode"))) return Call.fail(1, "用户不匹配");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : requests(c)) {
                if (!u.getString("phone").equals(r.getString("toPhone"))) continue;
                out.add(new JSONObject(true).fluentPut("agentStatus", status(c, r)).fluentPut("amount", r.getString("amount"))
                        .fluentPut("createTime", r.getString("createTime")).fluentPut("phone", r.getString("fromPhone"))
                        .fluentPut("orderNo", r.getString("orderNo")).fluentPut("moduleType", r.getString("moduleType")));
            }
            out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return Call.ok(new JSONObject(true).fluentPut("content", out));
        });
        // HelpExchangeActivity case 66 -> HelpExchangeListEntity: the order of a request sent to the user, and the user's RS coins
        s.onLogin("getExchangeList", c -> {
            if (!self(c)) return Call.fail(1, "用户不匹配");
            JSONObject r = request(c, c.str("orderNo"));
            JSONObject order = r == null ? null : order(c, r.getString("orderNo"));
            if (order == null) return Call.fail(1, "帮兑请求不存在");
            JSONObject d = new JSONObject(true);
            d.put("balance", WalletEndpoints.money(rsTotal(c, c.user().getString("userCode"), null)));
            d.put("nowTime", time(new Date()));
            d.put("expireTime", r.getString("expireTime"));
            d.put("orderType", order.getString("orderType") == null ? "P" : order.getString("orderType"));
            JSONArray products = order.getJSONArray("products");
            if (products == null) {
                String fen = r.getString("amount");
                products = new JSONArray();
                products.add(new JSONObject(true).fluentPut("productName", order.getString("subject")).fluentPut("num", 1)
                        .fluentPut("price", fen).fluentPut("discountAmount", fen).fluentPut("imgUrl", ""));
            }
            d.put("productList", products);
            d.put("orderContactDTOList", order.getJSONArray("contacts") == null ? new JSONArray() : order.getJSONArray("contacts"));
            return Call.ok(d);
        });
        // HelpExchangeActivity case 67 -> GoToPayRSEntity: the order's pay data for RsCoinPayActivity (payType 0); the helper pays
        s.onLogin("getSigeTheCheck", c -> {
            JSONObject r = request(c, c.str("orderNo"));
            JSONObject order = r == null ? null : order(c, r.getString("orderNo"));
            if (order == null) return Call.fail(1, "帮兑请求不存在");
            int st = status(c, r);
            if (st != 1) return Call.fail(1, st == 2 ? "该订单已完成兑换" : "该帮兑请求已失效");
            order.put("payer", c.user().getString("userCode"));
            return Call.ok(payInfo(order));
        });
    }

    static JSONObject sp(Call c) { return c.data().getJSONObject("scanpay"); }

    static List<JSONObject> requests(Call c) {
        return Call.objs(sp(c).getJSONArray("helpRequests"));
    }

    /** The newest request for that order sent to the logged-in user's phone. */
    static JSONObject request(Call c, String orderNo) {
        JSONObject found = null;
        for (JSONObject r : requests(c))
            if (r.getString("orderNo").equals(orderNo) && r.getString("toPhone").equals(c.user().getString("phone"))) found = r;
        return found;
    }

    /** 2 once its order is paid, -1 when cancelled or expired, else 1. */
    static int status(Call c, JSONObject r) {
        JSONObject order = order(c, r.getString("orderNo"));
        if (order != null && "paid".equals(order.getString("status"))) return 2;
        if (r.getIntValue("status") != 1 || r.getString("expireTime").compareTo(time(new Date())) < 0) return -1;
        return 1;
    }

    /** The order in the cashier's data; one of seed-scanpay.json's orders joins the cashier when first asked for. */
    static JSONObject order(Call c, String orderNo) {
        if (orderNo == null) return null;
        JSONArray cashier = CashierEndpoints.cashier(c).getJSONArray("orders");
        for (Object o : cashier) if (orderNo.equals(((JSONObject) o).getString("orderId"))) return (JSONObject) o;
        for (Object o : sp(c).getJSONArray("orders"))
            if (orderNo.equals(((JSONObject) o).getString("orderId"))) { cashier.add(o); return (JSONObject) o; }
        return null;
    }

    /** {data, sign} as RsCoinPayActivity reads its payInfo. */
    static JSONObject payInfo(JSONObject order) {
        JSONObject pd = order.getJSONObject("payData");
        return new JSONObject(true).fluentPut("data", pd.getJSONObject("data")).fluentPut("sign", pd.getString("sign"));
    }

    /** A new unpaid cashier order of the user at the merchant: sum in cents, the discount taken off. */
    static JSONObject merchantOrder(Call c, JSONObject m, long cents) {
        BigDecimal sum = BigDecimal.valueOf(cents, 2);
        BigDecimal real = sum.multiply(m.getBigDecimal("discount")).setScale(2, BigDecimal.ROUND_HALF_UP);
        int n = sp(c).getIntValue("nextOrder");
        sp(c).put("nextOrder", n + 1);
        String id = "SP" + n;
        JSONObject u = c.user();
        JSONObject order = new JSONObject(true);
        order.put("orderId", id);
        order.put("userCode", u.getString("userCode"));
        order.put("merchName", m.getString("name"));
        order.put("subject", m.getString("name") + " 扫码付款");
        order.put("status", "unpaid");
        order.put("payData", new JSONObject(true).fluentPut("sign", "sig-" + id + "-" + Long.toHexString(System.nanoTime()))
                .fluentPut("orderData", new JSONObject(true).fluentPut("orderSum", WalletEndpoints.money(sum)).fluentPut("decRsCount", "0")
                        .fluentPut("decRsCountPay", WalletEndpoints.money(real)))
                .fluentPut("data", new JSONObject(true).fluentPut("orderId", id).fluentPut("phone", u.getString("phone"))));
        CashierEndpoints.cashier(c).getJSONArray("orders").add(order);
        CashierEndpoints.payData(c.data(), order); // the cashier's 可用余额: the user's balance
        return order;
    }

    static JSONObject merchant(Call c, String key, String value) {
        if (value == null) return null;
        for (Object o : sp(c).getJSONArray("merchants")) {
            JSONObject m = (JSONObject) o;
            if (value.equals(m.getString(key)) && m.getBooleanValue("online")) return m;
        }
        return null;
    }

    /** The user's RS coins in the wallet's unexpired lots; with an end date, only the lots ending by then. */
    static BigDecimal rsTotal(Call c, String code, String endingBy) {
        JSONObject rs = WalletEndpoints.w(c).getJSONObject("rs").getJSONObject(code);
        BigDecimal t = BigDecimal.ZERO;
        String today = LocalDate.now().toString();
        if (rs != null) for (Object o : rs.getJSONArray("lots")) {
            JSONObject l = (JSONObject) o;
            String end = l.getString("end_date");
            if (end.compareTo(today) < 0 || (endingBy != null && end.compareTo(endingBy) > 0)) continue;
            t = t.add(l.getBigDecimal("amount"));
        }
        return t;
    }

    /** The userCode param (if sent) names the logged-in user. */
    static boolean self(Call c) {
        String asked = c.str("userCode");
        return asked == null || asked.isEmpty() || asked.equals(c.user().getString("userCode"));
    }

    static String time(Date d) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d); }

    /** Envelope of the callers that read errcode (IsDiscount, RXBPayment: int; ScanPayParamEntity: string); code beside it. */
    static JSONObject errcode(Object code, String message, Object data) {
        JSONObject r = Call.reply(code, message, data);
        r.put("errcode", code);
        return r;
    }
}
