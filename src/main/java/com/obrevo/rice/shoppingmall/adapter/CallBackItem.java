/*
 * A callback that hands its listener a chosen position together with an arbitrary data object.
 */
package com.obrevo.rice.shoppingmall.adapter;

public interface CallBackItem
{
    void callBackPosition(int pos, Object data);
}
