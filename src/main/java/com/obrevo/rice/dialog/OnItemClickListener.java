/*
 * Single-method callback for an item click, which passes the clicked object and its position.
 */
package com.obrevo.rice.dialog;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
