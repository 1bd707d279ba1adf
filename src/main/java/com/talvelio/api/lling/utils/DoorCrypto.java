package com.talvelio.api.lling.utils;

import android.text.TextUtils;

import com.talvelio.ddkm.LKeeloq.LKeeloqUtils;

import java.security.SecureRandom;

/**
 * WebSocket开门报文.
 * 请求: "OPEN,<fid>,<8位十六进制随机挑战码>";
 * 控制器应答: 挑战码(4字节大端)的 KeeLoq 密文, 8位十六进制字符, 密钥为设备SN末16位十六进制(不足左补0).
 */
public class DoorCrypto {

	private static final SecureRandom random = new SecureRandom();
	private static volatile int challenge;

	public static byte[] buildPayload(String fid) {
		if (TextUtils.isEmpty(fid)) {
			return null;
		}
		challenge = random.nextInt();
		return ("OPEN," + fid + "," + String.format("%08X", challenge)).getBytes();
	}

	public static boolean verify(String snCode, byte[] reply) {
		if (TextUtils.isEmpty(snCode) || null == reply) {
			return false;
		}
		String sn = "0000000000000000" + snCode;
		sn = sn.substring(sn.length() - 16);
		byte[] key = new byte[8];
		for (int i = 0; i < 8; i++) {
			key[i] = (byte) Integer.parseInt(sn.substring(2 * i, 2 * i + 2), 16);
		}
		int c = challenge;
		byte[] block = {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c};
		byte[] out = new byte[8];
		int n = LKeeloqUtils.encrypt(block, 4, key, out);
		return new String(out, 0, n).equalsIgnoreCase(new String(reply).trim());
	}
}
