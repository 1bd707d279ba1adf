/*
 * Base holder for one piece of payload text and its length, both set by subclasses.
 */
package com.ralrelia.qr.payload;

public class Section {
    protected int length;
    protected String content;

    public String getContent() {
        return content;
    }
}
