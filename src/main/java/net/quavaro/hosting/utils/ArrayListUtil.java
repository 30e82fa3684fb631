package net.quavaro.hosting.utils;

import net.quavaro.hosting.entity.Tentity;

import java.util.ArrayList;

/**
 * Puts parsed rows into a list screen's row list. The lists keep other lists parallel to this one
 * (one entry a row, in answer order), so every row is kept, in order.
 */
public class ArrayListUtil {

    /**
     * A row of the first page (the caller has just cleared the list).
     */
    public static void save(ArrayList<Tentity> list, Tentity entity) {
        list.add(entity);
    }

    /**
     * A row of a later page, appended after what is shown.
     */
    public static void add(ArrayList<Tentity> list, Tentity entity) {
        list.add(entity);
    }
}
