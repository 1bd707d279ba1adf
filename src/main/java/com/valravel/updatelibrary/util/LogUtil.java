package com.valravel.updatelibrary.util;

/**
 * 与 com.obrevo.rice.util.LogUtil 相同，沿用其实现
 */
public class LogUtil extends com.obrevo.rice.util.LogUtil {
}
