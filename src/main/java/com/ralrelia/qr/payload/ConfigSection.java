/*
 * Builds the configuration segment of the payload once, in the constructor, from either a
 * DeviceConfig or explicit values. FieldEncoder.encodeFixed turns each numeric value into text
 * using its own width argument, and the pieces are concatenated into content. The key index is
 * read from the shared KeyProvider singleton, so its value at construction time is fixed into the
 * segment.
 */
package com.ralrelia.qr.payload;

import com.talvelio.api.lling.utils.AppLogger;
import com.ralrelia.device.model.DeviceConfig;
import com.ralrelia.qr.util.FieldEncoder;
import com.ralrelia.qr.util.KeyProvider;

public class ConfigSection extends Section {
    /*
    	Content, in order: type/channel/level digit, last 12 characters of the SN,
    	time (minutes), message count, message flag, delay, tail, key index, "FFFF".
    */
    private String serialNumber;
    private String timeCode, countCode, typeCode, keyCode, flagCode, tailCode;

    private int first;
    private int second;
    private int third;

    private String colorCode = "FFFFFF";
    private int mode = 0;
    private int version = 1;

    private String suffix = "FFFF";

    public ConfigSection(DeviceConfig config, String serialNumber) {
        this(config.getType(), config.getChannel(), config.getLevel(), serialNumber, config.getTimestamp(), config.getCount(), config.getFlag(), 0, config.getTail()); // ** Delay is always 0
    }

    public ConfigSection(int type, int ch, int lvl, String serialNumber, long timestamp,
                         int messageCount, int MsgFlag, int delay, int tail) {
        this.first = type;
        this.second = ch;
        this.third = lvl;
        this.serialNumber = serialNumber;

        // Keeps whole minutes: 90,000 ms becomes 1, and the remaining 30 seconds are dropped.
        long deductedTimestamp = timestamp / 60000L;
        this.timeCode = FieldEncoder.encodeFixed(deductedTimestamp, 7);
        this.countCode = FieldEncoder.encodeFixed(messageCount, 3);
        // Mind the names: typeCode holds the message flag, and flagCode holds the delay.
        this.typeCode = FieldEncoder.encodeFixed(MsgFlag, 2);
        this.keyCode = FieldEncoder.encodeFixed(KeyProvider.getInstance().getKeyIndex(), 11);
        this.flagCode = FieldEncoder.encodeFixed(delay, 1);
        this.tailCode = FieldEncoder.encodeFixed(tail, 1);

        // type, channel and level read together as one binary number
        String combinedIds = "" + this.first + this.second + this.third;
        combinedIds = "0" + combinedIds;
        // Type 1, channel 0 and level 1 give "0101", which is 5. A value such as 2 in any of the
        // three throws NumberFormatException.
        Integer num = Integer.valueOf(combinedIds, 2);
        String result = FieldEncoder.encodeFixed(num, 1);

        String secondaryKey = this.serialNumber;
        // A serial number shorter than 12 characters throws StringIndexOutOfBoundsException; a
        // longer one keeps only its end.
        secondaryKey = secondaryKey.substring(secondaryKey.length() - 12);

        this.content = result + secondaryKey
                + this.timeCode + this.countCode + this.typeCode + this.flagCode + this.tailCode
                + this.keyCode + this.suffix;
        AppLogger.debug("ConfigSection.content=" + this.content);
        AppLogger.debug("ConfigSection.len=" + this.length);
        this.length = this.content.length();
    }
}
