/*
 * Has a single method, so lambdas and method references can implement it.
 */
package util;

/**
 * Receives one value: the game's callback type for results handed on later or on another thread.
 */
public interface Callback<T> {
    void accept(T value);
}
