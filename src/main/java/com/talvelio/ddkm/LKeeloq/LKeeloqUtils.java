package com.talvelio.ddkm.LKeeloq;

/**
 * KeeLoq 分组加密(32位分组, 64位密钥, 528轮非线性反馈移位).
 * 密文以十六进制大写字符写出, 每个分组8个字符.
 */
public class LKeeloqUtils {

    private static final int NLF = 0x3A5C742E;
    private static final byte[] HEX = "0123456789ABCDEF".getBytes();

    /**
     * data 的前 len 字节按4字节(大端)一组加密, 末组不足补0; key 取前8字节(大端, 不足补0).
     * 密文字符写入 out, 返回写入的字节数.
     */
    public static int encrypt(byte[] data, int len, byte[] key, byte[] out) {
        long k = 0;
        for (int i = 0; i < 8; i++) {
            k = (k << 8) | (i < key.length ? key[i] & 0xFF : 0);
        }
        int n = 0;
        for (int p = 0; p < len; p += 4) {
            int block = 0;
            for (int i = 0; i < 4; i++) {
                block = (block << 8) | (p + i < len ? data[p + i] & 0xFF : 0);
            }
            int c = encryptBlock(block, k);
            for (int s = 28; s >= 0; s -= 4) {
                out[n++] = HEX[(c >>> s) & 0xF];
            }
        }
        return n;
    }

    private static int encryptBlock(int x, long key) {
        for (int r = 0; r < 528; r++) {
            int idx = ((x >>> 1) & 1) | ((x >>> 9) & 1) << 1 | ((x >>> 20) & 1) << 2
                    | ((x >>> 26) & 1) << 3 | ((x >>> 31) & 1) << 4;
            int bit = (x ^ (x >>> 16) ^ (int) (key >>> (r & 63)) ^ (NLF >>> idx)) & 1;
            x = (x >>> 1) | (bit << 31);
        }
        return x;
    }
}
