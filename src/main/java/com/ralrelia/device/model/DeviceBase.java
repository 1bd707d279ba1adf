/*
 * Shared state and checks for an authorized device: key, fid, numeric type, name, password, MAC,
 * serial code and an expiry instant in epoch milliseconds. The constructor sets every field, and
 * only name and password can change afterwards. Validity and near-expiry are judged against the
 * current clock, and QR support against the first hex digit of the serial code. Subclasses supply
 * getType.
 */
package com.ralrelia.device.model;

import android.text.TextUtils;

import com.talvelio.api.lling.utils.AppLogger;

public abstract class DeviceBase {
    protected int type = 0;
    protected String name;
    protected String pwd;
    protected String mac;
    protected String snCode;
    protected String key;
    protected String fid;
    protected long effectDate;

    public DeviceBase(String key, String fid, int type, String name, String pwd, String mac, String SNCode, long effectDate) {
        this.key = key;
        this.fid = fid;
        this.type = type;
        this.name = name;
        this.pwd = pwd;
        this.mac = mac;
        this.snCode = SNCode;
        this.effectDate = effectDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFid() {
        return this.fid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getName() {
        return this.name;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSnCode() {
        return this.snCode;
    }

    public String getKey() {
        return key;
    }

    public boolean isValid() {
        return effectDate > System.currentTimeMillis();
    }

    public boolean isExpiringSoon() {
        // True when fewer than 10 days (864,000,000 ms) remain, and also once the device has
        // expired, because the difference is then negative.
        return effectDate - System.currentTimeMillis() < Integer.valueOf(10 * 24 * 60 * 60 * 1000);
    }

    public boolean supportsQRCode() {
        AppLogger.debug("hasSupportQRCode:" + snCode);
        // Serial codes whose first hex digit is 0 or 1 are rejected: "1A..." gives 1 and returns
        // false, while "2B..." gives 2 and returns true. A first character that is not hex throws
        // NumberFormatException here.
        if (TextUtils.isEmpty(snCode) ||
                Integer.parseInt(snCode.substring(0, 1), 16) < 2) {
            AppLogger.error("hasSupportQRCode Exception!!!" + snCode);
            return false;
        }

        return true;
    }

    public abstract int getType();

    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();
        data.append("key:" + key);
        data.append(",fid:" + fid);
        data.append(",type:" + type);
        data.append(",name:" + name);
        data.append(",pwd:" + pwd);
        data.append(",mac:" + mac);
        data.append(",SNCode:" + snCode);
        data.append(",effecDate:" + effectDate);
        return super.toString();
    }
}
