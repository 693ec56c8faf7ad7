/*
 * Wraps an array or a list so it can be used in a for-each loop. The array constructor uses
 * Arrays.asList, so iteration goes over a fixed-size view of that array.
 */
package com.ixridor.adformtrackingsdk.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ProductsIteratable<T> implements Iterable<T> {

    private List<T> list;

    public ProductsIteratable(T[] items) {
        this.list = Arrays.asList(items);
    }

    public ProductsIteratable(List<T> items) {
        this.list = items;
    }

    @Override
    public Iterator<T> iterator() {
        return list.iterator();
    }
}
