/*
 * Single-method interface that maps an item to its key for KeyComparator.
 */
package app.graphics.functions;

/**
 * Gives the key an item is matched and sorted by.
 */
public interface KeyFunction<T, K> {
	K apply(T item);
}
