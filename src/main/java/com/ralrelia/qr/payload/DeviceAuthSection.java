/*
 * Encodes the other devices' serial numbers relative to the main one. Each last-12-character SN is
 * read as hex and the main SN is subtracted from it. Each distinct non-zero difference becomes an
 * entry with its own length prefix, and content is the total entry length followed by all entries.
 */
package com.ralrelia.qr.payload;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceBase;
import com.ralrelia.qr.util.FieldEncoder;

import java.util.ArrayList;
import java.util.List;

public class DeviceAuthSection extends Section {

    private String randomSn;
    private List<String> snList;
    private String lengthPrefix;
    private StringBuilder payload;

    public DeviceAuthSection(String sn, List<DeviceBase> devices) {
        AppLogger.debug("DeviceAuthSection devices.size=" + devices.size());
        this.randomSn = sn.substring(sn.length() - 12);
        this.snList = new ArrayList<String>();
        for (DeviceBase d : devices) {
            String _sn = d.getSnCode();
            // Each device serial code needs at least 12 characters, or substring throws; non-hex
            // text later throws NumberFormatException.
            this.snList.add(_sn.substring(_sn.length() - 12));
        }
        this.payload = new StringBuilder();

        List<Long> snRecord = new ArrayList<Long>();

        AppLogger.debug("Random SN=" + this.randomSn);
        for (String s : this.snList) {
            AppLogger.debug("** SN=" + s);
            // each SN is stored as its difference from the main SN
            Long intSn = Long.parseLong(s, 16);
            Long delta = intSn - Long.parseLong(this.randomSn, 16);
            // Devices that share the main SN's last 12 digits are skipped, and so are repeats of a
            // difference already recorded.
            if (delta == 0) {
                continue;
            }

            String sort = "";
            // A negative difference gets a leading "0" before its encoded magnitude, so the
            // entry's length prefix counts that marker too.
            if (delta < 0) {
                sort = "0"; //Sort=0 for negative value
            }

            if (snRecord.contains(delta)) {
                continue;
            }

            snRecord.add(delta);

            sort += FieldEncoder.encode(Math.abs(delta));

            payload.append(FieldEncoder.encodeFixed(sort.length(), 1) + sort);
        }

        this.lengthPrefix = FieldEncoder.encodeFixed(payload.toString().length(), 3);
        this.content = this.lengthPrefix + payload.toString();
        AppLogger.debug("DeviceAuthSection.content=" + this.content);
    }
}
