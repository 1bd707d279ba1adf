// Stands in for the real-name service, which can't be had: RealNameDataInterface's two calls on the one server setting.
// Step 1 (/mifan/authUC) checks the name and the ID number (form, birth date, check digit) against the identity register
// of seed-realname.json and keeps them as the user's record; step 2 (/mifan/checkFace) takes the three face images of the
// liveness check for that record and, when they hold, marks the user real-named ("realName", read by the cashier's
// judgeUserIsRealName) with the name and ID number, as the member record's authFlag 1 (read by the profile and the My tab).
package com.obrevo.rice.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Base64;

class RealNameEndpoints {
    static void register(StubServer s) {
        s.seed("/seed-realname.json");

        // RealNameActivity -> RealNameCertificateEntity (code, message)
        s.onPath("/mifan/authUC", c -> {
            JSONObject u = c.user();
            if (u == null) return Call.expired();
            if (!u.getString("userCode").equals(c.str("userCode")) || !u.getString("phone").equals(c.str("phone")))
                return Call.fail(1, "用户信息不匹配");
            String name = c.str("userName") == null ? "" : c.str("userName").trim();
            String id = c.str("idCard") == null ? "" : c.str("idCard").trim().toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) return Call.fail(1, "请输入正确的姓名");
            if (!idValid(id)) return Call.fail(1, "身份证号码格式不正确");
            String owner = rn(c).getJSONObject("identities").getString(id);
            if (owner == null) return Call.fail(1, "身份证号码不存在");
            if (!owner.equals(name)) return Call.fail(1, "姓名与身份证号码不一致");
            for (Object o : c.data().getJSONArray("users")) {
                JSONObject other = (JSONObject) o;
                if (other != u && Boolean.TRUE.equals(other.getBoolean("realName")) && id.equals(other.getString("idNo")))
                    return Call.fail(1, "该身份证号码已被其他账号实名认证");
            }
            JSONObject r = new JSONObject(true);
            r.put("name", name);
            r.put("idNo", id);
            r.put("faceChecked", false);
            rn(c).getJSONObject("records").put(u.getString("userCode"), r);
            JSONObject m = MyEndpoints.member(c);   // the profile's authFlag 2: name and ID taken, the face check next
            if (m.getIntValue("authFlag") != 1) m.fluentPut("authFlag", 2).fluentPut("name", name).fluentPut("idNo", id);
            return Call.reply(Call.OK, "身份信息校验通过", null);
        });

        // StartRealNameActivity -> RealNameCertificateEntity: code 0 passed, else failed
        s.onPath("/mifan/checkFace", c -> {
            JSONObject u = c.user();
            if (u == null) return Call.expired();
            if (!u.getString("userCode").equals(c.str("userCode"))) return Call.fail(1, "用户信息不匹配");
            JSONObject r = rn(c).getJSONObject("records").getJSONObject(u.getString("userCode"));
            String idNum = c.str("idNum") == null ? "" : c.str("idNum").trim().toUpperCase();
            if (r == null || !r.getString("idNo").equals(idNum) || !r.getString("name").equals(c.str("name")))
                return Call.fail(1, "请先提交本人的姓名和身份证号码");
            for (String key : new String[]{"faceFile1", "faceFile2", "faceFile3"}) {
                if (!isJpeg(c.str(key))) return Call.fail(2, "人脸图片无效，请重新认证");
            }
            r.put("faceChecked", true);
            u.put("realName", true);
            u.put("name", r.getString("name"));
            u.put("idNo", r.getString("idNo"));
            MyEndpoints.member(c).fluentPut("authFlag", 1).fluentPut("name", r.getString("name")).fluentPut("idNo", r.getString("idNo"));
            return Call.reply(Call.OK, "实名认证成功", null);
        });
    }

    static JSONObject rn(Call c) { return c.data().getJSONObject("realname"); }

    /** 18 characters: 17 digits with a real birth date at 7..14 and the ISO 7064 check character. */
    static boolean idValid(String id) {
        if (!id.matches("[1-9]\\d{16}[\\dX]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
        } catch (RuntimeException e) {
            return false;
        }
        return ProfileEndpoints.idValid(id);
    }

    /** A Base64 JPEG image (start and end markers) of a face-sized picture. */
    static boolean isJpeg(String base64) {
        if (base64 == null || base64.isEmpty()) return false;
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return b.length > 1000 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8
                && (b[b.length - 2] & 0xff) == 0xFF && (b[b.length - 1] & 0xff) == 0xD9;
    }
}
