package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

/**
 * 替身:laser库的列表工具。
 */
public class ListUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
