package com.valravel.paylibrary.util;

/**
 * 与宿主 com.obrevo.rice.util.LogUtil 相同（e 等方法继承而来）
 */
public class LogUtil extends com.obrevo.rice.util.LogUtil {
}
