// Stands in for the app's backend, which can't be had: the message centre (types with unread counts, lists, read marks, the points-change row) and community activities (lists, enrolments, cancelling).
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageEndpoints {
    /** Second-level message type -> the message-centre type that groups it (2..7 are "my house", opened as MyHouseMessageActivity). */
    static int centreType(int type) {
        switch (type) {
            case 10: return 3;
            case 9: return 4;
            case 101: return 5;
            case 12: return 8;
            case 2: case 3: case 4: case 5: case 6: case 7: return 6;
            default: return type; // 1 system, 11 payment
        }
    }

    static void register(StubServer s) {
        s.seed("/seed-message.json");

        // MessageCenterActivity case 159: MessageTypeEntity {data:[{type,num,url,messageInfo{content,createDate,title,readState}}]}
        s.onLogin("getMessageList", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            String community = c.str("communityId");
            Map<Integer, List<JSONObject>> groups = new LinkedHashMap<>();
            for (JSONObject m : newestFirst(messages(c, u, null)))
                if (m.getString("communityId") == null || m.getString("communityId").equals(community))
                    groups.computeIfAbsent(centreType(m.getIntValue("type")), k -> new ArrayList<>()).add(m);
            JSONArray out = new JSONArray();
            groups.forEach((type, list) -> out.add(summary(type, list)));
            return Call.ok(out);
        });
        // MyHouseMessageActivity case 162: the house types 2..7, each with its newest message and unread count
        s.onLogin("getMyHouseMessageList", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            Map<Integer, List<JSONObject>> groups = new LinkedHashMap<>();
            for (JSONObject m : newestFirst(messages(c, u, null)))
                if (centreType(m.getIntValue("type")) == 6) groups.computeIfAbsent(m.getIntValue("type"), k -> new ArrayList<>()).add(m);
            JSONArray out = new JSONArray();
            groups.forEach((type, list) -> out.add(summary(type, list)));
            return Call.ok(out);
        });
        // MessageSecondLevelActivity case 162: one page of a type; the messages shown are read from then on
        s.onLogin("getSecondLevelMessageList", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            int type = c.num(-1, "fromType");
            if (type <= 0) return Call.fail(1, "消息类型不能为空");
            JSONArray page = Call.page(newestFirst(messages(c, u, type)), c.num(1, "page"), 10);
            JSONArray list = new JSONArray();
            for (Object o : page) { list.add(copy((JSONObject) o)); ((JSONObject) o).put("readState", 1); }
            return Call.ok(new JSONObject().fluentPut("list", list));
        });
        // MessageSecondLevelActivity (fromType 101) case 161: service notices, read one by one
        s.onLogin("getMingYuanMessage", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            return Call.ok(new JSONObject().fluentPut("list", Call.page(newestFirst(messages(c, u, 101)), c.num(1, "page"), 10)));
        });
        s.onLogin("getMingYuanMessageRead", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            for (JSONObject m : messages(c, u, 101))
                if (String.valueOf(m.get("id")).equals(c.str("id"))) { m.put("readState", 1); return Call.ok(null); }
            return Call.fail(1, "消息不存在");
        });
        // MessageCenterActivity case 160 (both): reads MessageTypeEntity code/message
        s.onLogin("setAllMessageRead", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            for (JSONObject m : messages(c, u, null)) m.put("readState", 1);
            return Call.ok(null);
        });
        s.onLogin("setAllMessageReadByType", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            int type = c.num(-1, "type");
            if (type <= 0) return Call.fail(1, "消息类型不能为空");
            for (JSONObject m : messages(c, u, type)) m.put("readState", 1);
            return Call.ok(null);
        });

        // MessageCenterActivity case 218: the points-change row, newest first, from the points the member's sign-ins and tasks earned (MyEndpoints)
        s.onLogin("getFirstIntegralChange", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户不匹配");
            JSONObject m = MyEndpoints.member(c), rules = MyEndpoints.my(c).getJSONObject("taskRules");
            List<JSONObject> changes = new ArrayList<>();
            for (Object o : m.getJSONArray("signs")) changes.add(pointsChange("签到", rules.getJSONObject("3"), (String) o));
            for (Object o : m.getJSONArray("tasks"))
                changes.add(pointsChange("完成任务", rules.getJSONObject(((JSONObject) o).getString("type")), ((JSONObject) o).getString("time")));
            changes.sort(Comparator.comparing((JSONObject j) -> j.getString("odyCreateTime")).reversed());
            return Call.ok(new JSONObject().fluentPut("jfUrl", MyEndpoints.mall(c).getString("mxUrl")).fluentPut("jflist", changes));
        });
        // MessageCenterActivity, the member-centre row: counts visits (no answer is read)
        s.onLogin("logicMember", c -> {
            JSONObject m = MyEndpoints.member(c);
            m.put("memberVisits", m.getIntValue("memberVisits") + 1);
            return Call.ok(null);
        });

        // getCommunitySecondHandActivites (NewSecondHandActiveActivity and the home strip, case 95) is answered by HomeEndpoints from "communityActivities" below.
        // SecondHandActivitesMyPartakeActivity: MyPartakeSecondHandEntity {data:{content:[activity + enrollId]}}
        s.onLogin("getUserJoinActivityList", c -> {
            String phone = c.str("phone");
            if (phone == null || phone.isEmpty()) return Call.fail(1, "手机号不能为空");
            if (!phone.equals(c.user().getString("phone"))) return Call.fail(1, "只能查看自己参与的活动");
            String community = c.str("current_communityId");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject e : list(c, "communityActivityEnrollments")) {
                JSONObject a = activity(c, e.getString("activityId"));
                if (phone.equals(e.getString("phone")) && a != null && a.getString("communityId").equals(community))
                    mine.add(copy(a).fluentPut("enrollId", e.getString("enrollId")).fluentPut("enrollDate", e.getString("enrollDate")));
            }
            mine.sort(Comparator.comparing((JSONObject a) -> a.getString("enrollDate")).reversed());
            return Call.ok(new JSONObject().fluentPut("content", Call.page(mine, c.num(1, "page"), c.num(10, "number"))));
        });
        // MyJoinActivitesStateActivity case 97: MyJoinActivitesEntity {data:{activityState,name,address,startDate,endDate,enrollDate,cancelRemark,imgUrl,linkUrl}}
        s.onLogin("getMyPartakeSecondHandActivitesState", c -> {
            JSONObject e = enrollment(c);
            if (e == null) return Call.fail(1, "报名记录不存在");
            return Call.ok(copy(activity(c, e.getString("activityId"))).fluentPut("enrollDate", e.getString("enrollDate")));
        });
        // MyJoinActivitesStateActivity case 98: only before the activity starts (states 2 enrolling, 3 enrolment closed)
        s.onLogin("myPartakeSecondHandActivitesCancel", c -> {
            JSONObject e = enrollment(c);
            if (e == null) return Call.fail(1, "报名记录不存在");
            JSONObject a = activity(c, e.getString("activityId"));
            int state = a.getIntValue("activityState");
            if (state != 2 && state != 3) return Call.fail(1, state == 1 ? "活动已取消" : "活动已开始，不能取消报名");
            c.data().getJSONArray("communityActivityEnrollments").remove(e);
            a.put("enrollNum", Math.max(0, a.getIntValue("enrollNum") - 1));
            return Call.ok(null);
        });

        // SecondHandActiveActivity case 70: MoreCampaignEntity {data:{content:[...]}}
        s.on("getMoreCampaignList", c -> {
            String community = c.str("current_communityId");
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject a : list(c, "stallCampaigns")) if (a.getString("communityId").equals(community)) all.add(a);
            all.sort(Comparator.comparing((JSONObject a) -> a.getString("publish_date")).reversed());
            return Call.ok(new JSONObject().fluentPut("content", Call.page(all, c.num(1, "page"), c.num(5, "number"))));
        });
        // MyCampaignActivity case 68: MyListOfActivitiesEntity {data:{content:[...]}}
        s.onLogin("getCampaignList", c -> {
            JSONObject u = own(c);
            if (u == null) return Call.fail(1, "账号不匹配");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject e : list(c, "stallCampaignEnrollments")) if (u.getString("accountId").equals(e.getString("accountId"))) mine.add(e);
            mine.sort(Comparator.comparing((JSONObject a) -> a.getString("lastModified")).reversed());
            return Call.ok(new JSONObject().fluentPut("content", Call.page(mine, c.num(1, "page"), c.num(10, "tNumber"))));
        });
        // MyCampaignActivity case 69: CancleResultEntity code/message; cancelled = state 4
        s.onLogin("cannelCampaign", c -> {
            for (JSONObject e : list(c, "stallCampaignEnrollments")) {
                if (!e.getString("id").equals(c.str("id")) || !c.user().getString("accountId").equals(e.getString("accountId"))) continue;
                int state = e.getIntValue("state");
                if (state == 4) return Call.fail(1, "已取消报名");
                if (state == 5) return Call.fail(1, "活动已结束");
                e.put("state", 4);
                e.put("lastModified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return Call.ok(null);
            }
            return Call.fail(1, "报名记录不存在");
        });
    }

    /** The logged-in user, if the accountId sent is theirs. */
    private static JSONObject own(Call c) {
        JSONObject u = c.user();
        return u.getString("accountId").equals(c.str("accountId")) ? u : null;
    }

    private static List<JSONObject> list(Call c, String key) {
        return Call.objs(c.data().getJSONArray(key));
    }

    /** The user's messages, of one second-level type or of all (type null). */
    private static List<JSONObject> messages(Call c, JSONObject u, Integer type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : list(c, "messageCentre"))
            if (u.getString("accountId").equals(m.getString("accountId")) && (type == null || m.getIntValue("type") == type)) out.add(m);
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort(Comparator.comparing((JSONObject m) -> m.getString("createDate")).reversed());
        return l;
    }

    /** A type's row: its newest message and how many of its messages are unread. */
    private static JSONObject summary(int type, List<JSONObject> newestFirst) {
        int unread = 0;
        for (JSONObject m : newestFirst) if (m.getIntValue("readState") == 0) unread++;
        JSONObject top = newestFirst.get(0);
        JSONObject info = new JSONObject()
                .fluentPut("title", top.getString("title")).fluentPut("content", top.getString("content"))
                .fluentPut("createDate", top.getString("createDate")).fluentPut("readState", top.getIntValue("readState"))
                .fluentPut("link", top.getString("link"));
        return new JSONObject().fluentPut("type", type).fluentPut("num", unread).fluentPut("url", top.getString("url")).fluentPut("messageInfo", info);
    }

    private static JSONObject pointsChange(String what, JSONObject rule, String time) {
        return new JSONObject().fluentPut("context", what + "获得" + rule.getIntValue("points") + "积分").fluentPut("odyCreateTime", time);
    }

    private static JSONObject copy(JSONObject o) { return new JSONObject(new LinkedHashMap<>(o)); }

    private static JSONObject activity(Call c, String id) {
        for (JSONObject a : list(c, "communityActivities")) if (a.getString("id").equals(id)) return a;
        return null;
    }

    /** The enrolment named by enrollId, if it is the logged-in user's. */
    private static JSONObject enrollment(Call c) {
        for (JSONObject e : list(c, "communityActivityEnrollments"))
            if (e.getString("enrollId").equals(c.str("enrollId")) && e.getString("phone").equals(c.user().getString("phone"))) return e;
        return null;
    }
}
