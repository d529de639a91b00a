/*
 * Takes the local copy first and the incoming copy second.
 */
package app.core.graphics.storage;

/**
 * Makes one state out of two copies that differ: the local one and one that came in.
 */
public interface ConflictResolver<T> {
  T resolve(T local, T incoming);
}
