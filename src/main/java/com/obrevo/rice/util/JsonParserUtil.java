package com.obrevo.rice.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 类描述：服务器返回的JSON与实体类之间的转换
 */
public class JsonParserUtil {

    /**
     * 解析单个实体
     */
    public static <T> T getSingleBean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    /**
     * 解析实体列表
     */
    public static <T> List<T> getBeanList(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    /**
     * 实体转JSON字符串
     */
    public static String getJsonString(Object bean) {
        return JSON.toJSONString(bean);
    }
}
