// Stands in for the app's backend, which can't be had: my coupons (mall coupons and the older coupon list), the card wallet
// (available / paused / used / expired cards) and gift cards (lists, binding by card secret, consumption records); data in seed-cards.json.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

class CardEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-cards.json");

        // ---- my coupons: the user's coupon ids are the member record's (MyEndpoints; member-centre draws add to them) ----
        // MyCouponActivity -> ODYCouponEntity: data.couponList, 10 a page; not used = neither used nor past its end
        s.onLogin("getODYCouponNotUsed", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject k : coupons(c)) if ("unused".equals(k.getString("state"))) out.add(ody(k));
            return Call.ok(new JSONObject().fluentPut("couponList", Call.page(out, c.num(1, "pageNumber"), 10)));
        });
        // tabType 2 = used, 3 = expired
        s.onLogin("getODYCouponUsedOrBeOverdue", c -> {
            int tab = c.num(0, "tabType");
            if (tab != 2 && tab != 3) return Call.fail(1, "tabType不正确");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject k : coupons(c)) if ((tab == 2 ? "used" : "expired").equals(k.getString("state"))) out.add(ody(k));
            return Call.ok(new JSONObject().fluentPut("couponList", Call.page(out, c.num(1, "pageNumber"), 10)));
        });
        // older coupon tabs (CouponNotUsed/Used/HadExpire fragments) -> UnUsedCouponsEntity: data.content; status 1 unused, 2 used, 3 expired
        s.onLogin("getUserCouponList", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            int status = c.num(0, "status");
            if (status < 1 || status > 3) return Call.fail(1, "状态不正确");
            String want = status == 1 ? "unused" : status == 2 ? "used" : "expired";
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject k : coupons(c)) {
                if (!want.equals(k.getString("state"))) continue;
                out.add(new JSONObject(true).fluentPut("couponName", k.get("title")).fluentPut("couponAmount", k.get("faceValue"))
                        .fluentPut("startAmount", k.get("useLimit")).fluentPut("placeDate", k.get("endTime"))
                        .fluentPut("couponDetailUsingStatus", status - 1));
            }
            return Call.ok(new JSONObject().fluentPut("content", Call.page(out, c.num(1, "pageNumber"), 10)));
        });

        // ---- card wallet: cards of an account; the person moves them between available and paused (unavailable) ----
        s.onLogin("queryAvailableCardCoupon", c -> cardPage(c, "available"));
        s.onLogin("queryUnAvailableCardCoupon", c -> cardPage(c, "paused"));
        s.onLogin("queryHadUsedCardCoupon", c -> cardPage(c, "used"));
        s.onLogin("queryHadExpiredCoupon", c -> cardPage(c, "expired"));
        s.onLogin("changeCardCouponUnAvailableStatus", c -> move(c, "available", "paused"));
        s.onLogin("changeCardCouponAvailableStatus", c -> move(c, "paused", "available"));

        // ---- gift cards ----
        // MyGiftCardActivity cases 192/193 -> ODYGiftCardListEntity: data[0] = counts, usable balance, one page of cards (canUse 1 usable, 0 not)
        StubServer.Handler list = c -> {
            boolean usable = c.num(1, "canUse") == 1;
            int available = 0, unavailable = 0;
            BigDecimal balance = BigDecimal.ZERO;
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject g : giftCards(c)) {
                if (!c.user().getString("userCode").equals(g.getString("owner"))) continue;
                int st = giftStatus(g);
                if (st == 1) { available++; balance = balance.add(g.getBigDecimal("balanceAmount")); } else unavailable++;
                if ((st == 1) == usable) cards.add(new JSONObject(true).fluentPut("id", g.get("id")).fluentPut("cardMpName", g.get("cardMpName"))
                        .fluentPut("faceValue", g.get("faceValue")).fluentPut("balanceAmount", g.get("balanceAmount")).fluentPut("status", st)
                        .fluentPut("bindTime", ms(g.getString("bindTime"))).fluentPut("expiredTime", ms(g.getString("expiredTime"))));
            }
            JSONObject info = new JSONObject(true).fluentPut("total", cards.size()).fluentPut("list", Call.page(cards, c.num(1, "page"), c.num(10, "limit")));
            return Call.ok(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("availableCount", available).fluentPut("unavailableCount", unavailable)
                    .fluentPut("balanceAmount", balance).fluentPut("cardInfoList", info)));
        };
        s.onLogin("getODYGiftCardList", list);
        s.onLogin("getODYNoGiftCardnList", list);
        // BindNewCardActivity case 195: the card the secret ("input") opens, if it can still be bound
        s.onLogin("queryGiftCardParameter", c -> {
            JSONObject card = bindable(c);
            if (card.containsKey("code")) return card;
            return Call.ok(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("no", card.get("no")).fluentPut("cardMpName", card.get("cardMpName"))
                    .fluentPut("faceValue", card.get("faceValue")).fluentPut("balanceAmount", card.get("balanceAmount"))));
        });
        // case 196: binds it to the user
        s.onLogin("bindGiftCardParameter", c -> {
            JSONObject g = bindable(c);
            if (g.containsKey("code")) return g;
            g.put("owner", c.user().getString("userCode"));
            g.put("bindTime", LocalDateTime.now().format(MyEndpoints.TIME));
            return Call.reply(Call.OK, "绑定成功", null);
        });
        // GiftCardConsumeRecordActivity -> GiftCardRecordEntity: data[0] = card number and its changes (times in ms)
        s.onLogin("getODYGiftCardRecord", c -> {
            for (JSONObject g : giftCards(c)) {
                if (g.getLongValue("id") != c.num(-1, "id")) continue;
                if (!c.user().getString("userCode").equals(g.getString("owner"))) break;
                JSONArray recs = new JSONArray();
                for (Object o : g.getJSONArray("records")) {
                    JSONObject r = ((JSONObject) o).clone();
                    r.put("createTime", ms(r.getString("createTime")));
                    recs.add(r);
                }
                return Call.ok(new JSONArray().fluentAdd(new JSONObject(true).fluentPut("no", g.get("no")).fluentPut("orderDetailList", recs)));
            }
            return Call.fail(1, "礼品卡不存在");
        });
    }

    static JSONObject cards(Call c) { return c.data().getJSONObject("cards"); }

    /** The user's coupons with their terms and state (unused / used / expired), in the order the user got them. */
    static List<JSONObject> coupons(Call c) {
        JSONObject used = cards(c).getJSONObject("couponUse").getJSONObject(c.user().getString("userCode"));
        List<JSONObject> out = new ArrayList<>();
        for (Object id : MyEndpoints.member(c).getJSONArray("coupons")) {
            JSONObject k = term(c, (String) id);
            if (k == null) continue;
            String end = k.getString("endTime");
            k.put("state", used != null && used.containsKey(id) ? "used" : LocalDateTime.parse(end, MyEndpoints.TIME).isBefore(LocalDateTime.now()) ? "expired" : "unused");
            out.add(k);
        }
        return out;
    }

    /** A coupon's terms: this area's catalogue, else a member level's coupon (dates "yyyy.MM.dd" made whole times). */
    static JSONObject term(Call c, String id) {
        JSONObject k = cards(c).getJSONObject("coupons").getJSONObject(id);
        if (k != null) return k.clone();
        for (Object l : MyEndpoints.my(c).getJSONArray("levels"))
            for (Object o : ((JSONObject) l).getJSONArray("coupons")) {
                JSONObject m = (JSONObject) o;
                if (!id.equals(m.getString("hermesId"))) continue;
                k = m.clone();
                k.put("startTime", m.getString("startTime").replace('.', '-') + " 00:00:00");
                k.put("endTime", m.getString("endTime").replace('.', '-') + " 23:59:59");
                k.put("descZh", ((JSONObject) l).getString("levelName") + "专享券");
                k.put("linkUrl", "https://mall.example/coupon/" + id);
                return k;
            }
        return null;
    }

    /** Gives a new account the seed's new-user coupons; answers them as the login and register answers list them (CouponsBean). */
    static JSONArray welcome(Call c, String userCode) {
        JSONArray out = new JSONArray();
        for (Object id : cards(c).getJSONArray("newUserCoupons")) {
            MyEndpoints.member(c, userCode).getJSONArray("coupons").add(id);
            JSONObject k = term(c, (String) id);
            out.add(new JSONObject(true).fluentPut("couponName", k.get("title")).fluentPut("couponCount", k.get("faceValue")).fluentPut("amount", k.get("faceValue"))
                    .fluentPut("effectDate", day(k.getString("startTime")) + "-" + day(k.getString("endTime")))
                    .fluentPut("useCondition", "0".equals(k.getString("useLimit")) ? "无门槛" : "满" + k.getString("useLimit") + "元可用"));
        }
        return out;
    }

    static String day(String time) { return time.substring(0, 10).replace('-', '.'); }

    static JSONObject ody(JSONObject k) {
        JSONObject o = new JSONObject(true);
        for (String f : new String[]{"title", "faceValue", "useLimit", "subType", "scope", "startTime", "endTime", "descZh", "linkUrl"}) o.put(f, k.get(f));
        return o;
    }

    /** The account's cards (the logged-in user's own account; another account is refused). */
    static JSONArray wallet(Call c) {
        String acc = c.str("accountId");
        if (acc == null || acc.isEmpty()) acc = c.user().getString("accountId");
        if (!acc.equals(c.user().getString("accountId"))) return null;
        JSONObject all = cards(c).getJSONObject("wallet");
        if (!all.containsKey(acc)) all.put(acc, new JSONArray());
        return all.getJSONArray(acc);
    }

    /** A card's state: used stays used; past its end date it has expired; else as stored (available / paused). */
    static String state(JSONObject k) {
        if ("used".equals(k.getString("status"))) return "used";
        return LocalDate.parse(k.getString("endTime")).isBefore(LocalDate.now()) ? "expired" : k.getString("status");
    }

    static JSONObject cardPage(Call c, String state) {
        JSONArray w = wallet(c);
        if (w == null) return Call.fail(1, "账户不匹配");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : w) {
            JSONObject k = (JSONObject) o;
            if (!state.equals(state(k))) continue;
            JSONObject r = k.clone();
            r.remove("status");
            out.add(r);
        }
        return Call.ok(new JSONObject().fluentPut("content", Call.page(out, c.num(1, "pageNum"), c.num(8, "pageSize"))));
    }

    static JSONObject move(Call c, String from, String to) {
        JSONArray w = wallet(c);
        if (w == null) return Call.fail(1, "账户不匹配");
        String id = c.str("couponId");
        if (id == null || id.isEmpty()) return Call.fail(1, "请选择卡券");
        for (Object o : w) {
            JSONObject k = (JSONObject) o;
            if (!id.equals(k.getString("couponId"))) continue;
            String st = state(k);
            if ("expired".equals(st)) return Call.fail(1, "卡券已过期");
            if (!from.equals(st)) return Call.fail(1, "卡券状态已变更");
            k.put("status", to);
            return Call.ok(null);
        }
        return Call.fail(1, "卡券不存在");
    }

    static List<JSONObject> giftCards(Call c) {
        return Call.objs(cards(c).getJSONArray("giftCards"));
    }

    /** 1 usable, 2 used up, 3 expired. */
    static int giftStatus(JSONObject g) {
        String exp = g.getString("expiredTime");
        if (exp != null && LocalDateTime.parse(exp, MyEndpoints.TIME).isBefore(LocalDateTime.now())) return 3;
        return g.getBigDecimal("balanceAmount").signum() > 0 ? 1 : 2;
    }

    /** The card the secret opens if it can be bound, else the refusal. */
    static JSONObject bindable(Call c) {
        String secret = c.str("input");
        if (secret == null || secret.trim().isEmpty()) return Call.fail(1, "请输入卡密");
        for (JSONObject g : giftCards(c)) {
            if (!g.getString("secret").equalsIgnoreCase(secret.trim())) continue;
            if (g.getString("owner") != null) return Call.fail(1, "该礼品卡已被绑定");
            if (giftStatus(g) == 3) return Call.fail(1, "该礼品卡已过期");
            return g;
        }
        return Call.fail(1, "卡密错误，请核对后重新输入");
    }

    static String ms(String time) {
        return time == null ? null : String.valueOf(LocalDateTime.parse(time, MyEndpoints.TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }
}
