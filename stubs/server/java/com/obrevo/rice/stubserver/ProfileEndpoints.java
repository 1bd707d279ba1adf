// Stands in for the app's backend, which can't be had: profile and account (nickname, avatar through STS + object storage,
// bound phone with a "bind phone" SMS code of LoginEndpoints, third-party bindings, cancellation), identity check, app version
// and the update download; data in seed-profile.json (users themselves are seed.json's, profile extras the My tab's members).
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

class ProfileEndpoints {
    /** Object storage bucket PersonInfoActivity uploads the avatar to (PUT /rwjimg/<object>). */
    static final String BUCKET = "rwjimg";

    static void register(StubServer s) {
        s.seed("/seed-profile.json");

        // --- profile
        s.onLogin("updateUserInfoUC", c -> {
            String name = c.str("inputName");
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户信息不匹配");
            if (name == null || name.trim().isEmpty()) return Call.fail(1, "昵称不能为空");
            if (name.length() > 10 || !name.matches("[\\p{IsHan}A-Za-z0-9]+")) return Call.fail(1, "昵称格式不正确");
            c.user().put("nickName", name);
            return Call.ok(name);
        });
        // STS app server the OSS SDK asks for temporary credentials (OSSAuthCredentialsProvider reads this plain shape)
        s.onPath("/master/aliOss/getTokenAPP", c -> {
            String id = "STS." + LoginEndpoints.random("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 16);
            Instant exp = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS);
            p(c).getJSONObject("stsTokens").put(id, exp.toString());
            JSONObject r = new JSONObject(true);
            r.put("StatusCode", 200);
            r.put("AccessKeyId", id);
            r.put("AccessKeySecret", LoginEndpoints.random("abcdefghijklmnopqrstuvwxyz0123456789", 30));
            r.put("SecurityToken", UUID.randomUUID().toString());
            r.put("Expiration", exp.toString());
            return r;
        });
        // object storage: PUT /rwjimg/<object>, signed "OSS <AccessKeyId>:<signature>" with an unexpired STS key
        s.onPrefix("/" + BUCKET + "/", c -> {
            String auth = c.userCode == null ? "" : c.userCode;
            String key = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
            String exp = p(c).getJSONObject("stsTokens").getString(key);
            if (exp == null || Instant.parse(exp).isBefore(Instant.now())) throw new IllegalStateException("InvalidAccessKeyId");
            if (c.body.isEmpty()) throw new IllegalStateException("empty object");
            String object = c.path.substring(BUCKET.length() + 2);
            p(c).getJSONObject("ossObjects").put(object, new JSONObject(true).fluentPut("size", c.body.length()).fluentPut("key", key));
            return new JSONObject();
        });
        // the avatar names an object that was uploaded; its address becomes the user's head image
        s.onLogin("updateUserIcon", c -> {
            String object = c.str("picFileName");
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户信息不匹配");
            if (object == null || !p(c).getJSONObject("ossObjects").containsKey(object)) return Call.fail(1, "头像未上传");
            String url = p(c).getString("ossBase") + object;
            c.user().put("headImgUrl", url);
            return Call.ok(url);
        });
        s.onLogin("modifyPhone", c -> {
            String phone = c.str("phone");
            if (!c.user().getString("userCode").equals(c.str("userCode")) || !c.user().getString("phone").equals(c.str("oldPhone"))) return Call.fail(1, "用户信息不匹配");
            if (phone == null || !phone.matches("1\\d{10}")) return Call.fail(1, "手机号不正确");
            if (LoginEndpoints.userByPhone(c, phone) != null) return Call.fail(1, "该手机号已被注册");
            if (!LoginEndpoints.useCode(c, phone, c.str("code"), LoginEndpoints.T_THIRD)) return Call.fail(1, "验证码错误或已失效");
            c.user().put("phone", phone);
            return Call.ok(null);
        });
        // a cancellation is a request the platform reviews; one pending at a time
        s.onLogin("accountCancellation", c -> {
            if (!c.user().getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户信息不匹配");
            JSONArray all = p(c).getJSONArray("cancellations");
            for (Object o : all) {
                JSONObject r = (JSONObject) o;
                if (r.getString("userCode").equals(c.str("userCode")) && "pending".equals(r.getString("status"))) return Call.fail(1, "注销申请已提交，请耐心等待平台审核");
            }
            all.add(new JSONObject(true).fluentPut("userCode", c.str("userCode")).fluentPut("phone", c.str("phone")).fluentPut("status", "pending"));
            return Call.ok(null);
        });

        // --- third-party bindings (AccountBindingSettingActivity)
        s.onLogin("queryBindApply", c -> Call.ok(bindings(c)));
        s.onLogin("threeBindAndLogin", c -> {
            String type = c.str("threeType"), id = c.str("resourceId");
            if (!"wx".equals(type) && !"qq".equals(type)) return Call.fail(1, "不支持的绑定类型");
            if (id == null || id.isEmpty()) return Call.fail(1, "授权信息为空");
            for (Object o : bindings(c)) if (type.equals(((JSONObject) o).getString("threeType"))) return Call.fail(1, "该类型账号已绑定");
            if (LoginEndpoints.boundUser(c, type, id) != null) return Call.fail(1, "该账号已绑定其他米饭账号");
            bindings(c).add(new JSONObject(true).fluentPut("threeId", id).fluentPut("threeType", type).fluentPut("name", c.str("name")));
            return Call.ok(bindings(c));
        });
        s.onLogin("unBindApply", c -> {
            JSONArray list = bindings(c);
            for (int i = 0; i < list.size(); i++) {
                JSONObject b = list.getJSONObject(i);
                if (b.getString("threeId").equals(c.str("threeId")) && b.getString("threeType").equals(c.str("threeType"))) {
                    list.remove(i);
                    return Call.ok(null);
                }
            }
            return Call.fail(1, "未找到该绑定");
        });

        // --- identity check: name and ID number checked (format, check digit) and must match the real-name record when there is one
        s.onLogin("userCertificateUser", c -> {
            String name = c.str("name"), id = c.str("identifyCard");
            id = id == null ? "" : id.trim().toUpperCase();
            if (name == null || name.trim().isEmpty()) return Call.fail(1, "姓名不能为空");
            if (!idValid(id)) return Call.fail(1, "身份证号码格式不正确");
            JSONObject m = member(c);
            if (m != null && m.getString("idNo") != null && !m.getString("idNo").isEmpty()
                    && (!m.getString("idNo").equalsIgnoreCase(id) || !name.trim().equals(m.getString("name")))) return Call.fail(1, "姓名与身份证号不一致");
            if (m != null) { m.put("idNo", id); m.put("name", name.trim()); m.put("authFlag", 1); }
            c.user().put("certified", true);
            return Call.ok(null);
        });

        // --- app version: the latest release against the envelope's "version"; isNew = the app is already up to date
        s.on("checkVersion", c -> {
            JSONObject v = p(c).getJSONObject("latestVersion");
            String mine = "0";
            if (c.body.trim().startsWith("{")) mine = String.valueOf(JSON.parseObject(c.body).getOrDefault("version", "0"));
            boolean isNew = compare(mine, v.getString("versionName")) >= 0;
            JSONObject d = new JSONObject(true);
            d.put("versionName", v.getString("versionName"));
            d.put("downloadUrl", p(c).getString("downloadBase") + v.getString("file"));
            d.put("isForce", !isNew && compare(mine, v.getString("minVersion")) < 0);
            d.put("isNew", isNew);
            return Call.reply(Call.OK, v.getString("notes"), d);
        });
        // the release file itself (a stand-in package: its description, not an installable APK)
        s.onPrefix("/download/", c -> {
            JSONObject v = p(c).getJSONObject("latestVersion");
            if (!c.path.equals("/download/" + v.getString("file"))) throw new IllegalStateException("no such file");
            return new JSONObject(true).fluentPut("package", "com.obrevo.rice").fluentPut("versionName", v.getString("versionName"));
        });
    }

    static JSONObject p(Call c) { return c.data().getJSONObject("profile"); }

    /** The My tab's member record for the user (name, idNo, authFlag), when that seed is loaded. */
    static JSONObject member(Call c) {
        JSONObject my = c.data().getJSONObject("my"), all = my == null ? null : my.getJSONObject("members");
        return all == null ? null : all.getJSONObject(c.user().getString("userCode"));
    }

    static JSONArray bindings(Call c) { return bindings(c, c.user().getString("userCode")); }

    /** The one list of a user's third-party bindings: the login binds and finds ids in it too. */
    static JSONArray bindings(Call c, String code) {
        JSONObject all = p(c).getJSONObject("bindings");
        if (!all.containsKey(code)) all.put(code, new JSONArray());
        return all.getJSONArray(code);
    }


    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

}
