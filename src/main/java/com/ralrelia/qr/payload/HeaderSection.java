/*
 * Keeps the configured code unchanged as header content; the code must be at least four characters
 * long.
 */
package com.ralrelia.qr.payload;

public class HeaderSection extends Section {
    private String prefix;
    private String body;

    public HeaderSection(String code) {
        this.content = code;
        this.prefix = code.substring(0, 4);
        this.body = code.substring(4);
    }
}
