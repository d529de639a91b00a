// Stand-in for Play services' Result: what a PendingResult hands its callback.
package i.h.b.d.e.i;

public interface i_2 {
}
