package com.valravel.paylibrary.util;

/**
 * 与宿主 com.obrevo.rice.util.JsonParserUtil 相同（getSingleBean / getJsonString 继承而来）
 */
public class JsonParserUtil extends com.obrevo.rice.util.JsonParserUtil {
}
