// Stands in for the app's backend, which can't be had: the My tab (user info, unread badges, balances, RS-B, employee check),
// membership (Youzan activation, VIP, member centre levels and coupons) and points (sign-in, tasks, points mall); data in seed-my.json.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

class MyEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.seed("/seed-my.json");
        s.onLogin("getMyInfo", c -> {
            JSONObject u = c.user(), m = member(c);
            if (c.str("accountId") != null && !c.str("accountId").equals(u.getString("accountId"))) return Call.fail(1, "账户不匹配");
            JSONObject d = new JSONObject(true);
            d.putAll(my(c).getJSONObject("links"));
            d.put("mobile", u.getString("phone"));
            d.put("nickName", u.getString("nickName"));
            d.put("headImgUrl", u.getString("headImgUrl"));
            d.put("yzOPenId", yz(c));
            d.put("levelName", yz(c).isEmpty() ? "" : levelOf(my(c).getJSONArray("levels"), m.getIntValue("growth")).getString("levelName"));
            d.put("idNo", m.getString("idNo"));
            d.put("authFlag", m.getIntValue("authFlag"));
            d.put("points", m.getIntValue("points"));
            d.put("prepaidBalance", balance(c, m));
            d.put("couponNum", m.getJSONArray("coupons").size());
            d.put("registrationId", m.getString("registrationId"));
            return Call.ok(d);
        });
        s.onLogin("userQueryUserInfo", c -> {
            JSONObject u = c.user(), m = member(c), d = new JSONObject(true);
            d.put("userCode", u.getString("userCode"));
            d.put("mobile", u.getString("phone"));
            d.put("nickName", u.getString("nickName"));
            d.put("headImgUrl", u.getString("headImgUrl"));
            for (String k : new String[]{"authFlag", "idNo", "name", "sex", "szUserCode"}) d.put(k, m.get(k));
            return Call.ok(d);
        });
        // NewMyFragment/MainActivity/balance screens read the counts beside data (UnReadMessageEntity); data: the unread of the message centre's store
        s.onLogin("getUnReadMessageNum", c -> {
            JSONObject m = member(c);
            int unread = 0;
            for (JSONObject o : HomeEndpoints.list(c, "messageCentre")) if (o.getString("accountId").equals(c.user().getString("accountId")) && o.getIntValue("readState") == 0) unread++;
            JSONObject r = Call.ok(unread);
            r.put("payBatchFlowNum", count(m, "property", "unpaid") > 0 ? 1 : 0);
            r.put("mallOrderNum", count(m, "mall", "unpaid") > 0 ? 1 : 0);
            r.put("unPayWDDOrder", count(m, "sweep", "unpaid") > 0 ? 1 : 0);
            int agents = 0;
            for (Object o : m.getJSONArray("payAgentRequests")) if ("pending".equals(((JSONObject) o).getString("status"))) agents++;
            r.put("upPayAgentNum", agents > 0 ? 1 : 0);
            r.put("remainderAmount", balance(c, m));
            r.put("fixedNotice", "0");
            r.put("messageUrl", "https://h5.example/messages");
            return r;
        });
        // employee check; its answer carries the member's mall order counts the My tab shows as red tips (OdyShoppingOrderEntity)
        s.onLogin("getCheckEmployee", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject m = member(c), d = new JSONObject(true);
            d.put("employee", m.getBooleanValue("employee"));
            d.put("unPay", count(m, "mall", "unpaid"));
            d.put("unDelivery", count(m, "mall", "paid"));
            d.put("unReceive", count(m, "mall", "shipped"));
            d.put("isAfter", count(m, "mall", "afterSale"));
            return Call.ok(d);
        });
        s.onLogin("uploadRegisterId", c -> {
            String id = c.str("registrationId");
            if (id == null || id.isEmpty()) return Call.fail(1, "registrationId不能为空");
            member(c).put("registrationId", id);
            return Call.ok(null);
        });
        s.onLogin("registerYz", c -> {
            JSONObject m = member(c);
            if (!yz(c).isEmpty()) return Call.fail(1, "会员已激活");
            m.put("yzOpenId", "yz-" + c.user().getString("accountId"));
            JSONObject home = c.data().getJSONObject("homeYz");
            if (home != null) home.put(c.user().getString("accountId"), m.getString("yzOpenId"));
            return Call.ok(null);
        });
        s.onLogin("queryRsbinfo", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject m = member(c);
            if (m.getString("szUserCode").isEmpty()) return Call.fail(1, "未开通荣豆服务");
            return Call.ok(rsb(c));
        });
        s.onLogin("registerRsbinfo", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject m = member(c);
            if (m.getString("szUserCode").isEmpty()) m.put("szUserCode", "SZ-" + c.user().getString("userCode"));
            return Call.ok(rsb(c));
        });
        s.onLogin("judgeAreYouAMember", c -> {
            String end = member(c).getString("vipEndDate");
            boolean vip = !end.isEmpty() && LocalDateTime.parse(end, TIME).isAfter(LocalDateTime.now());
            return Call.ok(vip ? new JSONObject().fluentPut("endDate", end) : null);
        });
        // the user's house of the one list (HomeEndpoints) and its unpaid bills there
        s.onLogin("selectTwMessageHousePayment", c -> {
            for (JSONObject h : HomeEndpoints.houses(c)) {
                if (!h.getString("houseId").equals(c.str("houseId"))) continue;
                if (!c.user().getString("phone").equals(c.str("phone"))) return Call.fail(1, "非本房屋业主");
                int unpaid = 0;
                for (JSONObject b : HomeEndpoints.list(c, "homeBills")) if (b.getString("houseId").equals(h.getString("houseId")) && !b.getBooleanValue("paid")) unpaid++;
                JSONObject category = my(c).getJSONObject("propertyPayment");
                return Call.ok(new JSONObject().fluentPut("giftCardSum", unpaid).fluentPut("productCategoryId", category.get("productCategoryId"))
                        .fluentPut("productCategoryName", category.get("productCategoryName")));
            }
            return Call.fail(1, "房屋不存在");
        });
        // 我的积分 entry: counts visits (no answer is read)
        s.onLogin("logicPointTask", c -> {
            JSONObject m = member(c);
            m.put("pointVisits", m.getIntValue("pointVisits") + 1);
            return Call.ok(null);
        });

        // points: this week's sign-ins, this month's finished tasks, the balance
        s.onLogin("getODYSignAndTask", c -> {
            JSONObject m = member(c);
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            List<String> signs = new ArrayList<>();
            for (Object o : m.getJSONArray("signs")) {
                LocalDate d = LocalDate.parse(((String) o).substring(0, 10));
                if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7))) signs.add((String) o);
            }
            signs.sort(null);
            TreeSet<Integer> tasks = new TreeSet<>();
            for (Object o : m.getJSONArray("tasks")) {
                JSONObject t = (JSONObject) o;
                if (thisMonth(t.getString("time"))) tasks.add(t.getIntValue("type"));
            }
            return Call.ok(new JSONObject(true).fluentPut("integral", m.getIntValue("points")).fluentPut("signs", signs).fluentPut("tasks", tasks));
        });
        // doing a task (3 = today's sign-in) adds its points; answers the points added
        s.onLogin("getODYDoIntegralTask", c -> {
            JSONObject m = member(c), rule = my(c).getJSONObject("taskRules").getJSONObject(String.valueOf(c.num(-1, "taskType")));
            if (rule == null) return Call.fail(1, "任务不存在");
            int type = c.num(-1, "taskType");
            String now = LocalDateTime.now().format(TIME);
            if (type == 3) {
                for (Object o : m.getJSONArray("signs")) if (((String) o).startsWith(now.substring(0, 10))) return Call.fail(1, "今日已签到");
                m.getJSONArray("signs").add(now);
            } else {
                int done = 0;
                for (Object o : m.getJSONArray("tasks")) {
                    JSONObject t = (JSONObject) o;
                    if (t.getIntValue("type") == type && thisMonth(t.getString("time"))) done++;
                }
                if (done >= rule.getIntValue("perMonth")) return Call.fail(1, "本月该任务积分已领完");
                m.getJSONArray("tasks").add(new JSONObject().fluentPut("type", type).fluentPut("time", now));
            }
            int add = rule.getIntValue("points");
            m.put("points", m.getIntValue("points") + add);
            return Call.ok(add);
        });
        s.on("getODYIsOpenFixedPrice", c -> Call.ok(new JSONObject().fluentPut("pricingMode", mall(c).getIntValue("pricingMode"))));
        s.on("getODYGetUrl", c -> Call.ok(new JSONObject().fluentPut("mxUrl", mall(c).getString("mxUrl") + "?storeId=" + Objects.toString(c.str("storeId"), ""))));
        s.on("getIntegralCategory", c -> Call.ok(copy(mall(c).getJSONArray("categories"))));
        s.on("getIntegralLis", c -> {
            JSONObject mall = mall(c);
            long cat = c.num(-111, "preCategoryId");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : mall.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (cat == -111 || inCategory(mall, p.getLongValue("categoryId"), cat)) found.add(p);
            }
            int sort = c.num(12, "sortType");
            Comparator<JSONObject> by = sort == 31 ? Comparator.comparingInt((JSONObject p) -> -p.getIntValue("point"))
                    : sort == 32 ? Comparator.comparingInt((JSONObject p) -> p.getIntValue("point"))
                    : sort == 18 ? Comparator.comparingInt((JSONObject p) -> -p.getIntValue("sales"))
                    : Comparator.comparingInt((JSONObject p) -> -p.getIntValue("created"));
            found.sort(by);
            JSONArray list = new JSONArray();
            for (Object o : Call.page(found, c.num(1, "pageNumber"), c.num(10, "limit"))) {
                JSONObject p = (JSONObject) o;
                list.add(new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productName", p.get("productName"))
                        .fluentPut("salePriceWithTax", p.get("salePriceWithTax")).fluentPut("picUrl", "")
                        .fluentPut("detailUrl", "https://mall.example/points/item?id=" + p.get("id"))
                        .fluentPut("pointPriceVO", new JSONArray().fluentAdd(new JSONObject().fluentPut("point", p.get("point")).fluentPut("amount", p.get("amount")))));
            }
            return Call.ok(new JSONObject(true).fluentPut("totalCount", found.size()).fluentPut("productList", list));
        });

        // member centre: every level with the member's growth against it; coupons of the current level can be claimed once
        s.onLogin("getMemberCenterData", c -> {
            JSONObject m = member(c);
            JSONArray levels = my(c).getJSONArray("levels"), list = new JSONArray();
            int growth = m.getIntValue("growth");
            JSONObject current = levelOf(levels, growth);
            for (int i = 0; i < levels.size(); i++) {
                JSONObject l = levels.getJSONObject(i), coupons = new JSONObject();
                JSONArray cs = copy(l.getJSONArray("coupons"));
                for (Object o : cs) ((JSONObject) o).put("isReceive", m.getJSONArray("claimed").contains(((JSONObject) o).getString("hermesId")) ? 1 : 0);
                coupons.put("coupons", cs);
                coupons.put("interests", copy(l.getJSONArray("interests")));
                boolean max = i == levels.size() - 1;
                list.add(new JSONObject(true).fluentPut("levelName", l.get("levelName")).fluentPut("iconUrl", l.get("iconUrl"))
                        .fluentPut("growthValue", l.getIntValue("growthValue")).fluentPut("userValue", growth)
                        .fluentPut("nextGrowthValue", max ? l.getIntValue("growthValue") : levels.getJSONObject(i + 1).getIntValue("growthValue"))
                        .fluentPut("already", growth >= l.getIntValue("growthValue")).fluentPut("current", l == current)
                        .fluentPut("maxLevel", max).fluentPut("queryToLeve", coupons));
            }
            return Call.ok(new JSONObject(true).fluentPut("linkUrl", my(c).getString("growthLink")).fluentPut("list", list));
        });
        s.onLogin("memberCenterDrawCoupons", c -> {
            JSONObject m = member(c);
            String id = c.str("hermesId");
            if (id == null || id.isEmpty()) return Call.fail(1, "请选择优惠券");
            for (Object o : levelOf(my(c).getJSONArray("levels"), m.getIntValue("growth")).getJSONArray("coupons")) {
                if (!id.equals(((JSONObject) o).getString("hermesId"))) continue;
                if (m.getJSONArray("claimed").contains(id)) return Call.fail(1, "您已领取过该券");
                m.getJSONArray("claimed").add(id);
                m.getJSONArray("coupons").add(id);
                return Call.ok(null);
            }
            return Call.fail(1, "会员等级不足，无法领取");
        });
    }

    static JSONObject my(Call c) { return c.data().getJSONObject("my"); }

    static JSONObject mall(Call c) { return my(c).getJSONObject("pointsMall"); }

    /** The logged-in user's member record (a blank one for users this seed doesn't know). */
    static JSONObject member(Call c) { return member(c, c.user().getString("userCode")); }

    static JSONObject member(Call c, String code) {
        JSONObject all = my(c).getJSONObject("members");
        if (!all.containsKey(code)) all.put(code, JSON.parseObject(all.getJSONObject("U10002").toJSONString()));
        return all.getJSONObject(code);
    }

    /** Youzan open id once the membership is activated (also kept where the home tab's endpoints look: homeYz by accountId). */
    static String yz(Call c) {
        JSONObject home = c.data().getJSONObject("homeYz");
        String id = member(c).getString("yzOpenId");
        if (id.isEmpty() && home != null) id = Objects.toString(home.getString(c.user().getString("accountId")), "");
        return id;
    }

    /** Stored-value balance: the wallet's account when its seed is loaded (recharges land there), else the member record's. */
    static double balance(Call c, JSONObject m) {
        JSONObject w = c.data().getJSONObject("wallet"), accounts = w == null ? null : w.getJSONObject("accounts");
        JSONObject acc = accounts == null ? null : accounts.getJSONObject(c.user().getString("userCode"));
        return acc != null ? acc.getDoubleValue("balance") : m.getDoubleValue("prepaidBalance");
    }

    static int count(JSONObject m, String kind, String status) {
        int n = 0;
        for (Object o : m.getJSONArray("orders")) {
            JSONObject r = (JSONObject) o;
            if (kind.equals(r.getString("kind")) && status.equals(r.getString("status"))) n++;
        }
        return n;
    }

    /** The RS-coin total as the RS zone counts it: the wallet's unexpired lots. */
    static JSONObject rsb(Call c) { return new JSONObject().fluentPut("totalAmount", WalletEndpoints.money(ScanPayEndpoints.rsTotal(c, c.user().getString("userCode"), null))); }

    static JSONObject levelOf(JSONArray levels, int growth) {
        JSONObject at = levels.getJSONObject(0);
        for (Object o : levels) if (growth >= ((JSONObject) o).getIntValue("growthValue")) at = (JSONObject) o;
        return at;
    }

    static boolean thisMonth(String time) { return time.startsWith(LocalDate.now().toString().substring(0, 7)); }

    static boolean inCategory(JSONObject mall, long productCat, long wanted) {
        if (productCat == wanted) return true;
        for (Object o : mall.getJSONArray("categories")) {
            JSONObject top = (JSONObject) o;
            if (top.getLongValue("id") != wanted) continue;
            for (Object ch : top.getJSONArray("children")) if (((JSONObject) ch).getLongValue("id") == productCat) return true;
        }
        return false;
    }

    static JSONArray copy(JSONArray a) { return JSON.parseArray(a.toJSONString()); }
}
