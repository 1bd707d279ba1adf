// Stands in for the app's backend, which can't be had: the smart door (令令开门) keys of a house and the opening results the app reports.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;

class DoorEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-door.json");
        // case 1 -> LingLingGateGurdEntity: QR settings and one key per door still valid ("version,fid,mac,SN,deviceName,validUntilMillis,extra")
        s.onLogin("getMiLingLingInfo", c -> {
            JSONObject acc = account(c);
            if (acc == null) return Call.fail(1, "暂未开通智能门禁");
            JSONArray keys = new JSONArray();
            for (Object o : acc.getJSONArray("doors")) {
                JSONObject d = (JSONObject) o;
                long until = LocalDate.parse(d.getString("validUntil")).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                if (until <= System.currentTimeMillis()) continue;
                keys.add(String.join(",", d.getString("version"), d.getString("fid"), d.getString("mac"), d.getString("sn"),
                        d.getString("deviceName"), String.valueOf(until), d.getString("extra")));
            }
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"llingId", "validTime", "validCount", "authLevel", "encryptKey"}) r.put(k, acc.get(k));
            r.put("keys", keys);
            return Call.ok(r);
        });
        // response ignored by GateGurdActivity: keeps the result (0 opened, 1 failed) of an opening at one of the house's doors (SN or mac; none when no door was found)
        s.onLogin("recordLinglingResult", c -> {
            JSONObject acc = account(c);
            if (acc == null) return Call.fail(1, "暂未开通智能门禁");
            int result = c.num(-1, "result");
            if (result != 0 && result != 1) return Call.fail(2, "开门结果有误");
            String dev = c.str("mac");
            if (dev != null && acc.getJSONArray("doors").stream().map(o -> (JSONObject) o)
                    .noneMatch(d -> dev.equalsIgnoreCase(d.getString("sn")) || dev.equalsIgnoreCase(d.getString("mac")))) {
                return Call.fail(3, "不是该房屋的门禁");
            }
            JSONObject rec = new JSONObject(true);
            rec.put("accountId", c.user().getString("accountId"));
            rec.put("houseId", acc.getString("houseId"));
            rec.put("mac", dev);
            rec.put("result", result);
            rec.put("remark", c.str("remark"));
            rec.put("time", System.currentTimeMillis());
            c.data().getJSONArray("doorRecords").add(rec);
            return Call.ok(c.data().getJSONArray("doorRecords").size());
        });
    }

    /** The door account of the asked house, when the logged-in user asks for himself and lives there. */
    private static JSONObject account(Call c) {
        String me = c.user().getString("accountId");
        if (!me.equals(c.str("accountId"))) return null;
        for (Object o : c.data().getJSONArray("doorAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("houseId").equals(c.str("houseId")) && a.getJSONArray("residents").contains(me)) return a;
        }
        return null;
    }
}
