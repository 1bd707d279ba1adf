/*
 * Verifies a source string against its signature through one shared lazily created instance. The
 * checks run in order: source format, signature format, then the position checks in a_2$1, then a
 * final pass over the first 27 signature characters that must match positions 27 and 28.
 */
package com.tencent.map.b;

/**
 * 签名验证
 */
public final class a_2 {
    private static a_2 a = null;

    private a_2() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized a_2 a() {
        if (a == null) {
            a = new a_2();
        }
        return a;
    }

    public final boolean a(String src, String signature) {
        // 1. 检查源数据格式
        if (!i.a(src)) return false;

        // 2. 检查签名数据格式
        if (!i.b(signature)) return false;

        // 3.校验码校验
        a_2$1 ccSigVer = new a_2$1(this);
        if (!ccSigVer.a(src, signature)) return false;

        // 4.crc校验
        int crc = 0;
        for (int index = 0; index < 27; ++index) {
            crc = i.b[(crc ^ i.a(signature.charAt(index))) & 0xFF] ^ ((crc >> 8) & 0xFF);
        }
        // Reading index 28 needs a signature of at least 29 characters.
        return ((signature.charAt(27) == i.a.charAt(crc & 0x1F)) && (signature.charAt(28) == i.a.charAt((crc >> 5) & 0x1F)));
    }
}
