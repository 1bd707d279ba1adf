/*
 * Mutable settings that QrPayload reads to build one payload. Type, channel and level form
 * ConfigSection's leading digit, and timestamp, count, flag and tail fill its later fields. Start,
 * indexes and offset drive BitmapSection, and code becomes the header. Key feeds PlainSection,
 * encrypts the data and is appended to the result.
 */
package com.ralrelia.device.model;

import java.util.List;

public class DeviceConfig {
    /**
     * ConfigSection joins type, channel and level as decimal text and parses the result in base 2,
     * so any digit other than 0 or 1 throws NumberFormatException.
     */
    private int type;
    private int channel; /// channel
    private int level; /// Level
    /**
     * Milliseconds; ConfigSection divides this by 60000 and keeps whole minutes.
     */
    private long timestamp; /// timestamp
    private int count;
    private int flag; /// MsgFlag
    private String code;
    /**
     * An offset of exactly 1 makes BitmapSection use indexes unchanged; any other value shifts
     * both the indexes and start.
     */
    private int offset; /// bitmap offset
    private List<Integer> indexes; /// indexes to set
    private String key;
    private int start;
    private int tail;


    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long milliseconds) {
        this.timestamp = milliseconds;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
    }

    public int getType() {
        return this.type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCount() {
        return this.count;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setTail(int tail) {
        this.tail = tail;
    }

    public int getStart() {
        return this.start;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTail() {
        return this.tail;
    }

    public String getKey() {
        return this.key;
    }

    public List<Integer> getIndexes() {
        return this.indexes;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getCode() {
        return this.code;
    }
}
