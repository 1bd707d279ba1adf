// Stands in for the app's backend, which can't be had: what MainActivity asks for when the app starts.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

class StartEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-start.json");
        // splash ad: the one for the asked width whose dates include today; none is data null
        s.on("querySartImage", c -> {
            int width = c.num(1080, "width");
            String today = LocalDate.now().toString();
            for (Object o : st(c).getJSONArray("splashImages")) {
                JSONObject img = (JSONObject) o;
                if (img.getIntValue("width") == width && today.compareTo(img.getString("from")) >= 0 && today.compareTo(img.getString("to")) <= 0) {
                    return Call.ok(new JSONObject(true).fluentPut("imgUrl", img.getString("imgUrl"))
                            .fluentPut("linkUrl", img.getString("linkUrl")).fluentPut("isHideHead", img.getIntValue("isHideHead")));
                }
            }
            return Call.ok(null);
        });
        // ODYStoreIdEntity: code is a string
        s.on("getOdyStoreId", c -> Call.reply("0", "成功", st(c).getString("odyStoreId")));
        // customer service sign-in: sign = sha1(appId + uuid + time + appKey) for the user
        s.onLogin("getUdeskParameter", c -> {
            JSONObject u = st(c).getJSONObject("udesk");
            String uuid = c.user().getString("userCode"), time = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = Call.hex("SHA-1", u.getString("appId") + uuid + time + u.getString("appKey"));
            return Call.ok(new JSONObject(true).fluentPut("uuid", uuid).fluentPut("time", time).fluentPut("sign", sign)
                    .fluentPut("euid", "udesk-" + uuid));
        });
        s.on("getStopTheService", c -> Call.ok(st(c).getJSONObject("serviceStop")));
    }

    static JSONObject st(Call c) { return c.data().getJSONObject("start"); }
}
