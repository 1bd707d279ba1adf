/*
 * Immutable cell holding text and a column span; the span is stored unchecked, so zero or negative
 * values pass through.
 */
package com.obrevo.rice.entity;

public class TableItem {

    private String value;
    private int colSpan;

    public TableItem(String value, int colSpan) {
        this.value = value;
        this.colSpan = colSpan;
    }

    public String getValue() {
        return value;
    }

    public int getColSpan() {
        return colSpan;
    }
}
