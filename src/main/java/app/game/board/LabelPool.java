/*
 * Pool of GameLabel actors for a GameStage; c creates each new label with a single style built
 * from the stage font.
 */
package app.game.board;

import app.scene.GameLabel;

public class LabelPool extends i.e.a.q.y {
    public final GameStage game;
    public i.e.a.p.a.k.h_2.a style;

    public LabelPool(GameStage game) {
        super(16, Integer.MAX_VALUE, false);
        this.game = game;
        style = new i.e.a.p.a.k.h_2.a(game.stage.font, i.e.a.l.a.e);
    }

    @Override
    public Object c() {
        return new GameLabel(style);
    }
}
