// Stands in for the app's backend, which can't be had: the home tab (NewMainCopyFragment2), all services and better-life articles.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-home.json");

        // NewMainCopyFragment2/NewAllServiceActivity case 31 -> MainOtherEntity; no house: code 20000 with the bind-house link
        s.onLogin("getMainOtherInfo", c -> {
            JSONObject links = c.data().getJSONObject("homeLinks"), d = new JSONObject();
            d.put("houseListUrl", links.get("houseListUrl"));
            d.put("noticeUrl", links.get("noticeUrl"));
            d.put("bandHouseUrl", links.get("bandHouseUrl"));
            List<JSONObject> houses = houses(c);
            if (houses.isEmpty()) return Call.reply(20000, "未绑定房屋", d);
            JSONArray communities = new JSONArray();
            for (JSONObject h : houses) {
                communities.add(strip(h, "accountId", "block", "unit", "room"));
            }
            d.put("communities", communities);
            d.put("notices", notices(c, houses.get(0).getString("communityId")));
            LegacyEndpoints.propertyMarks(c, d);
            return Call.ok(d);
        });
        // case 32 -> CommunityNoticeEntity (the notices of one community)
        s.on("getCommunityNotice", c -> {
            String id = c.str("communityId");
            if (id == null || id.trim().isEmpty()) return Call.fail(1, "小区不能为空");
            return Call.ok(notices(c, id));
        });
        // the revenue-disclosure tile: the user has read the community's notices
        s.onLogin("clickAnnouncementStatus", c -> {
            for (JSONObject n : list(c, "homeNotices"))
                if (n.getString("communityId").equals(c.str("currentCommunityId")) && !n.getJSONArray("readBy").contains(acc(c)))
                    n.getJSONArray("readBy").add(acc(c));
            return Call.ok(null);
        });
        // case 225 -> CodeEntity, data = number of unread notices in the community
        s.onLogin("getUnreadNoticeNum", c -> {
            int n = 0;
            for (JSONObject o : list(c, "homeNotices"))
                if (o.getString("communityId").equals(c.str("current_communityId")) && !o.getJSONArray("readBy").contains(acc(c))) n++;
            return Call.ok(n);
        });

        // case 5 -> BannerEntity: banners for every city plus those of the user's city
        s.on("getHomeBanner", c -> {
            JSONObject o = c.params.getJSONObject("object");
            String city = o == null ? null : o.getString("city");
            JSONArray out = new JSONArray();
            for (JSONObject b : list(c, "homeBanners"))
                if (b.getString("city") == null || b.getString("city").equals(city)) out.add(strip(b, "city", "clicks"));
            return Call.ok(out);
        });
        // case 71 (nobody parses it): a click on a banner of the home or the life tab
        s.on("getHomeBannerStatistics", c -> {
            List<JSONObject> banners = list(c, "homeBanners");
            banners.addAll(LegacyEndpoints.list(c, "lifeBanners"));
            for (JSONObject b : banners)
                if (b.getString("id").equals(c.str("id"))) { b.put("clicks", b.getIntValue("clicks") + 1); return Call.ok(b.get("clicks")); }
            return Call.fail(1, "轮播图不存在");
        });
        // case 6 -> AdvertisementEntity: only the ads that are online
        s.on("getHomeAdvertisement", c -> {
            JSONObject ads = c.data().getJSONObject("homeAds"), d = new JSONObject();
            d.put("moreUrl", ads.get("moreUrl"));
            d.put("moreUrlHide", ads.get("moreUrlHide"));
            JSONArray on = new JSONArray();
            for (Object o : ads.getJSONArray("adDatas")) if (((JSONObject) o).getBooleanValue("online")) on.add(strip((JSONObject) o, "online", "clicks"));
            d.put("adDatas", on);
            return Call.ok(d);
        });
        s.on("statisticsBeautifulHouseClick", c -> {
            for (Object o : c.data().getJSONObject("homeAds").getJSONArray("adDatas")) {
                JSONObject a = (JSONObject) o;
                if (a.getIntValue("id") == c.num(-1, "id")) { a.put("clicks", a.getIntValue("clicks") + 1); return Call.ok(a.get("clicks")); }
            }
            return Call.fail(1, "广告不存在");
        });
        s.on("getFloatView", c -> Call.ok(c.data().getJSONObject("homeFloatView")));

        // case 35 -> ServiceEntity list (in order); tiles that need a house are left out when no community is given
        s.on("getHomeService", c -> Call.ok(services(c, c.str("current_communityId"))));
        // case 37 -> AllServiceEntity: data is an object, one list per category, in the order the categories first appear
        s.on("getAllService", c -> {
            JSONObject d = new JSONObject(true);
            for (Object o : services(c, c.str("communityId"))) {
                JSONObject sv = (JSONObject) o;
                if ("GengDuoFuWu".equals(sv.getString("nativeName"))) continue;
                String k = sv.getString("category");
                if (!d.containsKey(k)) d.put(k, new JSONArray());
                d.getJSONArray(k).add(sv);
            }
            return Call.ok(d);
        });
        // case 224 -> PaymentEntity: the unpaid bills of the house
        s.onLogin("getQuerypayment", c -> {
            JSONArray amounts = new JSONArray();
            for (JSONObject b : list(c, "homeBills"))
                if (b.getString("houseId").equals(c.str("defaultHouseId")) && !b.getBooleanValue("paid")) amounts.add(b.get("amount"));
            JSONObject d = new JSONObject();
            d.put("amountList", amounts);
            return Call.ok(d);
        });
        // case 240 -> RedutionEntity: whether the user's default house has a bill reduction
        s.onLogin("queryRoomReductions", c -> {
            List<JSONObject> hs = houses(c);
            boolean any = false;
            for (JSONObject r : list(c, "homeReductions")) any |= !hs.isEmpty() && r.getString("houseId").equals(hs.get(0).getString("houseId"));
            JSONObject d = new JSONObject();
            d.put("hasAnyReduction", any);
            return Call.ok(d);
        });

        // case 223 -> MessageEntity: the user's unread messages of the community, newest first, from the store the message centre marks read
        s.onLogin("getUnReadMessageList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : messages(c)) out.add(strip(m, "accountId", "communityId", "popType", "isHtml"));
            return Call.ok(out);
        });
        // case 239 -> MessagePopEntity: the newest unread message sent as a pop-up (one with a popType) as the home pop-up
        s.onLogin("getUnReadMessageListForHomePop", c -> {
            List<JSONObject> ms = messages(c);
            ms.removeIf(m -> m.getString("popType") == null);
            JSONObject d = new JSONObject();
            if (!ms.isEmpty()) {
                JSONObject m = ms.get(0), p = new JSONObject();
                p.put("title", m.get("title"));
                p.put("content", m.get("content"));
                p.put("link", m.get("link"));
                p.put("type", m.get("popType"));
                p.put("isHtml", m.get("isHtml"));
                d.put("popup", p);
            }
            return Call.ok(d);
        });

        // case 95 -> SecondHandActivitesEntity: the community's activities (MessageEndpoints' "communityActivities"), newest first,
        // paged, as NewSecondHandActiveActivity reads them, plus the community's group buy that the home reads
        s.on("getCommunitySecondHandActivites", c -> {
            String id = c.str("current_communityId");
            List<JSONObject> acts = new ArrayList<>();
            for (JSONObject a : list(c, "communityActivities")) if (a.getString("communityId").equals(id)) acts.add(a);
            acts.sort(Comparator.comparing((JSONObject a) -> a.getString("publishDate")).reversed());
            JSONObject content = new JSONObject(), purchase = new JSONObject(), d = new JSONObject();
            content.put("content", Call.page(acts, c.num(1, "page"), c.num(10, "number")));
            purchase.put("code", 1);
            for (JSONObject g : list(c, "homeGroupBuys"))
                if (g.getString("communityId").equals(id)) { purchase.put("code", 0); purchase.put("data", strip(g, "communityId")); }
            d.put("activities", content);
            d.put("purchaseActivity", purchase);
            return Call.ok(d);
        });

        // case 227 -> BetterLifeBean: articles for every city plus the city's, newest first, paged; isLiked/likeNum from the likes
        s.on("getBetterLife", c -> {
            String city = c.str("city");
            JSONObject u = c.user();
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject b : list(c, "betterLife")) {
                if (b.getString("city") != null && !b.getString("city").equals(city)) continue;
                JSONObject e = strip(b, "likedBy", "city", "clicks");
                e.put("likeNum", b.getJSONArray("likedBy").size());
                e.put("isLiked", u != null && b.getJSONArray("likedBy").contains(u.getString("accountId")) ? 1 : 0);
                all.add(e);
            }
            all.sort(Comparator.comparing((JSONObject b) -> b.getString("publishDate")).reversed());
            JSONObject d = new JSONObject();
            d.put("list", Call.page(all, c.num(1, "page"), c.num(10, "pageSize")));
            return Call.ok(d);
        });
        // case 236 -> CodeEntity: like an article, or take the like back
        s.onLogin("betterLove", c -> {
            for (JSONObject b : list(c, "betterLife")) {
                if (!b.getString("id").equals(c.str("id"))) continue;
                JSONArray likes = b.getJSONArray("likedBy");
                if (!likes.remove(acc(c))) likes.add(acc(c));
                return Call.ok(likes.size());
            }
            return Call.fail(1, "文章不存在");
        });
        s.on("logicBetter", c -> { c.data().put("homeBetterOpens", c.data().getIntValue("homeBetterOpens") + 1); return Call.ok(null); });
        s.on("logicSign", c -> { c.data().put("homeSignOpens", c.data().getIntValue("homeSignOpens") + 1); return Call.ok(null); });

        // getMyInfo / registerYz (the sign-in tile): MyEndpoints serves them and keeps "homeYz" (this seed) in step

        // case 38 -> LinglingStatusEntity: 0 when the house has a smart door
        s.onLogin("getLingLingBindStatus", c -> {
            for (JSONObject d : list(c, "homeDoors")) if (d.getString("houseId").equals(c.str("defaultHouseId"))) return Call.ok(null);
            return Call.fail(1, "暂未开通智能门禁");
        });
        // case 111 -> LeaseSaleHouseEntity: code 200 and a token for the user's own phone
        s.onLogin("getOssValidate", c -> {
            JSONObject r = new JSONObject(true);
            if (!c.user().getString("phone").equals(c.str("phone"))) {
                r.put("code", 1);
                r.put("errorMessage", "手机号与登录账号不一致");
                return r;
            }
            r.put("code", 200);
            r.put("data", "oss-" + acc(c));
            r.put("zushouUrl", c.data().getJSONObject("homeLinks").get("zushouUrl"));
            return r;
        });
        // case 112 -> MingYuanReportTokenEntity: the real-estate link of the user's default house, with a token
        s.onLogin("getMingYuanReportToken", c -> {
            List<JSONObject> hs = houses(c);
            String url = hs.isEmpty() ? null : hs.get(0).getString("realestateServicesLinkUrl");
            if (url == null) return Call.fail(1, "当前房屋暂无房产服务");
            return Call.ok(url + "?token=" + c.token);
        });
        // case 113 -> MingYuanReportTokenEntity: the customer-activity link with a token
        s.onLogin("getCustomerActivitesToken", c -> {
            String link = c.str("result");
            if (link == null || !link.startsWith("http")) return Call.fail(1, "活动链接无效");
            return Call.ok(link + (link.contains("?") ? "&" : "?") + "token=" + c.token);
        });

        // case 99 -> SatisfiedInvestigationEntity (top-level fields): the city's survey, flag 1 once answered
        s.on("satisfiedInvestigation", c -> {
            for (JSONObject q : list(c, "homeSurveys")) {
                if (!q.getString("city").equals(c.str("wenJuanCity"))) continue;
                JSONObject r = Call.ok(null);
                r.put("id", q.get("id"));
                r.put("picture", q.get("picture"));
                r.put("jumpLink", q.get("jumpLink"));
                r.put("flag", q.getJSONArray("answeredBy").contains(c.str("accountId")) ? 1 : 0);
                return r;
            }
            return Call.fail(1, "暂无问卷");
        });
        s.on("satisfiedInvestigationClicks", c -> {
            for (JSONObject q : list(c, "homeSurveys")) {
                if (q.getIntValue("id") != c.num(-1, "id")) continue;
                q.put("clicks", q.getIntValue("clicks") + 1);
                if (c.str("accountId") != null && !q.getJSONArray("answeredBy").contains(c.str("accountId"))) q.getJSONArray("answeredBy").add(c.str("accountId"));
                return Call.ok(q.get("clicks"));
            }
            return Call.fail(1, "问卷不存在");
        });
    }

    private static String acc(Call c) { return c.user().getString("accountId"); }

    static List<JSONObject> list(Call c, String key) {
        return Call.objs(c.data().getJSONArray(key));
    }

    private static JSONObject strip(JSONObject o, String... keys) {
        JSONObject r = o.clone();
        for (String k : keys) r.remove(k);
        return r;
    }

    static List<JSONObject> houses(Call c) { return houses(c, acc(c)); }

    /** The account's houses, the one list every area reads; the default one (homeDefault[accountId], else the first bound) first. */
    static List<JSONObject> houses(Call c, String acc) {
        JSONObject def = c.data().getJSONObject("homeDefault");
        String defId = def == null ? null : def.getString(acc);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : list(c, "homeHouses")) {
            if (!acc.equals(h.getString("accountId"))) continue;
            if (h.getString("houseId").equals(defId)) out.add(0, h); else out.add(h);
        }
        return out;
    }

    private static JSONArray notices(Call c, String communityId) {
        JSONArray out = new JSONArray();
        for (JSONObject n : list(c, "homeNotices")) if (n.getString("communityId").equals(communityId)) out.add(strip(n, "communityId", "readBy", "id"));
        return out;
    }

    private static List<JSONObject> messages(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : list(c, "messageCentre"))
            if (m.getString("accountId").equals(acc(c)) && (m.getString("communityId") == null || m.getString("communityId").equals(c.str("current_communityId")))
                    && m.getIntValue("readState") == 0) out.add(m);
        out.sort(Comparator.comparing((JSONObject m) -> m.getString("createDate")).reversed());
        return out;
    }

    private static JSONArray services(Call c, String communityId) {
        boolean house = communityId != null && !communityId.trim().isEmpty();
        List<JSONObject> all = list(c, "homeServices");
        all.sort(Comparator.comparingInt(o -> o.getIntValue("sort")));
        JSONArray out = new JSONArray();
        for (JSONObject sv : all) if (house || !sv.getBooleanValue("needHouse")) out.add(strip(sv, "needHouse", "sort"));
        return out;
    }
}
