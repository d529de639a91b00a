// Stand-in for protobuf-lite's MessageLiteOrBuilder, named i.h.f.x here.
package i.h.f;

/** Marks messages and their builders. */
public interface x {
}
