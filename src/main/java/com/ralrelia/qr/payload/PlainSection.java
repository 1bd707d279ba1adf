/*
 * Keeps the given text unchanged as section content and records its length.
 */
package com.ralrelia.qr.payload;

public class PlainSection extends Section {
    private String text;

    public PlainSection(String text) {
        this.text = text;
        this.content = this.text;
        this.length = this.content.length();
    }
}
