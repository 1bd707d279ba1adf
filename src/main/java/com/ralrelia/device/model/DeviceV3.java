/*
 * Version-3 device built from a Device and a key. Its password is derived from the serial code,
 * its expiry is the given date moved by FieldEncoder.shiftDate using weeksToActivate, and getType
 * reports 3.
 */
package com.ralrelia.device.model;

import com.ralrelia.qr.util.FieldEncoder;

import java.util.Date;

public class DeviceV3 extends DeviceBase {
    private final int version = 3;

    // Reverses the string, leaving out its first character.
    private static String reverseTail(String s) {
        StringBuffer result = new StringBuffer();
        for (int i = 1; i < s.length(); i++) {
            String tmp = s.substring(i, i + 1);
            result.insert(0, tmp);
        }
        return result.toString();
    }

    public DeviceV3(String key, Device device, long effectDate, int weeksToActivate) {
        super(key,
                device.getFid(),
                device.getStatus(),
                "LL" + device.getDeviceName(),
                reverseTail(device.getSerialCode()),
                device.getMac(), device.getSerialCode(),
                FieldEncoder.shiftDate(new Date(effectDate), weeksToActivate).getTime());
        this.key = key;
    }

    @Override
    public int getType() {
        return version;
    }
}
