// Stand-in for protobuf-lite's ExtensionRegistryLite (the obfuscated i.h.f.j_2).
package i.h.f;

/** Handed through parsing; the game's messages declare no extensions, so it holds nothing. */
public final class j_2 {
}
