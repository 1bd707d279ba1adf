// Stands in for the app's backend, which can't be had: the housekeeper tab (bound houses: the home area's list, housekeeper, monthly evaluations,
// satisfaction survey) and visitor invitations. Data: seed-housekeeper.json under the key "housekeeper".
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HousekeeperEndpoints {
    static final String TIME = "yyyy-MM-dd HH:mm";

    static void register(StubServer s) {
        s.seed("/seed-housekeeper.json");

        // ManageHouseFragment / VisitorInvitationActivity (106): data.bindList[], data.bindHouseUrl
        s.onLogin("getBindHouseList", c -> {
            JSONObject err = checkAccount(c);
            if (err != null) return err;
            JSONArray list = new JSONArray();
            for (JSONObject h : HomeEndpoints.houses(c)) {
                JSONObject b = new JSONObject(true);
                b.put("houseId", h.getString("houseId"));
                b.put("communityId", h.getString("communityId"));
                b.put("communityName", h.getString("community"));
                b.put("city", h.getString("city"));
                b.put("block", h.getString("block"));
                b.put("unit", h.getString("unit"));
                b.put("room", h.getString("room"));
                b.put("takeoverState", h.getIntValue("takeoverState"));
                list.add(b);
            }
            JSONObject d = new JSONObject(true);
            d.put("bindList", list);
            d.put("bindHouseUrl", hk(c).getString("bindHouseUrl"));
            return Call.ok(d);
        });

        // ManageHouseFragment (105): this month's survey spread over 1..5 stars, the user's own score, web links, housekeeper phone
        s.onLogin("queryCurrentMonthEvaluate", c -> {
            JSONObject h = ownHouse(c, c.str("currentHouseId"), c.str("currentCommunityId"));
            if (h == null) return Call.fail(1, "房屋不存在");
            JSONObject community = community(c, h.getString("communityId"));
            int[] counts = new int[6];
            int total = 0, sum = 0;
            JSONObject own = null;
            for (Object o : hk(c).getJSONArray("communityEvaluates")) {
                JSONObject e = (JSONObject) o;
                if (!e.getString("communityId").equals(h.getString("communityId")) || !thisMonth(e)) continue;
                int score = e.getIntValue("totalScore");
                counts[score]++;
                total++;
                sum += score;
                if (e.getString("houseId").equals(h.getString("houseId"))) own = e;
            }
            JSONObject info = new JSONObject(true);
            for (int i = 1; i <= 5; i++) info.put("count" + i, counts[i]);
            info.put("totalCount", total);
            info.put("avScore", total == 0 ? 0 : Math.round(sum * 10.0 / total) / 10.0);
            JSONObject d = new JSONObject(true);
            d.put("evaluateInfo", info);
            if (own != null) {
                JSONObject u = new JSONObject(true);
                u.put("totalScore", own.getIntValue("totalScore"));
                d.put("userEvaluate", u);
            } else {
                d.put("userEvaluate", null);
            }
            for (String k : new String[]{"complain", "proposal", "publicRepair", "doorRepair", "masterPhone"}) d.put(k, community.getString(k));
            return Call.ok(d);
        });

        // ManageHouseFragment / home (104): the house's housekeeper, share of "satisfied" among all its evaluations, the user's one this month
        s.onLogin("queryMasterEvaluate", c -> {
            JSONObject h = ownHouse(c, c.str("currentHouseId"), c.str("currentCommunityId"));
            if (h == null) return Call.fail(1, "房屋不存在");
            JSONObject community = community(c, h.getString("communityId"));
            String masterId = community.getString("masterId");
            JSONObject d = new JSONObject(true);
            d.put("isOpen", masterId != null && h.getIntValue("takeoverState") == 1);
            d.put("masterId", masterId);
            d.put("masterName", community.getString("masterName"));
            d.put("headImg", community.getString("headImg"));
            int total = 0, satisfied = 0;
            JSONObject own = null;
            for (Object o : hk(c).getJSONArray("masterEvaluates")) {
                JSONObject e = (JSONObject) o;
                if (masterId == null || !masterId.equals(e.getString("masterId"))) continue;
                total++;
                if (e.getIntValue("satisfaction") == 1) satisfied++;
                if (thisMonth(e) && c.user().getString("userCode").equals(e.getString("userCode"))) own = e;
            }
            d.put("totalCount", total);
            d.put("satisfiedPercentage", (total == 0 ? 0 : Math.round(satisfied * 100.0 / total)) + "%");
            if (own != null) {
                JSONObject m = new JSONObject(true);
                m.put("satisfaction", own.getIntValue("satisfaction"));
                d.put("masterEvaluate", m);
            } else {
                d.put("masterEvaluate", null);
            }
            return Call.ok(d);
        });

        // HousekeeperEvaluateActivity (102): data[] of {id, name, category} (category 1 satisfied, 2 so-so, 3 dissatisfied)
        s.on("queryEvaluateLabel", c -> Call.ok(hk(c).getJSONArray("evaluateLabels")));

        // HousekeeperEvaluateActivity (103): one evaluation per housekeeper per user per month; labels must fit the chosen grade
        s.onLogin("submitMonthEvaluate", c -> {
            JSONObject h = ownHouse(c, c.str("houseId"), c.str("communityId"));
            if (h == null) return Call.fail(1, "房屋不存在");
            JSONObject community = community(c, h.getString("communityId"));
            String masterId = c.str("housekeeperMasterId");
            if (masterId == null || !masterId.equals(community.getString("masterId"))) return Call.fail(1, "该小区没有这位管家");
            int grade = c.num(0, "satisfactionNumber");
            if (grade < 1 || grade > 3) return Call.fail(1, "请对工作进行评价");
            String txt = c.str("evaluateTxt") == null ? "" : c.str("evaluateTxt");
            if (txt.length() > 140) return Call.fail(1, "描述信息过长");
            JSONArray labels = c.params.getJSONArray("jsonElements");
            if (labels == null) labels = new JSONArray();
            for (Object id : labels) {
                JSONObject label = null;
                for (Object o : hk(c).getJSONArray("evaluateLabels"))
                    if (((JSONObject) o).getIntValue("id") == ((Number) id).intValue()) label = (JSONObject) o;
                if (label == null || label.getIntValue("category") != grade) return Call.fail(1, "评价标签不符");
            }
            for (Object o : hk(c).getJSONArray("masterEvaluates")) {
                JSONObject e = (JSONObject) o;
                if (masterId.equals(e.getString("masterId")) && thisMonth(e) && c.user().getString("userCode").equals(e.getString("userCode")))
                    return Call.fail(1, "您本月已经评价过了，下月再来吧");
            }
            JSONObject e = new JSONObject(true);
            e.put("masterId", masterId);
            e.put("userCode", c.user().getString("userCode"));
            e.put("houseId", h.getString("houseId"));
            e.put("satisfaction", grade);
            e.put("labels", labels);
            e.put("evaluateTxt", txt);
            e.put("month", month());
            hk(c).getJSONArray("masterEvaluates").add(e);
            return Call.reply(Call.OK, "评价成功", null);
        });

        // SatisfactionEvaluateActivity (101): one survey per house per month; total 1..5, each part score absent or 1..5
        s.onLogin("communityEvaluate", c -> {
            JSONObject h = ownHouse(c, c.str("houseId"), c.str("communityId"));
            if (h == null) return Call.fail(1, "房屋不存在");
            int total = c.num(0, "totalScore");
            if (total < 1 || total > 5) return Call.fail(1, "请选择综合分");
            JSONObject e = new JSONObject(true);
            for (String k : new String[]{"equipScore", "greenScore", "healthScore", "securityScore", "attitudeScore"}) {
                if (c.str(k) == null) continue;
                int v = c.num(0, k);
                if (v < 1 || v > 5) return Call.fail(1, "评分无效");
                e.put(k, v);
            }
            String txt = c.str("evaluateDescribe") == null ? "" : c.str("evaluateDescribe");
            if (txt.length() > 140) return Call.fail(1, "字数太长");
            for (Object o : hk(c).getJSONArray("communityEvaluates")) {
                JSONObject old = (JSONObject) o;
                if (old.getString("houseId").equals(h.getString("houseId")) && thisMonth(old)) return Call.fail(1, "您本月已经评价过了，下月再来吧");
            }
            e.put("communityId", h.getString("communityId"));
            e.put("houseId", h.getString("houseId"));
            e.put("userCode", c.user().getString("userCode"));
            e.put("totalScore", total);
            e.put("evaluateDescribe", txt);
            e.put("month", month());
            hk(c).getJSONArray("communityEvaluates").add(e);
            return Call.reply(Call.OK, "已提交", null);
        });

        // VisitorInvitationActivity (107): data.list[] of the user's invitations for one house, newest first, 10 a page
        s.onLogin("getMyVisitorInvitationList", c -> {
            JSONObject err = checkAccount(c);
            if (err != null) return err;
            if (ownHouse(c, c.str("houseId"), null) == null) return Call.fail(1, "房屋不存在");
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : hk(c).getJSONArray("visitors")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("houseId").equals(c.str("houseId")) && v.getString("userCode").equals(c.user().getString("userCode"))) mine.add(row(v));
            }
            mine.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONObject d = new JSONObject(true);
            d.put("list", c.page(mine));
            return Call.ok(d);
        });

        // NewlyBuildInvitationActivity: a new invitation for one of the user's houses
        s.onLogin("goToVisitor", c -> {
            JSONObject err = checkAccount(c);
            if (err != null) return err;
            JSONObject h = ownHouse(c, c.str("houseId"), null);
            if (h == null) return Call.fail(1, "请先选择房屋");
            String name = c.str("visitorName") == null ? "" : c.str("visitorName").trim();
            if (name.length() < 2) return Call.fail(1, "请正确输入姓名");
            String number = c.str("number");
            if (number == null || number.trim().isEmpty()) return Call.fail(1, "请选择来访人数");
            int reason = c.num(0, "visitReason");
            if (reason < 1 || reason > hk(c).getJSONArray("visitReasons").size()) return Call.fail(1, "请选择来访事由");
            Date time;
            try {
                time = new SimpleDateFormat(TIME).parse(c.str("time"));
            } catch (Exception e) {
                return Call.fail(1, "请选择有效期");
            }
            if (new SimpleDateFormat("yyyy-MM-dd").format(time).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) return Call.fail(1, "有效期已过");
            int id = 500;
            for (Object o : hk(c).getJSONArray("visitors")) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            JSONObject v = new JSONObject(true);
            v.put("id", id + 1);
            v.put("userCode", c.user().getString("userCode"));
            v.put("houseId", h.getString("houseId"));
            v.put("visitorName", name);
            v.put("sex", c.num(0, "sex") == 1 ? 1 : 0);
            v.put("number", number);
            v.put("visitReason", reason);
            v.put("effectiveDate", new SimpleDateFormat(TIME).format(time));
            v.put("drivingOrNot", c.num(0, "drivingOrNot") == 1 ? 1 : 0);
            v.put("visitReceiveGoodsDesc", c.str("visitReceiveGoodsDesc"));
            v.put("cancelled", false);
            hk(c).getJSONArray("visitors").add(v);
            JSONObject d = new JSONObject(true);
            d.put("id", id + 1);
            return Call.reply(Call.OK, "邀请成功", d);
        });

        // EpidemicDetailsActivity (109): the pass
        s.onLogin("getVisitorDetail", c -> {
            JSONObject v = visitor(c);
            if (v == null) return Call.fail(1, "邀请不存在");
            JSONObject h = ownHouse(c, v.getString("houseId"), null);
            JSONObject d = row(v);
            d.remove("id");
            d.remove("sex");
            d.put("drivingOrNot", String.valueOf(v.getIntValue("drivingOrNot")));
            d.put("number", v.getString("number"));
            d.put("reason", hk(c).getJSONArray("visitReasons").getString(v.getIntValue("visitReason") - 1));
            d.put("houseInfo", h.getString("city") + "·" + h.getString("community") + h.getString("block") + h.getString("unit") + "单元" + h.getString("room") + "户");
            d.put("ownerName", c.user().getString("nickName"));
            d.put("ownerPhone", c.user().getString("phone"));
            d.put("headImgUrl", c.user().getString("headImgUrl"));
            return Call.ok(d);
        });

        // EpidemicDetailsActivity (110): cancel an invitation still in force
        s.onLogin("visitorDelete", c -> {
            JSONObject v = visitor(c);
            if (v == null) return Call.fail(1, "邀请不存在");
            if (state(v) != 1) return Call.fail(1, "该邀请已失效");
            v.put("cancelled", true);
            return Call.reply(Call.OK, "已作废", null);
        });
    }

    static JSONObject hk(Call c) { return c.data().getJSONObject("housekeeper"); }

    /** An accountId that is sent must be the logged-in user's. */
    static JSONObject checkAccount(Call c) {
        String a = c.str("accountId");
        return a != null && !a.equals(c.user().getString("accountId")) ? Call.fail(1, "账号信息不符") : null;
    }

    static JSONObject community(Call c, String id) {
        for (Object o : hk(c).getJSONArray("communities")) if (((JSONObject) o).getString("communityId").equals(id)) return (JSONObject) o;
        return new JSONObject();
    }

    /** The logged-in user's house with this id (in this community when one is named), or null. */
    static JSONObject ownHouse(Call c, String houseId, String communityId) {
        for (JSONObject h : HomeEndpoints.houses(c)) {
            if (h.getString("houseId").equals(houseId) && (communityId == null || communityId.equals(h.getString("communityId")))) return h;
        }
        return null;
    }

    static JSONObject visitor(Call c) {
        for (Object o : hk(c).getJSONArray("visitors")) {
            JSONObject v = (JSONObject) o;
            if (v.getString("id").equals(c.str("visitorId")) && v.getString("userCode").equals(c.user().getString("userCode"))) return v;
        }
        return null;
    }

    /** 1 in force (through the day of its date), 2 expired, 3 cancelled. */
    static int state(JSONObject v) {
        if (v.getBooleanValue("cancelled")) return 3;
        return v.getString("effectiveDate").substring(0, 10).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 2 : 1;
    }

    static JSONObject row(JSONObject v) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "visitorName", "sex", "effectiveDate", "drivingOrNot"}) r.put(k, v.get(k));
        r.put("state", state(v));
        return r;
    }

    static String month() { return new SimpleDateFormat("yyyy-MM").format(new Date()); }

    static boolean thisMonth(JSONObject e) { return e.getString("month") == null || month().equals(e.getString("month")); }
}
