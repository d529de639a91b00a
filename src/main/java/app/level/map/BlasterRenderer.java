/*
 * Draws the "blaster" region from the UI context over a block, with a horizontal scale fixed at
 * 1.4 times scale and a vertical scale that pulses over time. setPosition copies a block's
 * geometry into the public fields that drawBeam reads, so it must be called before drawing.
 */
package app.level.map;

import app.core.engine.Engine;
import app.game.board.BlockActor;
import app.game.board.UiFactory;

public abstract class BlasterRenderer {
    public float offsetX, offsetY;
    public float width, height;
    public float originX, originY;
    public final i.e.a.l.r.n_2 region;
    public final float scale;

    public BlasterRenderer(UiFactory uiFactory, float initialScale) {
        this.region = uiFactory.getUiContext().getRegion("blaster");
        this.scale = initialScale;
    }

    public final void drawBeam(i.e.a.l.r.a batch, int rotation) {
        double elapsed = (double) System.currentTimeMillis() / 1000.0;
        double freq = 0.7;
        double normalized = elapsed / freq;
        // Triangle wave between 1.0 and 1.7 used as a pulsing scale
        float pulseOffset = (float) (Math.abs((normalized - Math.floor(0.5 + normalized)) * 2.0) * 0.7 + 1.0);
        ((i.e.a.l.r.l_2) batch).s(this.region, this.offsetX, this.offsetY, this.originX, this.originY, this.width, this.height, this.scale * 1.4F, pulseOffset * this.scale, rotation);
        ((i.e.a.j.a.l_2) Engine.graphics).c();
    }

    public void setPosition(BlockActor block) {
        // The offset is the block's i_3/j point minus its origin m_3/n, and the origin is kept
        // separately for the rotation.
        this.offsetX = block.i_3 - block.m_3;
        this.offsetY = block.j - block.n;
        this.width = block.k;
        this.height = block.l;
        this.originX = block.m_3;
        this.originY = block.n;
    }
}
