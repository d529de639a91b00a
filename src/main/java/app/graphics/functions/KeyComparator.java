/*
 * Compares two items by the Comparable keys a KeyFunction returns, computing both keys again on
 * every call.
 */
package app.graphics.functions;

import java.util.Comparator;

/**
 * Orders items by their keys.
 */
public class KeyComparator<T, K extends Comparable<K>> implements Comparator<T> {
	public final KeyFunction<T, K> key;

	public KeyComparator(KeyFunction<T, K> key) {
		this.key = key;
	}

	@Override
	public int compare(T a, T b) {
		return key.apply(a).compareTo(key.apply(b));
	}
}
