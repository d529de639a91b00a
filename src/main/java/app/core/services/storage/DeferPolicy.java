/*
 * Has a single method, so a lambda such as () -> 100L can serve as a policy.
 */
package app.core.services.storage;

/**
 * How long a DeferredProtoFileStore waits before it writes, so that saves made close together
 * end in one write off the caller's thread.
 */
public interface DeferPolicy {
  long delayMillis();
}
