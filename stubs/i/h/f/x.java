// Stand-in for protobuf-lite's MessageLiteOrBuilder (the obfuscated i.h.f.x).
package i.h.f;

/** Marks messages and their builders. */
public interface x {
}
