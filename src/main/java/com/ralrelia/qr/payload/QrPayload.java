/*
 * Builds and encrypts the full payload in the constructor. The header, config, device and bitmap
 * sections are joined, padded with zeros, encrypted with the config key through LKeeloqUtils, and
 * the plain key is appended. The first device is the main device and supplies the serial number
 * for the config and device sections.
 */
package com.ralrelia.qr.payload;

import com.talvelio.api.lling.utils.AppLogger;
import com.talvelio.ddkm.LKeeloq.LKeeloqUtils;
import com.ralrelia.device.model.DeviceBase;
import com.ralrelia.device.model.DeviceConfig;

import java.util.List;

public class QrPayload {
    private HeaderSection header;
    private ConfigSection configSection;
    private DeviceAuthSection deviceSection;
    private BitmapSection bitmapSection;
    private PlainSection keySection;

    private String data;
    private String encryptedData;


    public QrPayload(DeviceConfig config, List<DeviceBase> devices) {
        this.header = new HeaderSection(config.getCode());
        DeviceBase mainDevice = devices.get(0);
        // Removes the main device from the caller's own list, so that list is changed after
        // construction; an empty list throws at get(0).
        devices.remove(mainDevice);

        this.configSection = new ConfigSection(config, mainDevice.getSnCode());
        this.deviceSection = new DeviceAuthSection(mainDevice.getSnCode(), devices);
        this.bitmapSection = new BitmapSection(config.getStart(), config.getIndexes(), config.getOffset());
        this.keySection = new PlainSection(config.getKey());

        StringBuilder content = new StringBuilder();
        content.append(this.header.getContent());
        content.append(this.configSection.getContent());
        content.append(this.deviceSection.getContent());
        String bitmapContent = this.bitmapSection.getContent();
        content.append(bitmapContent);
        // pad to a multiple of 8 characters
        while (content.toString().length() % 8 > 0) {
            content.append("0");
        }


        data = content.toString();
        AppLogger.debug("data = " + data);

        byte[] encryptedBytes = new byte[1024];
        // The returned count is used as the number of encrypted bytes to read from a fixed
        // 1024-byte buffer.
        int result = LKeeloqUtils.encrypt(data.getBytes(), data.length(), config.getKey().getBytes(), encryptedBytes);
        encryptedData = new String(encryptedBytes, 0, result) + config.getKey();
    }

    public String getEncryptedData() {
        AppLogger.debug("getEncryptData.length=" + this.encryptedData.length());
        return this.encryptedData;
    }
}
