// Stand-in for AndroidX Lifecycle's LifecycleOwner.
package e.m;

public interface j_2 {
}
