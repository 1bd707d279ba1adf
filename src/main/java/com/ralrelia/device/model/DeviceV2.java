/*
 * Version-2 device built from a Device plus a key, password, expiry and extra text. It reports
 * type 2 and narrows QR support to serial codes whose first hex digit is at least 7.
 */
package com.ralrelia.device.model;

import android.text.TextUtils;

import com.talvelio.api.lling.utils.AppLogger;

public class DeviceV2 extends DeviceBase {
    private String extraInfo;
    private final int version = 2;

    public DeviceV2(Device device, String key, String pwd, long effectDate, String extraInfo) {
        // The Device status becomes the stored type field and the name gets a fixed prefix;
        // getType ignores that field and returns 2.
        super(key, device.getFid(), device.getStatus(), "LLING" + device.getDeviceName(), pwd, device.getMac(), device.getSerialCode(), effectDate);
        this.extraInfo = extraInfo;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isValid() {
        return effectDate > System.currentTimeMillis();
    }

    @Override
    public boolean isExpiringSoon() {
        return effectDate - System.currentTimeMillis() < Integer.valueOf(10 * 24 * 60 * 60 * 1000);
    }

    @Override
    public boolean supportsQRCode() {
        AppLogger.debug("hasSupportQRCode:" + snCode);
        AppLogger.debug("hasSupportQRCode:" + key);
        try {
            if (TextUtils.isEmpty(snCode) ||
                    Integer.valueOf(snCode.substring(0, 1), 16) < 7) {
                return false;
            }

            return true;
        } catch (Exception ex) {
            AppLogger.debug("V2 hasSupportQRCode exception");
            ex.printStackTrace();
        }

        return false;

    }
}
