// Stand-in for Play services' ResultCallback.
package i.h.b.d.e.i;

public interface j_2 {
  void onResult(i_2 result);
}
