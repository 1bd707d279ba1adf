/*
 * Pairs a title and url in public fields, both given at construction.
 */
package com.obrevo.rice.entity;

public class Model01 {
    public String title;

    public String url;

    public Model01(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
