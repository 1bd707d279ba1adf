/*
 * Checks the signature against the source text and returns false at the first mismatch. A number
 * derived from the source's length and character values must match the characters at positions 4,
 * 7, 12, 14, 19, 21 and 26. A running value folded over the source through table i.b must match
 * positions 0 and 1. A signature shorter than 27 characters makes charAt throw
 * StringIndexOutOfBoundsException.
 */
package com.tencent.map.b;

class a_2$1 {
    final a_2 verifier;

    a_2$1(a_2 verifier) {
        this.verifier = verifier;
    }

    /**
     * check sig
     *
     * @param src       source
     * @param signature sign
     */
    public boolean a(String src, String signature) {
        // sn
        int length = src.length();
        int charSum = 0;
        for (int index = 0; index < length; ++index) charSum += i.a(src.charAt(index));
        // For a length of 3, length + (length << 7) is 3 + 384 = 387, which is then XORed with the
        // summed i.a values of the characters.
        int sn = (length + (length << 7)) ^ charSum;
        // 校验码验证
        // 第4位
        int checkCode0 = (sn * 9 + 10) / 3 + 36;
        if (signature.charAt(4) != i.a.charAt(checkCode0 & 0x1F)) return false;
        // 第7位
        int checkCode1 = (sn * 5 + 11) / 5;
        if (signature.charAt(7) != i.a.charAt(checkCode1 & 0x1F)) return false;
        // 第12位
        int checkCode2 = ((sn + 10) / 3);
        // Shifting left by 3 before masking leaves only bits 3 and 4, so this index can only be 0,
        // 8, 16 or 24.
        if (signature.charAt(12) != i.a.charAt((checkCode2 << 3) & 0x1F)) return false;
        // 第14位
        int checkCode3 = (sn * 3 + 19) / 9;
        if (signature.charAt(14) != i.a.charAt(checkCode3 & 0x1F)) return false;
        // 第19位
        int checkCode4 = (sn * 3 + 39) / 8;
        if (signature.charAt(19) != i.a.charAt(checkCode4 & 0x1F)) return false;
        // 第21位
        int checkCode5 = (sn / 23 + 67) / 7;
        if (signature.charAt(21) != i.a.charAt(checkCode5 & 0x1F)) return false;
        // 第26位
        int checkCode6 = ((sn + 23) / 6 + 3) * 7;
        if (signature.charAt(26) != i.a.charAt(checkCode6 & 0x1F)) return false;

        // 混淆码
        int mixCode = 0;
        for (int ix = 0; ix < src.length(); ++ix) {
            // Each step mixes one source character into the low byte to pick a table entry.
            mixCode = i.b[(mixCode ^ i.a(src.charAt(ix)))
                    & 0xFF] ^ ((mixCode >> 8) & 0xFF);
        }
        // The low 5 bits are checked against position 0 and the next 5 bits against position 1.
        if (signature.charAt(0) != i.a.charAt(mixCode & 0x1F)) return false;
        return (signature.charAt(1) == i.a.charAt((mixCode >> 5) & 0x1F));
    }
}
