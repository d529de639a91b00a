// Stand-in for protobuf-lite's ExtensionRegistryLite, named i.h.f.j_2 here.
package i.h.f;

/** Handed through parsing; the game's messages declare no extensions, so it holds nothing. */
public final class j_2 {
}
