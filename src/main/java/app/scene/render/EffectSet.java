/*
 * Holds the effect name EffectAction emits, stars.p unless a caller replaces it.
 */
package app.scene.render;

/** The effects a stage plays when a star lands: the particle burst. */
public class EffectSet {
	public String particle = "stars.p";
}
