// Stand-in for AppBrain's KeepClass: a marker for classes the SDK finds by name.
package com.appbrain;

public interface KeepClass {
}
