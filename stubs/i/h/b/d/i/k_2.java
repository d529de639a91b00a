// Stand-in for Play Games' Player: p() = display name, j1() = player id.
package i.h.b.d.i;

public interface k_2 {
  String p();

  String j1();
}
