/*
 * Null-safe emptiness checks for lists and sets, plus a copy of any collection into a new
 * ArrayList that keeps the collection's iteration order.
 */
package com.cyvenor.mobile.android.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CollectionUtils {
    public static boolean hasData(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean hasData(Set<?> list) {
        return list != null && !list.isEmpty();
    }

    public static <T> ArrayList<T> toArrayList(Collection<T> data) {
        return Collections.list(Collections.enumeration(data));
    }
}
