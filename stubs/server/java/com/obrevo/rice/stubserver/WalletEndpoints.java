// Stands in for the app's backend, which can't be had: the wallet: stored-value balance, recharge and bills; RS coins (荣豆):
// balance, goods, exchange products, details; the app's own RS coins (A/B class): balance, bill, giving; RS coin purchase orders.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class WalletEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-wallet.json");

        // ---- stored-value balance ----
        // StoredValueBalanceActivity case 142 -> RechargeActivityReminderEntity: data = text of the activity running today, or null
        s.on("getRechargeActivityReminder", c -> {
            String today = LocalDate.now().toString();
            for (JSONObject r : list(c, "reminders"))
                if (r.getString("start").compareTo(today) <= 0 && r.getString("end").compareTo(today) >= 0) return Call.ok(r.getString("text"));
            return Call.ok(null);
        });
        // BalanceRechargeActivity case 144 -> RechargeAmountEntiy: the quotas on sale, smallest first
        s.on("queryQuotaRecharge", c -> {
            List<JSONObject> on = new ArrayList<>();
            for (JSONObject q : list(c, "quotas")) if (q.getBooleanValue("online")) on.add(strip(q, "online"));
            on.sort((a, b) -> Double.compare(a.getDoubleValue("quota"), b.getDoubleValue("quota")));
            return Call.ok(on);
        });
        // BalanceRechargeActivity case 147: "array" = JSON array of one order; checks amount and the 1000 cap, stores an unpaid order,
        // answers the cashier's payData (PayTypeListActivity reads orderData and data)
        s.onLogin("getUserConfirmRecharge", c -> {
            String raw = c.str("array");
            if (raw == null || raw.trim().isEmpty()) return Call.fail(1, "缺少充值信息");
            JSONArray arr = JSON.parseArray(raw);
            if (arr.isEmpty()) return Call.fail(1, "缺少充值信息");
            JSONObject o = arr.getJSONObject(0);
            String code = c.user().getString("userCode");
            if (!code.equals(o.getString("userId"))) return Call.fail(1, "用户不匹配");
            BigDecimal amount;
            try { amount = new BigDecimal(o.getString("orderAmount")); } catch (Exception e) { return Call.fail(1, "充值金额不正确"); }
            if (amount.signum() <= 0) return Call.fail(1, "充值金额需大于0");
            String productId = o.getString("productId");
            if (productId != null && !productId.isEmpty()) {
                JSONObject q = null;
                for (JSONObject x : list(c, "quotas")) if (x.getString("storedQuotaId").equals(productId) && x.getBooleanValue("online")) q = x;
                if (q == null) return Call.fail(1, "充值档位已下架");
                if (q.getBigDecimal("quota").compareTo(amount) != 0) return Call.fail(1, "充值金额与档位不符");
            }
            JSONObject acc = account(c, code);
            if (acc.getBigDecimal("balance").add(amount).compareTo(w(c).getBigDecimal("maxStoredBalance")) > 0)
                return Call.fail(1, "预付账户余额不得超过1000元");
            JSONArray orders = w(c).getJSONArray("rechargeOrders");
            String orderId = "SVR" + (1001 + orders.size());
            JSONObject order = new JSONObject(true);
            order.put("orderId", orderId);
            order.put("userCode", code);
            order.put("amount", amount);
            order.put("activityId", o.get("activityId"));
            order.put("status", "unpaid");
            orders.add(order);
            String sum = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            JSONObject orderData = new JSONObject(true);
            orderData.put("orderSum", sum);
            orderData.put("decRsCount", "0");
            orderData.put("decRsCountPay", sum);
            orderData.put("rsPrice", "0");
            orderData.put("isRSCoinPay", 1);   // 0 = offered (PayTypeListActivity.payTypeControl): a recharge is paid by WeChat or Alipay
            orderData.put("isWeixinPay", 0);
            orderData.put("isAliPay", 0);
            orderData.put("isBaiduPay", 1);
            orderData.put("isYuEPay", 1);
            orderData.put("orderType", "99");
            JSONObject data = new JSONObject(true);
            data.put("orderId", orderId);
            data.put("phone", c.user().getString("phone"));
            data.put("alipayData", "app_id=stub&out_trade_no=" + orderId + "&total_amount=" + sum + "&sign=stub");
            JSONObject d = new JSONObject(true);
            d.put("orderData", orderData);
            d.put("data", data);
            return Call.ok(d);
        });
        // RechargeBillActivity -> RechargeBillEntity: the user's bills, newest first, with their month, paged; total = all bills
        s.onLogin("queryGetRechargeBill", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            List<JSONObject> bills = new ArrayList<>();
            for (Object o : account(c, code).getJSONArray("bills")) {
                JSONObject b = strip((JSONObject) o, "tradingmerchant");
                b.put("month", b.getString("createDate").substring(0, 7));
                bills.add(b);
            }
            bills.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            JSONObject r = Call.ok(c.page(bills));
            r.put("total", bills.size());
            return r;
        });
        // RechargeBillDetailActivity -> RechargeBillDetailEntity: one bill of the user's
        s.onLogin("getUserStoredValueDetails", c -> {
            for (Object o : account(c, c.user().getString("userCode")).getJSONArray("bills")) {
                JSONObject b = (JSONObject) o;
                if (!b.getString("orderId").equals(c.str("orderId"))) continue;
                JSONObject d = new JSONObject(true);
                d.put("consumpTion", b.getString("conSumpTion"));
                d.put("commodityPayment", b.getString("comModityPayment"));
                d.put("tradingmerchant", b.getString("tradingmerchant"));
                d.put("createDate", b.getString("createDate"));
                d.put("rechargeAmount", money(b.getBigDecimal("rechargeAmount")));
                d.put("consumeAmount", money(b.getBigDecimal("consumeAmount")));
                d.put("remainderAmount", b.getString("remainderAmount"));
                return Call.ok(d);
            }
            return Call.fail(1, "账单不存在");
        });

        // ---- RS coins (荣豆, the RS coin zone) ----
        // case 76 -> UserRSBalanceEntity: total of the unexpired lots; expire_6 = lots ending within 6 months
        s.onLogin("getUserRSCurrencyDetails", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            JSONObject rs = w(c).getJSONObject("rs").getJSONObject(code);
            JSONObject d = new JSONObject(true);
            if (rs == null) { d.put("have_rsb", "F"); d.put("total_amount", 0); return Call.ok(d); }
            LocalDate today = LocalDate.now(), soon = today.plusMonths(6);
            BigDecimal total = BigDecimal.ZERO, soonAmount = BigDecimal.ZERO;
            String soonEnd = null;
            JSONArray rsq = new JSONArray();
            for (Object o : rs.getJSONArray("lots")) {
                JSONObject l = (JSONObject) o;
                LocalDate end = LocalDate.parse(l.getString("end_date"));
                if (end.isBefore(today)) continue;
                total = total.add(l.getBigDecimal("amount"));
                boolean isSoon = !end.isAfter(soon);
                if (isSoon) {
                    soonAmount = soonAmount.add(l.getBigDecimal("amount"));
                    if (soonEnd == null || l.getString("end_date").compareTo(soonEnd) < 0) soonEnd = l.getString("end_date");
                }
                JSONObject q = new JSONObject(true);
                q.put("amount", l.get("amount"));
                q.put("end_date", l.get("end_date"));
                q.put("is_soon_expire", isSoon ? "T" : "F");
                rsq.add(q);
            }
            d.put("have_rsb", "T");
            d.put("total_amount", total);
            if (soonEnd != null) d.put("expire_6", new JSONObject(true).fluentPut("amount", soonAmount).fluentPut("end_date", soonEnd));
            d.put("rsqList", rsq);
            return Call.ok(d);
        });
        // StoredValueBalanceActivity case 80 -> RSGoodsListEntity: goods the RS coin total can buy, dearest first
        s.on("getRSGoodsList", c -> {
            BigDecimal total;
            try { total = new BigDecimal(c.str("totalAmount")); } catch (Exception e) { return Call.fail(1, "荣豆余额不正确"); }
            List<JSONObject> can = new ArrayList<>();
            for (JSONObject g : list(c, "rsGoods")) if (g.getBigDecimal("sellPrice").compareTo(total) <= 0) can.add(g);
            can.sort((a, b) -> b.getBigDecimal("sellPrice").compareTo(a.getBigDecimal("sellPrice")));
            JSONObject d = new JSONObject(true);
            d.put("content", can);
            d.put("url", w(c).getString("rsGoodsUrl"));
            return Call.ok(d);
        });
        // MyRSSpecialAreaActivity case 77: data = {fee name: price} of the account's unpaid fees; url beside data
        s.onLogin("getUserPropertyFee", c -> {
            JSONObject pf = w(c).getJSONObject("propertyFees").getJSONObject(c.str("accountId"));
            JSONObject d = new JSONObject(true);
            if (pf != null) for (Object o : pf.getJSONArray("fees")) {
                JSONObject f = (JSONObject) o;
                if (!f.getBooleanValue("paid")) d.put(f.getString("name"), f.getString("price"));
            }
            JSONObject r = Call.ok(d);
            r.put("url", pf == null ? "" : pf.getString("url"));
            return r;
        });
        // case 212 -> RongDouCodeEntity (code "0"): codes of the exchange products on the shelf
        s.on("searchRDSpu", c -> {
            JSONArray codes = new JSONArray();
            for (JSONObject p : list(c, "rdProducts")) if (p.getBooleanValue("online")) codes.add(p.getLongValue("code"));
            return Call.reply("0", "成功", codes);
        });
        // case 213 -> RongDouExchangeEntity (code "0"): the products with those codes
        s.on("searchByCodes", c -> {
            Object raw = c.params.get("jsonArray");
            JSONArray want = raw instanceof JSONArray ? (JSONArray) raw : raw == null ? null : JSON.parseArray(String.valueOf(raw));
            if (want == null || want.isEmpty()) return Call.reply("1", "商品编码不能为空", null);
            JSONArray out = new JSONArray();
            for (JSONObject p : list(c, "rdProducts")) if (want.contains(p.getLong("code")) || want.contains(p.getInteger("code"))) out.add(strip(p, "online"));
            JSONObject r = Call.reply("0", "成功", out);
            r.put("success", true);
            return r;
        });
        // RSUseDetailsActivity -> RSUserDetailsEntity: the user's RS coin records, newest first, with their month, paged
        s.onLogin("getUserRSDetailed", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            JSONObject rs = w(c).getJSONObject("rs").getJSONObject(code);
            List<JSONObject> items = new ArrayList<>();
            if (rs != null) for (Object o : rs.getJSONArray("details")) {
                JSONObject i = strip((JSONObject) o, "end_date", "b_amount");
                i.put("trans_month", i.getString("trans_date").substring(0, 7));
                items.add(i);
            }
            items.sort((a, b) -> b.getString("trans_date").compareTo(a.getString("trans_date")));
            JSONObject d = new JSONObject(true);
            d.put("item", c.page(items));
            d.put("totalSize", items.size());
            return Call.ok(d);
        });
        // RSConsumptionDetailsActivity case 79 -> RSUseRecordDetailEntity (errcode): one record of the user's
        s.onLogin("getRSConsumptionDetails", c -> {
            String code = self(c);
            JSONObject rs = code == null ? null : w(c).getJSONObject("rs").getJSONObject(code);
            if (rs != null) for (Object o : rs.getJSONArray("details")) {
                JSONObject i = (JSONObject) o;
                if (!i.getString("order_id").equals(c.str("orderId"))) continue;
                JSONObject d = new JSONObject(true);
                d.put("type_name", i.getString("type_name"));
                d.put("total_amount", i.getString("amount"));
                d.put("b_amount", i.get("b_amount"));
                d.put("end_date", i.get("end_date"));
                d.put("merch_name", i.get("merch_name"));
                d.put("order_id", i.get("order_id"));
                d.put("trans_date", i.get("trans_date"));
                return errcode(0, "成功", d);
            }
            return errcode(1, "记录不存在", null);
        });

        // ---- the app's own RS coins (MyRSCoinActivity: A class never expires, B class lots expire) ----
        // case 9 -> RSCoinBalanceEntity (errcode): A balance and B lots in fen
        s.onLogin("getRsBalance", c -> {
            String code = self(c);
            if (code == null) return errcode(1, "用户不匹配", null);
            JSONObject co = coins(c, code);
            String today = LocalDate.now().toString(), soon = LocalDate.now().plusDays(30).toString();
            JSONArray lots = new JSONArray();
            for (Object o : co.getJSONArray("bLots")) {
                JSONObject l = ((JSONObject) o).clone();
                if (l.getLongValue("balance") <= 0) continue;
                l.put("isExpire", l.getString("endDate").compareTo(today) < 0 ? 1 : 0);
                l.put("soonToExpire", l.getIntValue("isExpire") == 0 && l.getString("endDate").compareTo(soon) <= 0 ? 1 : 0);
                lots.add(l);
            }
            JSONObject d = new JSONObject(true);
            d.put("sumABalance", co.getLongValue("aBalance"));
            d.put("accountBDetails", lots);
            return errcode(0, "成功", d);
        });
        // case 24 -> RSRecordEntity: the bill, newest first, paged
        s.onLogin("getRSCoinBill", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            List<JSONObject> bill = new ArrayList<>();
            for (Object o : coins(c, code).getJSONArray("bill")) bill.add((JSONObject) o);
            bill.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return Call.ok(new JSONObject().fluentPut("datas", c.page(bill)));
        });
        // GiveRscoinActivity mark 401 -> CodeEntity: give amount (fen) to the user with that phone, from A (source 1) or lot isId (source 2)
        s.onLogin("giveRSCoin", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            JSONObject to = null;
            for (Object o : c.data().getJSONArray("users")) if (((JSONObject) o).getString("phone").equals(c.str("phone"))) to = (JSONObject) o;
            if (to == null) return Call.fail(1, "该手机号未注册");
            if (to.getString("userCode").equals(code)) return Call.fail(1, "不能赠送给自己");
            long amount = c.num(0, "amount");
            if (amount <= 0) return Call.fail(1, "赠送数量需大于0");
            JSONObject from = coins(c, code), dest = coins(c, to.getString("userCode"));
            if ("1".equals(c.str("source"))) {
                if (from.getLongValue("aBalance") < amount) return Call.fail(1, "可赠送荣豆不足");
                from.put("aBalance", from.getLongValue("aBalance") - amount);
                dest.put("aBalance", dest.getLongValue("aBalance") + amount);
            } else if ("2".equals(c.str("source"))) {
                JSONObject lot = null;
                for (Object o : from.getJSONArray("bLots")) if (((JSONObject) o).getString("isId").equals(c.str("isId"))) lot = (JSONObject) o;
                if (lot == null) return Call.fail(1, "荣豆不存在");
                if (lot.getString("endDate").compareTo(LocalDate.now().toString()) < 0) return Call.fail(1, "荣豆已过期");
                if (lot.getLongValue("balance") < amount) return Call.fail(1, "可赠送荣豆不足");
                lot.put("balance", lot.getLongValue("balance") - amount);
                int id = dest.getIntValue("nextId");
                dest.put("nextId", id + 1);
                dest.getJSONArray("bLots").add(new JSONObject(true).fluentPut("isId", to.getString("userCode") + "-B" + id)
                        .fluentPut("balance", amount).fluentPut("endDate", lot.getString("endDate")));
            } else {
                return Call.fail(1, "赠送来源不正确");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), yuan = money(BigDecimal.valueOf(amount, 2));
            String orderId = "GV" + System.nanoTime();
            // the codes RSRecordAdapter shows (it adds the sign): ZY out (its text starts with orderId), FX given to you by merchName
            from.getJSONArray("bill").add(bill("赠送给" + to.getString("phone") + " ", yuan, "ZY", now, to.getString("phone")));
            dest.getJSONArray("bill").add(bill(orderId, yuan, "FX", now, c.user().getString("phone")));
            return Call.ok(null);
        });
        // BuyRSCoinActivity case 34: an unpaid purchase order and the payment's parameters (payType 0 Alipay, 1 WeChat);
        // coins are credited only when the payment is paid, which the stand-in SDKs never report
        s.onLogin("rscoinsRecharge", c -> {
            String code = self(c);
            if (code == null) return Call.fail(1, "用户不匹配");
            BigDecimal amount;
            try { amount = new BigDecimal(c.str("amount")); } catch (Exception e) { return Call.fail(1, "购买金额不正确"); }
            if (amount.signum() <= 0) return Call.fail(1, "购买金额需大于0");
            int payType = c.num(-1, "payType");
            if (payType != 0 && payType != 1) return Call.fail(1, "支付方式不正确");
            JSONArray orders = w(c).getJSONArray("rscoinOrders");
            String orderId = "RSB" + (1001 + orders.size());
            orders.add(new JSONObject(true).fluentPut("orderId", orderId).fluentPut("userCode", code).fluentPut("amount", amount)
                    .fluentPut("payType", payType).fluentPut("status", "unpaid"));
            JSONObject d = new JSONObject(true);
            if (payType == 0) {
                d.put("alipayData", "app_id=stub&biz_content=" + JSON.toJSONString(new JSONObject(true).fluentPut("out_trade_no", orderId)
                        .fluentPut("total_amount", money(amount)).fluentPut("subject", "购买荣豆")) + "&sign=stub");
            } else {
                d.put("appid", "wx-stub-app");
                d.put("partnerid", "1900000109");
                d.put("prepayid", "wx-prepay-" + orderId);
                d.put("package", "Sign=WXPay");
                d.put("noncestr", orderId);
                d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("sign", "stub");
            }
            return Call.ok(d);
        });
    }

    static JSONObject w(Call c) { return c.data().getJSONObject("wallet"); }

    static List<JSONObject> list(Call c, String key) {
        return Call.objs(w(c).getJSONArray(key));
    }

    /** The logged-in user's code when the userCode param (if sent) names that user, else null. */
    static String self(Call c) {
        String code = c.user().getString("userCode"), asked = c.str("userCode");
        return asked == null || asked.isEmpty() || asked.equals(code) ? code : null;
    }

    static JSONObject account(Call c, String code) {
        JSONObject all = w(c).getJSONObject("accounts");
        if (!all.containsKey(code)) all.put(code, new JSONObject(true).fluentPut("balance", 0).fluentPut("bills", new JSONArray()));
        return all.getJSONObject(code);
    }

    static JSONObject coins(Call c, String code) {
        JSONObject all = w(c).getJSONObject("coins");
        if (!all.containsKey(code)) all.put(code, new JSONObject(true).fluentPut("aBalance", 0).fluentPut("nextId", 10)
                .fluentPut("bLots", new JSONArray()).fluentPut("bill", new JSONArray()));
        return all.getJSONObject(code);
    }

    static JSONObject strip(JSONObject o, String... keys) {
        JSONObject r = o.clone();
        for (String k : keys) r.remove(k);
        return r;
    }

    static String money(BigDecimal v) { return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(); }

    static JSONObject bill(String orderId, String amount, String flag, String time, String merch) {
        return new JSONObject(true).fluentPut("orderId", orderId).fluentPut("amount", amount).fluentPut("cdFlag", flag)
                .fluentPut("createTime", time).fluentPut("merchName", merch);
    }

    /** Envelope of the callers that read errcode (RSCoinBalanceEntity, RSUseRecordDetailEntity); code beside it. */
    static JSONObject errcode(int code, String message, Object data) {
        JSONObject r = Call.reply(code, message, data);
        r.put("errcode", code);
        return r;
    }
}
