// Stands in for the app's backend, which can't be had: log in (SMS code, password, third-party binding), register, image captcha,
// SMS codes (kept on the server: data.login.smsCodes, read by tests as a user reads a text message), login/pay password reset.
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

class LoginEndpoints {
    /** SMS code types as the callers send them: 1 third-party login/bind, 2 login/register, 3 login password, 4 pay password. */
    static final String T_THIRD = "1", T_LOGIN = "2", T_LOGIN_PASSWORD = "3", T_PAY_PASSWORD = "4";

    static void register(StubServer s) {
        s.seed("/seed-login.json");
        // image captcha: callers read data.validationId / data.validationImg ("data:image/png;base64,...", split at ',')
        s.on("getValidationImg", c -> {
            JSONObject login = login(c);
            String id = "V" + (login.getIntValue("nextCaptcha") + 1);
            login.put("nextCaptcha", login.getIntValue("nextCaptcha") + 1);
            String text = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
            login.getJSONObject("captchas").put(id, text);
            JSONObject d = new JSONObject();
            d.put("validationId", id);
            d.put("validationImg", "data:image/png;base64," + png(text));
            return Call.ok(d);
        });
        // SMS code after the image captcha; -2 = wrong captcha (callers refresh the image)
        s.on("getUserPhonesendCodeUC3", c -> {
            String text = login(c).getJSONObject("captchas").getString(c.str("verificationId"));
            if (text == null) return Call.fail(-2, "图形验证码已失效，请刷新");
            login(c).getJSONObject("captchas").remove(c.str("verificationId"));
            if (!text.equalsIgnoreCase(String.valueOf(c.str("verificationCode")).trim())) return Call.fail(-2, "图形验证码错误");
            return sendCode(c, c.str("userPhone"), c.str("type"));
        });
        // voice code (no captcha)
        s.on("getUserPhonesendCodeUC2", c -> sendCode(c, c.str("userPhone"), c.str("type")));
        // legacy screens: type 1 = register/bind, 2 = login (both T_LOGIN); ResetPayPasswordActivity sends its own type
        s.on("userSendCode", c -> sendCode(c, c.str("phone"), "3".equals(c.str("type")) || "4".equals(c.str("type")) ? c.str("type") : T_LOGIN));

        // SMS code login; an unknown phone gets a new account ("未注册手机号验证后自动创建米饭公社账户")
        s.on("shortMessageSignIn", c -> {
            String phone = c.str("userPhone");
            if (!useCode(c, phone, c.str("phoneCode"), T_LOGIN, T_THIRD)) return Call.fail(1, "验证码错误");
            boolean isNew = userByPhone(c, phone) == null;
            JSONObject u = userOrNew(c, phone), r = loginReply(c, u);
            r.getJSONObject("data").put("coupons", isNew ? CardEndpoints.welcome(c, u.getString("userCode")) : new JSONArray());
            return r;
        });
        // loginType 1: SMS code login that binds the third-party account (resourceId, threeType) to the phone
        s.on("shortMessageAndCodeLogin", c -> {
            String phone = c.str("userPhone");
            if (!"1".equals(c.str("loginType"))) return Call.fail(1, "一键登录不可用");
            if (!useCode(c, phone, c.str("phoneCode"), T_THIRD, T_LOGIN)) return Call.fail(1, "验证码错误");
            JSONObject u = userOrNew(c, phone);
            bind(c, u, c.str("threeType"), c.str("resourceId"));
            return loginReply(c, u);
        });
        // third-party login: code 1 asks the caller to bind a phone
        s.on("getLoginUC2Three", c -> {
            JSONObject u = boundUser(c, c.str("threeType"), c.str("resourceId"));
            return u == null ? Call.fail(1, "请绑定手机号") : loginReply(c, u);
        });
        s.on("userThirdLogin", c -> {
            JSONObject u = boundUser(c, "wx", c.str("resourceId"));
            if (u == null) u = boundUser(c, "qq", c.str("resourceId"));
            return u == null ? Call.fail(-2, "请绑定手机号") : loginReply(c, u);
        });
        s.on("UserPasswordLogin", c -> {
            JSONObject u = passwordUser(c, c.str("fragPasswordLoginPhone"), c.str("fragPasswordLoginPassword"));
            if (u == null) return Call.fail(1, "手机号或密码错误");
            bind(c, u, c.str("threeType"), c.str("resourceId"));
            return loginReply(c, u);
        });
        s.on("userNormalLogin", c -> {
            JSONObject u = passwordUser(c, c.str("phone"), c.str("pETPassword"));
            return u == null ? Call.fail(1, "手机号或密码错误") : loginReply(c, u);
        });
        s.on("userCodeLogin", c -> {
            if (!useCode(c, c.str("phone"), c.str("sMSCode"), T_LOGIN, T_THIRD)) return Call.fail(1, "验证码错误");
            return loginReply(c, userOrNew(c, c.str("phone")));
        });
        s.on("userRegister", c -> {
            String phone = c.str("phone");
            if (userByPhone(c, phone) != null) return Call.fail(1, "该手机号已注册");
            String err = checkPassword(c.str("password"));
            if (err != null) return Call.fail(1, err);
            if (!useCode(c, phone, c.str("sMSCode"), T_LOGIN, T_THIRD)) return Call.fail(1, "验证码错误");
            JSONObject u = userOrNew(c, phone);
            u.put("password", c.str("password"));
            JSONObject d = loginData(c, u);
            d.put("coupons", CardEndpoints.welcome(c, u.getString("userCode")));
            return Call.ok(d);
        });
        s.on("userBindPhone", c -> {
            if (!useCode(c, c.str("phone"), c.str("code"), T_LOGIN, T_THIRD)) return Call.fail(1, "验证码错误");
            JSONObject u = userOrNew(c, c.str("phone"));
            bind(c, u, "wx", c.str("resourceId"));
            return loginReply(c, u);
        });

        // after an SMS login: code 0 = no login password yet (caller opens SettingLoginPasswordActivity), 1 = already set
        s.onLogin("settingLoginPassword", c -> {
            String pw = c.user().getString("password");
            return pw == null || pw.isEmpty() ? Call.reply(0, "未设置登录密码", null) : Call.reply(1, "已设置登录密码", null);
        });
        s.onLogin("settingUserLoginPassword", c -> {
            String err = checkPassword(c.str("password"));
            if (err != null) return Call.fail(1, err);
            c.user().put("password", c.str("password"));
            return Call.ok(null);
        });
        // forgotten login password: phone + SMS code (type 3) + new password, no login needed
        s.on("forgetLoginPassUC2", c -> {
            JSONObject u = userByPhone(c, c.str("phone"));
            if (u == null) return Call.fail(1, "该手机号未注册");
            String err = checkPassword(c.str("password"));
            if (err != null) return Call.fail(1, err);
            if (!useCode(c, c.str("phone"), c.str("code"), T_LOGIN_PASSWORD)) return Call.fail(1, "验证码错误");
            u.put("password", c.str("password"));
            return Call.ok(null);
        });
        // logged in: type 1 resets the login password (code type 3), type 2 the pay password (code type 4)
        s.onLogin("resetPayPassword", c -> {
            JSONObject u = c.user();
            boolean pay = "2".equals(c.str("type"));
            String pw = c.str("password");
            String err = pay ? (pw == null || !pw.matches("\\d{6}") ? "支付密码为6位数字" : null) : checkPassword(pw);
            if (err != null) return Call.fail(1, err);
            if (!useCode(c, u.getString("phone"), c.str("code"), pay ? T_PAY_PASSWORD : T_LOGIN_PASSWORD)) return Call.fail(1, "验证码错误");
            u.put(pay ? "payPassword" : "password", pw);
            return Call.ok(null);
        });
        // agreement / privacy pages: data is the page's address
        s.on("requestPrivacy", c -> {
            String url = login(c).getJSONObject("privacyUrls").getString(c.str("type"));
            return url == null ? Call.fail(1, "没有该协议") : Call.ok(url);
        });
    }

    static JSONObject login(Call c) { return c.data().getJSONObject("login"); }

    static JSONObject sendCode(Call c, String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) return Call.fail(1, "手机号不正确");
        if (type == null || !type.matches("[1-4]")) return Call.fail(1, "验证码类型不正确");
        if ((T_LOGIN_PASSWORD.equals(type) || T_PAY_PASSWORD.equals(type)) && userByPhone(c, phone) == null) return Call.fail(1, "该手机号未注册");
        JSONObject sms = new JSONObject();
        sms.put("code", random("0123456789", 6));
        sms.put("type", type);
        login(c).getJSONObject("smsCodes").put(phone, sms);
        return Call.ok(null);
    }

    /** True (and the code is used up) when the phone's last code matches and was issued for one of the types. */
    static boolean useCode(Call c, String phone, String code, String... types) {
        JSONObject sms = phone == null ? null : login(c).getJSONObject("smsCodes").getJSONObject(phone);
        if (sms == null || code == null || !code.trim().equals(sms.getString("code"))) return false;
        for (String t : types) {
            if (t.equals(sms.getString("type"))) {
                login(c).getJSONObject("smsCodes").remove(phone);
                return true;
            }
        }
        return false;
    }

    static String checkPassword(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 20) return "密码为6-20位";
        if (pw.contains(" ")) return "密码不能包含空格";
        return null;
    }

    static JSONArray users(Call c) { return c.data().getJSONArray("users"); }

    static JSONObject userByPhone(Call c, String phone) {
        for (Object o : users(c)) if (((JSONObject) o).getString("phone").equals(phone)) return (JSONObject) o;
        return null;
    }

    static JSONObject passwordUser(Call c, String phone, String password) {
        JSONObject u = userByPhone(c, phone);
        String pw = u == null ? null : u.getString("password");
        return pw != null && !pw.isEmpty() && pw.equals(password) ? u : null;
    }

    static JSONObject userOrNew(Call c, String phone) {
        JSONObject u = userByPhone(c, phone);
        if (u != null) return u;
        int n = login(c).getIntValue("nextUser") + 1;
        login(c).put("nextUser", n);
        u = new JSONObject();
        u.put("userCode", "U" + n);
        u.put("token", "tk-U" + n);
        u.put("accountId", "A" + n);
        u.put("phone", phone);
        u.put("password", "");
        u.put("nickName", "米饭" + phone.substring(phone.length() - 4));
        u.put("headImgUrl", "");
        users(c).add(u);
        return u;
    }

    /** Binds the third-party id to the user (in the profile's list of the user's bindings), in place of one of that type; an id bound to someone stays theirs. */
    static void bind(Call c, JSONObject u, String threeType, String resourceId) {
        if (threeType == null || threeType.isEmpty() || resourceId == null || resourceId.isEmpty() || boundUser(c, threeType, resourceId) != null) return;
        JSONArray list = ProfileEndpoints.bindings(c, u.getString("userCode"));
        list.removeIf(o -> threeType.equals(((JSONObject) o).getString("threeType")));
        list.add(new JSONObject(true).fluentPut("threeId", resourceId).fluentPut("threeType", threeType));
    }

    static JSONObject boundUser(Call c, String threeType, String resourceId) {
        JSONObject all = ProfileEndpoints.p(c).getJSONObject("bindings");
        String code = null;
        for (String k : all.keySet()) for (Object o : all.getJSONArray(k))
            if (((JSONObject) o).getString("threeType").equals(threeType) && ((JSONObject) o).getString("threeId").equals(resourceId)) code = k;
        for (Object o : users(c)) if (((JSONObject) o).getString("userCode").equals(code)) return (JSONObject) o;
        return null;
    }

    /** LoginEntity.DataBean as SharedPerferenceUtils.saveLoginInfo and the login screens read it: also the default house and the member's real-name state. */
    static JSONObject loginData(Call c, JSONObject u) {
        JSONObject d = new JSONObject();
        d.put("userCode", u.getString("userCode"));
        d.put("token", u.getString("token"));
        d.put("id", u.getString("accountId"));
        d.put("mobile", u.getString("phone"));
        d.put("nickName", u.getString("nickName"));
        d.put("name", u.getString("nickName"));
        d.put("headImgUrl", u.getString("headImgUrl"));
        d.put("image", u.getString("headImgUrl"));
        // the profile's authFlag 1 is real-named, 2 name and ID taken; the login's counts the other way (RealNameAlertDialog, the home tab)
        int auth = MyEndpoints.member(c, u.getString("userCode")).getIntValue("authFlag");
        d.put("authFlag", auth == 1 ? 2 : auth == 2 ? 1 : 0);
        // without a house: a house of empty fields (the app's house switches fill it in and never expect none)
        List<JSONObject> houses = HomeEndpoints.houses(c, u.getString("accountId"));
        JSONObject h = houses.isEmpty() ? new JSONObject() : houses.get(0);
        d.put("house", new JSONObject().fluentPut("houseId", h.getString("houseId")).fluentPut("communityId", h.getString("communityId"))
                .fluentPut("communityName", h.getString("community")).fluentPut("city", h.getString("city")));
        return d;
    }

    static JSONObject loginReply(Call c, JSONObject u) { return Call.ok(loginData(c, u)); }

    static String random(String alphabet, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(ThreadLocalRandom.current().nextInt(alphabet.length())));
        return b.toString();
    }

    /** A small PNG whose stripes follow the captcha's characters (no fonts needed). */
    static String png(String text) throws Exception {
        BufferedImage img = new BufferedImage(text.length() * 8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < 8; y++)
            img.setRGB(x, y, ((text.charAt(x / 8) >> (y % 7)) & 1) == 1 ? 0x333333 : 0xEEEEEE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
