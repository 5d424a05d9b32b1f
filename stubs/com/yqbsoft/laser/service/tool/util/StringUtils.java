package com.yqbsoft.laser.service.tool.util;

/**
 * 替身:laser库的字符串工具,null 或只有空白的文本为空。
 */
public class StringUtils {
    public static boolean isBlank(Object object) {
        return null == object || object.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object object) {
        return !isBlank(object);
    }
}
