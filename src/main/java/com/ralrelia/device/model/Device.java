/*
 * Plain mutable holder for one device's identifiers: fid, MAC, serial code and name, plus an
 * integer status. DeviceV2 and DeviceV3 read its getters in their constructors to fill DeviceBase.
 */
package com.ralrelia.device.model;

public class Device {
    private String fid;
    private String mac;
    private String serialCode;
    private String deviceName;
    /**
     * Starts at 1 unless setStatus changes it; the DeviceBase subclasses pass it on as their
     * stored type field.
     */
    private int status = 1;

    public String getFid() {
        return this.fid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFid(String unionID) {
        this.fid = unionID;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSerialCode() {
        return this.serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        // Status is left out of this text; fields that are still null print as "null".
        content.append("fid:" + this.fid);
        content.append("\nmac:" + this.mac);
        content.append("\ndeviceName:" + this.deviceName);
        content.append("\nseriCode:" + this.serialCode);

        return content.toString();
    }
}
