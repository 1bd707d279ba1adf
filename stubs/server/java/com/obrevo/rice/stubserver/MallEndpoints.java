// Stands in for the app's backend, which can't be had: the native mall (home, categories, search, lists, seckill), one product catalogue (seed-mall.json).
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class MallEndpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.seed("/seed-mall.json");

        // ---- home (ShoppingMallFragment, MallHomePageFragment, CommonMallHomeFragment) ----
        // case 177 -> ODYShoppingFirstClassCategoryEntity: data[0].categoryList = first-level categories (tabs)
        s.on("getODYShoppingFirstClassCategory", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject k : objs(m(c).getJSONArray("categories"))) list.add(new JSONObject(true).fluentPut("id", k.get("id")).fluentPut("name", k.get("name")));
            return ok0(arr(new JSONObject().fluentPut("categoryList", list)));
        });
        // case 173 -> ODYHotSearchEntity: hot words, most clicked first
        s.on("getODYSearchHotWord", c -> {
            List<JSONObject> w = objs(m(c).getJSONArray("hotWords"));
            w.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("clicks")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject o : w) out.add(new JSONObject(true).fluentPut("id", o.get("id")).fluentPut("name", o.get("name")));
            return ok0(out);
        });
        // SearchProductActivity: a hot word clicked (data = its id) counts one click
        s.on("getSearchRecommendClickCount", c -> {
            for (JSONObject o : objs(m(c).getJSONArray("hotWords")))
                if (String.valueOf(o.get("id")).equals(c.str("data"))) { o.put("clicks", o.getIntValue("clicks") + 1); return Call.ok(o.getIntValue("clicks")); }
            return Call.fail(1, "热搜词不存在");
        });
        // case 205 -> ShoppingCartBean: data = number of items in the user's cart
        s.onLogin("getOdyShoppingCart", c -> {
            int n = 0;
            for (JSONObject l : objs(m(c).getJSONObject("carts").getJSONArray(c.user().getString("userCode")))) n += l.getIntValue("count");
            return ok0(n);
        });
        // case 120 (type 1, top) / 128 -> MallShoppingBannerEntity: the banners of a place
        s.on("getMallShoppingBanner", c -> {
            JSONArray b = m(c).getJSONObject("banners").getJSONArray(String.valueOf(c.num(0, "type")));
            return Call.ok(b == null ? new JSONArray() : b);
        });
        // case 214 -> HomeJGFunctionEntity: function tiles
        s.on("getMallHomeJGFunction", c -> Call.ok(m(c).getJSONArray("functions")));
        // case 149 -> HomeAnnouncementEntity
        s.on("queryHomeAnnouncements", c -> Call.ok(m(c).getJSONArray("announcements")));
        // case 215 -> MallHomeRDEntity: products that RS coin can buy, fewest coins first
        s.on("getMallHomePageRDTopSup", c -> {
            List<JSONObject> ps = products(c, p -> p.containsKey("rd"));
            ps.sort(Comparator.comparingInt(p -> p.getIntValue("rd")));
            JSONArray out = new JSONArray();
            for (JSONObject p : ps) out.add(item(p).fluentPut("salePriceWithTax", p.getString("price")).fluentPut("rongDouAmount", p.get("rd"))
                    .fluentPut("code", p.get("code")).fluentPut("canSale", 1).fluentPut("typeOfProduct", 1));
            return ok0(out);
        });
        // case 216 -> ODYRecommendProductEntity: recommended products paged; page 1 also names the in-season ones (currentProductList)
        s.on("getMallHomeRecommendProductList", c -> {
            List<JSONObject> ps = products(c, p -> p.getBooleanValue("recommend"));
            JSONObject d = pageOf(ps, c.num(1, "pageNumber"), c.num(10, "limit"));
            if (c.num(1, "pageNumber") == 1) {
                List<JSONObject> top = new ArrayList<>(ps);
                top.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed());
                JSONArray cur = new JSONArray();
                for (JSONObject p : top.subList(0, Math.min(3, top.size()))) cur.add(item(p));
                d.put("currentProductList", cur);
            }
            return ok0(d);
        });
        // case 122 -> CommunityMonopolyEntity: the city's community-monopoly products
        s.on("getMallShoppingHomeCommunityMonopoly", c -> {
            JSONObject mo = m(c).getJSONObject("monopoly").getJSONObject(c.str("city"));
            JSONArray content = new JSONArray();
            if (mo != null) for (Object id : mo.getJSONArray("products")) content.add(new JSONObject().fluentPut("picProductSmall", pic(((Number) id).longValue())));
            return Call.ok(new JSONObject(true).fluentPut("content", content).fluentPut("linkUrl", mo == null ? null : mo.get("linkUrl")));
        });
        // case 121 -> MallShoppingGroupActivitesEntity: the group-buying activities of the user's community (loginInfo = its id), with their orders counted
        s.onLogin("getMallShoppingHomeGroupActivities", c -> {
            JSONObject g = m(c).getJSONObject("groups").getJSONObject(c.str("loginInfo"));
            JSONArray acts = new JSONArray();
            int orders = 0;
            if (g != null) for (JSONObject a : objs(g.getJSONArray("activities"))) {
                acts.add(new JSONObject().fluentPut("largePicUrl", a.get("largePicUrl")));
                orders += a.getIntValue("orders");
            }
            return Call.ok(new JSONObject(true).fluentPut("allActivity", acts).fluentPut("orderCount", orders).fluentPut("linkUrl", g == null ? null : g.get("linkUrl")));
        });
        // case 217 -> PorcelainEntity: tavern (recommended), free-delivery (price >= 49) and RS-coin product strips
        s.on("getPorcelainAreaList", c -> {
            JSONObject d = new JSONObject(true);
            d.put("tavernProductList", strip(products(c, p -> p.getBooleanValue("recommend"))));
            d.put("freeDeliveryProductList", strip(products(c, p -> p.getDoubleValue("price") >= 49)));
            d.put("dajiProductList", strip(products(c, p -> p.containsKey("rd"))));
            JSONObject seed = m(c).getJSONObject("porcelain");
            JSONArray articles = new JSONArray();
            for (JSONObject a : objs(seed.getJSONArray("articles"))) {
                JSONArray pics = new JSONArray();   // 严选's picture: its products' pictures
                for (Object id : a.getJSONArray("products")) pics.add(pic(((Number) id).longValue()));
                articles.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.get("title"))
                        .fluentPut("introduction", a.get("introduction")).fluentPut("picProductSmallList", pics));
            }
            d.put("articleList", articles);
            d.put("tavernProductLinkUrl", seed.getString("tavernLink"));
            d.put("freeDeliveryLinkUrl", seed.getString("freeDeliveryLink"));
            d.put("articleLinkUrl", seed.getString("articleLink"));
            return ok0(d);
        });
        // case 184 -> SearchIdByCodeEntity: a product code (banner link) to its detail page; unknown code -> no detailUrl
        s.on("getODYSearchIdByCode", c -> {
            List<JSONObject> ps = products(c, p -> p.getString("code").equals(c.str("adUrl")));
            JSONObject d = ps.isEmpty() ? new JSONObject().fluentPut("id", 0) : new JSONObject(true).fluentPut("id", ps.get(0).get("id")).fluentPut("detailUrl", detail(ps.get(0)));
            return ok0(d);
        });
        // case 185 -> SecondCategoryEntity: the second-level categories of a first-level one
        s.on("getODYFristCategoryFindSecondCategory", c -> {
            JSONObject k = category(c, c.str("productCategoryId"));
            return k == null ? Call.reply("1", "分类不存在", null) : ok0(k.getJSONArray("children"));
        });
        // case 129 -> CommonBannerEntity: a first-level category's page image
        s.on("getCommonPageBanner", c -> {
            JSONObject k = category(c, c.str("productCategoryId"));
            if (k == null) return Call.fail(1, "分类不存在");
            return Call.ok(new JSONObject(true).fluentPut("image", k.getString("banner")).fluentPut("adUrl", "").fluentPut("urlType", 1));
        });
        // case 183 -> ODYRecommendProductEntity: a category's products (productCategoryId) or, without one, the recommended ones; newest first, paged
        s.on("getODYTavernList", c -> {
            String cat = c.str("productCategoryId");
            List<JSONObject> ps = cat == null || cat.isEmpty() ? products(c, p -> p.getBooleanValue("recommend")) : products(c, p -> inCategory(c, p, cat));
            ps.sort(order(12, 12, 13, 14, 18));
            return ok0(pageOf(ps, c.num(1, "pageNumber"), c.num(10, "limit")));
        });

        // ---- categories and search ----
        // case 201 -> OdyHomePageEntity: data[0].categoryList = first-level categories with their children
        s.on("getODYCategory", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject k : objs(m(c).getJSONArray("categories")))
                list.add(new JSONObject(true).fluentPut("name", k.get("name")).fluentPut("categoryChildrenDTOS", k.getJSONArray("children")));
            return ok0(arr(new JSONObject().fluentPut("categoryList", list)));
        });
        // case 176 -> ODYSearchResultEntity: products whose name holds every word typed ("*****" = any), in a category (productCategoryId) if given,
        // sorted (12 newest, 13 price up, 14 price down, 18 best selling), paged (limit a page); the words join the user's search history
        s.on("getODYSearchResultList", c -> {
            String name = c.str("searchName"), cat = c.str("productCategoryId");
            if (name == null || name.trim().isEmpty()) return Call.reply("1", "请输入商品名称", null);
            String[] words = "*****".equals(name) ? new String[0] : name.trim().split("\\s+");
            List<JSONObject> ps = products(c, p -> {
                for (String w : words) if (!p.getString("name").contains(w)) return false;
                return cat == null || cat.isEmpty() || inCategory(c, p, cat);
            });
            ps.sort(order(c.num(12, "sortType"), 12, 13, 14, 18));
            if (words.length > 0 && c.user() != null) {
                JSONArray h = history(c);
                h.remove(name.trim());
                h.add(0, name.trim());
                while (h.size() > 10) h.remove(10);
            }
            JSONObject r = ok0(pageOf(ps, c.num(1, "pageNumber"), c.num(10, "limit")));
            r.put("success", true);
            return r;
        });
        // case 174 -> ODYHistoryListEntity: the user's latest search words (limit at most)
        s.onLogin("getODYSearchHistory", c -> {
            JSONArray out = new JSONArray();
            for (Object w : history(c)) if (out.size() < c.num(10, "limit")) out.add(new JSONObject().fluentPut("keyword", w));
            return ok0(out);
        });
        // case 175 -> ODYDeleteEntity: clears the user's search history
        s.onLogin("getODYDeleteSearchHistory", c -> {
            JSONArray h = history(c);
            if (h.isEmpty()) return Call.reply("1", "暂无搜索记录", null);
            h.clear();
            return Call.reply("0", "删除成功", null);
        });

        // ---- lists ----
        // case 153 -> JDCategoryProductEntity: JD categories and their children
        s.on("getProductCategoryJDFindAll", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject k : objs(m(c).getJSONArray("jdCategories"))) {
                JSONArray ch = new JSONArray();
                for (JSONObject x : objs(k.getJSONArray("children"))) ch.add(new JSONObject(true).fluentPut("categoryId", x.get("categoryId")).fluentPut("name", x.get("name")));
                out.add(new JSONObject(true).fluentPut("id", k.get("id")).fluentPut("categoryId", k.get("categoryId")).fluentPut("name", k.get("name"))
                        .fluentPut("parentId", k.get("parentId")).fluentPut("childrenList", ch));
            }
            return Call.ok(out);
        });
        // case 154 -> RSFastListEntity: JD products of a category (-1 all; a parent holds its children), sorted (0 newest, 1 price up, 2 down, 3 sales), 10 a page
        s.on("getJDProductList", c -> {
            String cat = c.str("catId");
            if (cat == null || cat.isEmpty()) return Call.fail(1, "分类不能为空");
            List<JSONObject> ps = products(c, p -> p.containsKey("jd") && ("-1".equals(cat) || p.getString("jd").equals(cat) || p.getString("jd").startsWith(cat)));
            ps.sort(order(c.num(0, "sortType"), 0, 1, 2, 3));
            JSONArray content = new JSONArray();
            for (Object o : Call.page(ps, c.num(1, "pageNumber"), 10)) {
                JSONObject p = (JSONObject) o;
                content.add(new JSONObject(true).fluentPut("name", p.get("name")).fluentPut("sellPrice", p.get("price")).fluentPut("killSellPrice", p.get("price"))
                        .fluentPut("imagePath", pic(p.getLongValue("id"))).fluentPut("jdProducrImg", pic(p.getLongValue("id"))).fluentPut("link", detail(p))
                        .fluentPut("type", 1).fluentPut("freeMailPrice", "99").fluentPut("freightRule", 1));
            }
            return Call.ok(new JSONObject().fluentPut("content", content));
        });
        // case 139 -> VipShoppingClassificationEntity: VIP categories with their children (names from the catalogue)
        s.on("getShoppingVipClassification", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject v : objs(m(c).getJSONArray("vipCategories"))) {
                JSONArray ch = new JSONArray();
                for (Object id : v.getJSONArray("children")) {
                    JSONObject k = category(c, String.valueOf(id));
                    ch.add(new JSONObject(true).fluentPut("productCategoryId", id).fluentPut("productCategoryName", k == null ? "" : k.get("name")));
                }
                out.add(new JSONObject(true).fluentPut("productCategoryId", v.get("productCategoryId")).fluentPut("productCategoryName", v.get("productCategoryName")).fluentPut("children", ch));
            }
            return Call.ok(out);
        });
        // case 140 -> VipShoppingListEntity: VIP-priced products of a VIP category or child (-111 all), sorted (0 newest, 3 sales, 7 price down, 8 up), paged by limit
        s.on("getShoppingVipList", c -> {
            int cat = c.num(-111, "productCategoryId");
            JSONObject vc = null;
            for (JSONObject v : objs(m(c).getJSONArray("vipCategories"))) if (v.getIntValue("productCategoryId") == cat) vc = v;
            JSONObject top = vc;
            List<JSONObject> ps = products(c, p -> p.containsKey("vip") && (cat == -111 || p.getIntValue("vip") == cat || top != null && top.getJSONArray("children").contains(p.getInteger("vip"))));
            ps.sort(order(c.num(0, "sortType"), 0, 8, 7, 3));
            JSONArray content = new JSONArray();
            for (Object o : Call.page(ps, c.num(1, "pageNumber"), c.num(10, "limit"))) {
                JSONObject p = (JSONObject) o;
                content.add(new JSONObject(true).fluentPut("productName", p.get("name")).fluentPut("sellPrice", p.get("price")).fluentPut("memberPrice", p.get("memberPrice"))
                        .fluentPut("saleNumber", p.get("sales")).fluentPut("picProductSmall", pic(p.getLongValue("id"))).fluentPut("link", detail(p)));
            }
            return Call.ok(new JSONObject().fluentPut("content", content));
        });

        // ---- seckill: rounds today and tomorrow at the seeded times, each lasting seckillHours; activities on their own dates ----
        // case 199 -> OdyKillActivityEntity: the rounds with their start/end and status now (0 over, 1 on, 2 to come)
        s.on("getODYSkillListActivity", c -> {
            JSONArray out = new JSONArray();
            out.addAll(rounds(c));
            return ok0(out);
        });
        // case 200 -> ODYSkillProductListEntity: the products of a round (time) on the day of dateTime, or of the day's rounds not over, best selling first (no time)
        s.on("getODYSkillProductList", c -> {
            String time = c.str("time"), dt = c.str("dateTime");
            if (dt == null || !dt.matches("\\d{4}-\\d{2}-\\d{2} .*")) return Call.reply("1", "场次时间不正确", null);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : rounds(c)) {
                if (!r.getString("dateTime").startsWith(dt.substring(0, 10)) || time != null && !time.equals(r.getString("time")) || time == null && r.getIntValue("status") == 0) continue;
                for (JSONObject k : objs(m(c).getJSONArray("seckill"))) if (k.getString("round").equals(r.getString("time"))) out.add(seckillItem(c, k, r));
            }
            if (time == null) out.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("storeSold")).reversed());
            return ok0(out);
        });
        // case 197 -> HomePageSkillEntity: the first round not over, with its products (mall home strip and its countdown)
        s.on("getODYHomePageSkill", c -> {
            for (JSONObject r : rounds(c)) {
                if (r.getIntValue("status") == 0) continue;
                JSONArray mp = new JSONArray();
                for (JSONObject k : objs(m(c).getJSONArray("seckill"))) if (k.getString("round").equals(r.getString("time"))) mp.add(seckillItem(c, k, r));
                return ok0(new JSONObject(true).fluentPut("dateTime", r.get("dateTime")).fluentPut("nowTime", r.get("now")).fluentPut("dateTimeInMillis", r.get("dateTimeInMillis"))
                        .fluentPut("time", r.get("time")).fluentPut("status", r.get("status")).fluentPut("endTime", r.getString("endDateTime").substring(11, 16))
                        .fluentPut("endDateTime", r.get("endDateTime")).fluentPut("mpList", mp));
            }
            return ok0(new JSONObject().fluentPut("mpList", new JSONArray()));
        });
        // case 136 -> AllActivityListEntity: the activities not over, soonest first
        s.on("getAllActivityListInfo", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : activities(c)) out.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("startDate", a.get("startDate"))
                    .fluentPut("endDate", a.get("endDate")).fluentPut("productRange", a.get("productRange")));
            return Call.ok(out);
        });
        // case 137 -> NewSeckillListEntity: an activity's products (its id and product range must match)
        s.on("getSeckillList", c -> {
            for (JSONObject a : activities(c)) if (a.getString("id").equals(c.str("actionId")) && a.getIntValue("productRange") == c.num(-1, "productRange")) {
                JSONArray out = new JSONArray();
                for (JSONObject k : objs(a.getJSONArray("products"))) out.add(activityItem(c, k).fluentPut("productForKillId", a.getIntValue("id") * 1000 + k.getIntValue("product"))
                        .fluentPut("productId", k.get("product")).fluentPut("status", 1));
                return Call.ok(out);
            }
            return Call.fail(1, "秒杀活动不存在");
        });
        // case 168 -> SeckillActivityTopImgEntity: an activity's top image ("" when it has none)
        s.on("skillTopActivityImg", c -> {
            for (JSONObject a : activities(c)) if (a.getString("id").equals(c.str("actionId"))) return Call.ok(a.getString("topImg"));
            return Call.fail(1, "秒杀活动不存在");
        });
        // case 133 -> SeckillActivityListBean: the activities not over, with their products
        s.on("getMallShoppingSeckillGetAllActivity", c -> {
            JSONArray all = new JSONArray();
            for (JSONObject a : activities(c)) {
                JSONArray ps = new JSONArray();
                for (JSONObject k : objs(a.getJSONArray("products"))) ps.add(activityItem(c, k));
                all.add(new JSONObject(true).fluentPut("startDate", a.get("startDate")).fluentPut("endDate", a.get("endDate")).fluentPut("products", ps));
            }
            return Call.ok(new JSONObject().fluentPut("allActivity", all));
        });
    }

    /** Today's and tomorrow's rounds, from the seeded times and the clock. */
    static List<JSONObject> rounds(Call c) {
        List<JSONObject> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now().withNano(0);
        int hours = m(c).getIntValue("seckillHours"), i = 0;
        for (int day = 0; day < 2; day++) for (Object t : m(c).getJSONArray("seckillRounds")) {
            LocalDateTime start = today(String.valueOf(t)).plusDays(day), end = start.plusHours(hours);
            int status = now.isBefore(start) ? 2 : now.isBefore(end) ? 1 : 0;
            out.add(new JSONObject(true).fluentPut("dateTime", at(start)).fluentPut("dateTimeInMillis", at(start)).fluentPut("endDateTime", at(end))
                    .fluentPut("now", at(now)).fluentPut("status", status).fluentPut("time", t).fluentPut("scheduleIdList", arr(++i)));
        }
        out.sort(Comparator.comparing(r -> r.getString("dateTime")));
        return out;
    }

    static JSONObject seckillItem(Call c, JSONObject k, JSONObject round) {
        JSONObject p = product(c, k.getLongValue("product"));
        return new JSONObject(true).fluentPut("mpId", p.get("id")).fluentPut("mpName", p.get("name")).fluentPut("productSalePrice", p.get("price"))
                .fluentPut("hermesPrice", k.get("price")).fluentPut("mpMainPicture", pic(p.getLongValue("id"))).fluentPut("detailUrl", detail(p))
                .fluentPut("storeLimit", k.get("limit")).fluentPut("storeSold", k.get("sold")).fluentPut("status", round.get("status"));
    }

    /** The activities not over yet, soonest first, with their dates (day 0 today, 1 tomorrow; at start, lasting hours). */
    static List<JSONObject> activities(Call c) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : objs(m(c).getJSONArray("activities"))) {
            LocalDateTime start = today(a.getString("start")).plusDays(a.getIntValue("day")), end = start.plusHours(a.getIntValue("hours"));
            if (!LocalDateTime.now().isBefore(end)) continue;
            JSONObject x = new JSONObject(true);
            x.putAll(a);
            x.put("startDate", at(start));
            x.put("endDate", at(end));
            out.add(x);
        }
        out.sort(Comparator.comparing(a -> a.getString("startDate")));
        return out;
    }

    static JSONObject activityItem(Call c, JSONObject k) {
        JSONObject p = product(c, k.getLongValue("product"));
        return new JSONObject(true).fluentPut("productName", p.get("name")).fluentPut("marketPrice", p.get("price")).fluentPut("sellPrice", k.get("price"))
                .fluentPut("stock", k.get("stock")).fluentPut("leftStock", k.get("left")).fluentPut("linkUrl", detail(p))
                .fluentPut("picProductSmall", pic(p.getLongValue("id"))).fluentPut("currentTime", at(LocalDateTime.now().withNano(0)));
    }

    // ---- helpers shared with the seckill handlers ----
    static JSONObject m(Call c) { return c.data().getJSONObject("mallShop"); }

    static List<JSONObject> objs(JSONArray a) { return Call.objs(a); }

    static JSONArray arr(Object... xs) { JSONArray a = new JSONArray(); for (Object x : xs) a.add(x); return a; }

    /** ODY-style answer: code "0" as a string. */
    static JSONObject ok0(Object data) { return Call.reply("0", "成功", data); }

    static List<JSONObject> products(Call c, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : objs(m(c).getJSONArray("products"))) if (keep.test(p)) out.add(p);
        return out;
    }

    static JSONObject product(Call c, long id) {
        for (JSONObject p : objs(m(c).getJSONArray("products"))) if (p.getLongValue("id") == id) return p;
        return null;
    }

    static String detail(JSONObject p) { return "https://shop.example/new-market/#/detail?mpId=" + p.get("id"); }

    static String pic(long id) { return "https://img.example/mall/p" + id + ".png"; }

    /** A product as the ODY lists show it. */
    static JSONObject item(JSONObject p) {
        return new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("productName", p.get("name")).fluentPut("type", 1).fluentPut("skuId", p.get("id"))
                .fluentPut("salePriceWithTax", p.get("price")).fluentPut("picUrl", pic(p.getLongValue("id"))).fluentPut("detailUrl", detail(p))
                .fluentPut("virtualVolume4sale", p.getIntValue("sales"));
    }

    static JSONArray strip(List<JSONObject> ps) {
        JSONArray out = new JSONArray();
        for (JSONObject p : ps) out.add(item(p).fluentPut("salePriceWithTax", p.getString("price")));
        return out;
    }

    static JSONObject pageOf(List<JSONObject> ps, int page, int size) {
        JSONArray list = new JSONArray();
        for (Object o : Call.page(ps, page, size)) list.add(item((JSONObject) o));
        return new JSONObject(true).fluentPut("totalCount", ps.size()).fluentPut("productList", list);
    }

    /** Sort codes in the caller's numbering: newest, price up, price down, best selling. */
    static Comparator<JSONObject> order(int sort, int newest, int up, int down, int sales) {
        if (sort == up) return Comparator.comparingDouble(p -> p.getDoubleValue("price"));
        if (sort == down) return Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price")).reversed();
        if (sort == sales) return Comparator.comparingInt((JSONObject p) -> p.getIntValue("sales")).reversed();
        return Comparator.comparingInt((JSONObject p) -> p.getIntValue("added")).reversed();
    }

    /** A category of either level by id. */
    static JSONObject category(Call c, String id) {
        for (JSONObject k : objs(m(c).getJSONArray("categories"))) {
            if (String.valueOf(k.get("id")).equals(id)) return k;
            for (JSONObject x : objs(k.getJSONArray("children"))) if (String.valueOf(x.get("id")).equals(id)) return x;
        }
        return null;
    }

    /** The product is in the category or in one of its children. */
    static boolean inCategory(Call c, JSONObject p, String cat) {
        if (String.valueOf(p.get("cat")).equals(cat)) return true;
        JSONObject k = category(c, cat);
        if (k != null && k.containsKey("children")) for (JSONObject x : objs(k.getJSONArray("children"))) if (x.getIntValue("id") == p.getIntValue("cat")) return true;
        return false;
    }

    static JSONArray history(Call c) {
        JSONObject all = m(c).getJSONObject("history");
        String u = c.user().getString("userCode");
        if (!all.containsKey(u)) all.put(u, new JSONArray());
        return all.getJSONArray(u);
    }

    static String at(LocalDateTime t) { return t.format(TIME); }

    static LocalDateTime today(String hhmm) { return LocalDate.now().atTime(LocalTime.parse(hhmm)); }
}
