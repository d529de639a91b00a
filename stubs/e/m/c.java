// Stand-in for AndroidX Lifecycle's DefaultLifecycleObserver: one no-op callback per lifecycle event.
package e.m;

public interface c {
  default void a(j_2 owner) {
  }

  default void b(j_2 owner) {
  }

  default void d(j_2 owner) {
  }

  default void e(j_2 owner) {
  }

  default void f(j_2 owner) {
  }

  default void g(j_2 owner) {
  }
}
