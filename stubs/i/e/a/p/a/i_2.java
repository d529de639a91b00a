// Stand-in for the engine's Touchable: whether an actor and its children take touches.
package i.e.a.p.a;

public enum i_2 {
    enabled, disabled, childrenOnly
}
