package com.valravel.paylibrary.realname.utils;

/**
 * 与宿主 com.obrevo.rice.util.JsonParserUtil 相同（getSingleBean 继承而来）
 */
public class JsonParserUtil extends com.obrevo.rice.util.JsonParserUtil {
}
