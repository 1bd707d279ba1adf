// Stands in for the app's backend, which can't be had: the older home and life screens: city list, life-tab banners,
// services and advertisements, and the "something new" marks of the older home (unpaid bills, repair and advice replies).
// Data in seed-legacy.json; bills and houses are the home area's (seed-home.json).
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class LegacyEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-legacy.json");

        // case 56 -> CityEntity: every city that has an open community, once each (the app sorts them by pinyin)
        s.on("getAllCity", c -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject city : list(c, "cities")) if (city.getBooleanValue("open")) names.add(city.getString("city"));
            if (names.isEmpty()) return Call.fail(1, "暂无开通城市");
            JSONArray out = new JSONArray();
            for (String n : names) out.add(new JSONObject().fluentPut("city", n));
            return Call.ok(out);
        });
        // case 7 -> BannerEntity: the life tab's online banners in their order
        s.on("getLifeBanner", c -> {
            List<JSONObject> all = online(list(c, "lifeBanners"));
            all.sort(Comparator.comparingInt(b -> b.getIntValue("sort")));
            return Call.ok(strip(all, "online", "sort", "clicks"));
        });
        // case 36 -> ServiceEntity: the life tab's online services in their order (the last one opens all services)
        s.on("getLifeService", c -> {
            List<JSONObject> all = online(list(c, "lifeServices"));
            all.sort(Comparator.comparingInt(o -> o.getIntValue("sort")));
            return Call.ok(strip(all, "online", "sort"));
        });
        // case 8 -> AdvertisementEntity: a page of the online retailer ads
        s.on("getLifeAdvertisement", c -> {
            JSONObject d = new JSONObject(true);
            d.put("adDatas", c.page(strip(online(list(c, "lifeAds")), "online")));
            d.put("moreUrl", legacy(c).getString("lifeAdsMoreUrl"));
            d.put("moreUrlHide", 0);
            return Call.ok(d);
        });
        // cases 43/44/45 -> PropertyThreeEntity: whether the user's default house has an unpaid bill, an unread repair
        // update or an unread reply to an advice
        s.onLogin("hasLifePayNewContent", c -> mine(c, unpaid(c)));
        s.onLogin("hasPropertyNewContent", c -> mine(c, repairNews(c)));
        s.onLogin("hasAdviseNewContent", c -> mine(c, adviceNews(c)));
    }

    /** The older home's three boxes in the getMainOtherInfo answer (HomeEndpoints adds them): their pages and marks. */
    static void propertyMarks(Call c, JSONObject d) {
        JSONObject links = legacy(c).getJSONObject("links");
        d.put("payment", new JSONObject().fluentPut("paymentLink", links.get("paymentLink")).fluentPut("hasNotPay", unpaid(c)));
        d.put("repair", new JSONObject().fluentPut("repairLink", links.get("repairLink")).fluentPut("hasNewState", repairNews(c)));
        d.put("complain", new JSONObject().fluentPut("complainLink", links.get("complainLink")).fluentPut("hasNewState", adviceNews(c)));
    }

    static boolean unpaid(Call c) {
        String house = house(c);
        for (JSONObject b : HomeEndpoints.list(c, "homeBills")) if (b.getString("houseId").equals(house) && !b.getBooleanValue("paid")) return true;
        return false;
    }

    static boolean repairNews(Call c) {
        String house = house(c);
        for (JSONObject r : list(c, "repairs")) if (r.getString("houseId").equals(house) && !r.getBooleanValue("read")) return true;
        return false;
    }

    static boolean adviceNews(Call c) {
        for (JSONObject a : list(c, "advices"))
            if (a.getString("accountId").equals(c.user().getString("accountId")) && a.getString("reply") != null && !a.getBooleanValue("read")) return true;
        return false;
    }

    /** The mark for the logged-in user's own account only. */
    static JSONObject mine(Call c, boolean has) {
        if (!c.user().getString("accountId").equals(c.str("accountId"))) return Call.fail(1, "账户不匹配");
        return Call.ok(new JSONObject().fluentPut("hasOrNot", has));
    }

    /** The user's default house (the first of the home area's list), or "" without one. */
    static String house(Call c) {
        List<JSONObject> hs = HomeEndpoints.houses(c);
        return hs.isEmpty() ? "" : hs.get(0).getString("houseId");
    }

    static JSONObject legacy(Call c) { return c.data().getJSONObject("legacy"); }

    static List<JSONObject> list(Call c, String key) {
        return Call.objs(legacy(c).getJSONArray(key));
    }

    static List<JSONObject> online(List<JSONObject> all) {
        all.removeIf(o -> !o.getBooleanValue("online"));
        return all;
    }

    static JSONArray strip(List<JSONObject> all, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject o : all) {
            JSONObject r = o.clone();
            for (String k : keys) r.remove(k);
            out.add(r);
        }
        return out;
    }
}
