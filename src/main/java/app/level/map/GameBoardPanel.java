/*
 * An overlay for a booster, holding a title taken from the booster's title resource, four panels
 * filled with an 80% alpha color and an input area. The panels and input area are placed from a
 * GridLayout built once in the constructor. The g, h and i calls of the input listener forward
 * their coordinates to beginSelection, extendSelection and finishSelection on the
 * BoardInputHandler. The visible flag is read by ResultTask and cleared by ItemSelectTask.
 */
package app.level.map;

import app.game.board.BoardInputHandler;
import app.game.board.GridLayout;
import app.game.progress.Campaign;
import app.scene.BaseStage;
import i.e.a.q.c0;

public class GameBoardPanel extends i.e.a.p.a.e_2 {
    public boolean visible = true;
    public final Campaign.Booster board;
    public final GridLayout layout;
    public final i.e.a.p.a.k.h_2 header;

    public final i.e.a.p.a.k.e_2 leftPanel;
    public final i.e.a.p.a.k.e_2 rightPanel;
    public final i.e.a.p.a.k.e_2 topPanel;
    public final i.e.a.p.a.k.e_2 bottomPanel;
    public final i.e.a.p.a.b inputArea;

    public GameBoardPanel(BaseStage baseStage, int totalWidth, int totalHeight,
            final BoardInputHandler inputHandler, Campaign.Booster board) {
        super();
        this.board = board;

        // layout is fixed at construction; b0 reads its offsets, width, height and getTop() on
        // every call.
        this.layout = new GridLayout(totalWidth, totalHeight);

        String name = baseStage.getString(board.titleRes);

        this.header = baseStage.createTitleLabel(name);
        this.header.B = true;
        this.header.e();

        i.e.a.l.a overlayColor = new i.e.a.l.a(i.e.a.l.a.i_3);
        // Only the new color's alpha is changed to 0.8, so the panels are partly see-through.
        overlayColor.d = 0.8F;
        i.e.a.l.r.k_2 tiledDrawable = new i.e.a.l.r.k_2(baseStage.skin);
        tiledDrawable.r(overlayColor);
        i.e.a.p.a.l.l_2 panelBackground = new i.e.a.p.a.l.l_2(tiledDrawable);

        // Four translucent panels dim everything around the board area
        c0 stretch = c0.stretch;

        // All four panels share one background object, so changing it affects every panel.
        leftPanel = new i.e.a.p.a.k.e_2(panelBackground, stretch, 1);
        rightPanel = new i.e.a.p.a.k.e_2(panelBackground, stretch, 1);
        topPanel = new i.e.a.p.a.k.e_2(panelBackground, stretch, 1);
        bottomPanel = new i.e.a.p.a.k.e_2(panelBackground, stretch, 1);

        // Add actors to this
        this.d0(leftPanel);
        this.d0(rightPanel);
        this.d0(topPanel);
        this.d0(bottomPanel);
        this.d0(header);
        this.inputArea = new i.e.a.p.a.b();
        this.d0(inputArea);

        // Attach input listener
        this.inputArea.o(new i.e.a.p.a.g_2() {
            @Override
            public boolean g(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                inputHandler.beginSelection(x, y);
                // g returns true for every press, and the coordinates are passed on unchanged.
                return true;
            }

            @Override
            public void h(i.e.a.p.a.f_2 event, float x, float y, int pointer) {
                inputHandler.extendSelection(x, y);
            }

            @Override
            public void i(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                inputHandler.finishSelection(x, y);
            }
        });
    }

    public boolean remove() {
        return N();
    }

    @Override
    public void b0() {
        // Position input area to match board
        inputArea.O(layout.offsetX, layout.offsetY, layout.width, layout.height);

        // Position panels
        leftPanel.O(0.0F, layout.getTop(), k, l - layout.getTop());
        rightPanel.O(0.0F, 0.0F, k, layout.offsetY);

        topPanel.O(0.0F, layout.offsetY, layout.offsetX, layout.getTop() - layout.offsetY);
        bottomPanel.O(layout.offsetX + layout.width, layout.offsetY, k - (layout.offsetX + layout.width), layout.getTop() - layout.offsetY);

        // Header position (top area)
        header.O(0.0F, l - 130.0F, k, 130.0F);
    }
}
