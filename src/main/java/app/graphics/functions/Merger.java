/*
 * Single-method interface that reduces two items to one result.
 */
package app.graphics.functions;

/**
 * Combines two items that share a key into the one that is kept.
 */
public interface Merger<T> {
	T merge(T left, T right);
}
