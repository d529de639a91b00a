/*
 * Moves the BlockActors at a Hint's points into touchArea, and loops hintImage along those points
 * with move and fade steps. Touches on touchArea go to the BoardInputHandler as begin, extend and
 * finish calls, and the first of these also passes hintImage to o0. updateSelection does the work
 * each time boardData is to be shown, and refresh only calls it. An InfoDialog carries the hint's
 * text, and b0 updates the grid before refreshing that dialog. context.engine must be a GameScene,
 * since the constructor casts it to build the dialog.
 */
package app.game.board;

import app.scene.BaseStage;
import app.core.engine.Engine;
import app.game.GameController;
import app.game.progress.GridPoint;
import app.game.progress.Hint;
import app.ui.levels.GameScene;
import app.ui.levels.InfoDialog;

public class BoardScreen extends i.e.a.p.a.e_2 {

    public final GameController context;
    /**
     * Built as an InfoDialog and cast back to InfoDialog at every use, so only that type works
     * here.
     */
    public final BoardActorSupplier<?> boardUi;
    public final i.e.a.p.a.k.e_2 hintImage;
    public final i.e.a.p.a.e_2 touchArea = new i.e.a.p.a.e_2();
    public final i.e.a.p.a.e_2 overlayGroup = new i.e.a.p.a.e_2();
    /** touchArea and boardLayout under the names GameScreen reads. */
    public final i.e.a.p.a.e_2 effectGroup = touchArea;
    /**
     * grid and boardLayout are the same GridLayout object; getCellX, getCellY and b0 all go
     * through boardLayout.
     */
    public final GridLayout grid;
    public final GridLayout boardLayout;
    public final BoardInputHandler selectionHandler;

    public final i.e.a.p.a.l.g_2 stage;
    /**
     * Optional; when set, updateSelection ends by passing Integer.MAX_VALUE to its a0.
     */
    public EffectLayer endActor;
    /**
     * updateSelection returns at once while this is null; once set, it must hold at least one
     * point, because the first point is read with get(0).
     */
    public Hint boardData;

    public BoardScreen(GameController context, int numColumns, int numRows,
            BoardInputHandler selectionHandler, BoosterBar boosterBar) {
        // Checked first, because each touchArea callback calls into it with no null test of its
        // own.
        util.Checks.check(selectionHandler != null, "selectionHandler must not be null");
        this.context = context;
        UiFactory uiFactory = context.engine;
        boardLayout = grid = new GridLayout(numColumns, numRows);
        this.selectionHandler = selectionHandler;

        // The cast needs context.engine to be a GameScene, or this throws ClassCastException; the
        // dialog's g starts false, and updateSelection later sets it from the hint's messageId.
        boardUi = new InfoDialog((GameScene) uiFactory);
        ((InfoDialog) boardUi).g = false;

        d0(overlayGroup);
        d0(touchArea);
        d0((InfoDialog) boardUi);
        boosterBar.soundToggle.g = false;
        i.e.a.p.a.b soundToggleButton = BoosterBar.createSoundToggle(context);
        BoosterBar.Dimensions dimensions = context.engine.objectives.toolbarParams;
        // With margin 10, top is 22, so U receives (10, 32).
        int top = dimensions.margin * 2 + 2;
        soundToggleButton.W(dimensions.size, dimensions.size);
        soundToggleButton.U(dimensions.margin, dimensions.margin + top);
        d0(soundToggleButton);

        // background
        final i.e.a.l.a bgColor = new i.e.a.l.a(i.e.a.l.a.f);
        bgColor.d = 0.75f;
        BaseStage stage = context.engine.getUiContext();
        i.e.a.l.r.k_2 background = new i.e.a.l.r.k_2(stage.backgroundRegion);
        background.r(bgColor);
        // this.stage wraps the background region, which D draws before the children.
        this.stage = new i.e.a.p.a.l.l_2(background);

        // hintImage is assigned further down; these callbacks read it only when they run, after
        // construction.
        touchArea.o(new i.e.a.p.a.g_2() {
            @Override
            public boolean g(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                BoardScreen.this.o0(hintImage);
                BoardScreen.this.selectionHandler.beginSelection(x, y);
                return true;
            }

            @Override
            public void h(i.e.a.p.a.f_2 event, float x, float y, int pointer) {
                BoardScreen.this.selectionHandler.extendSelection(x, y);
            }

            @Override
            public void i(i.e.a.p.a.f_2 event, float x, float y, int pointer, int button) {
                BoardScreen.this.selectionHandler.finishSelection(x, y);
            }
        });

        // The image comes from the actor named by objectives.tutorialFinger; the second value
        // given to W keeps its l to k ratio, so l 300 and k 150 give 256 by 512.
        hintImage = new i.e.a.p.a.k.e_2(context.findActor(uiFactory.objectives.tutorialFinger),
                i.e.a.q.c0.stretch, 1);
        hintImage.W(256, 256f * hintImage.l / hintImage.k);
        hintImage.f = i.e.a.p.a.i_2.disabled;
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        // this.stage is drawn first, with this actor's i_3, j, k and l, so anything super.D draws
        // comes over it.
        stage.f(batch, i_3, j, k, l);
        super.D(batch, parentAlpha);
    }

    @Override
    public void b0() {
        BoardActorSupplier<?> ui = boardUi;
        boardLayout.update();
        ((InfoDialog) ui).refresh();
    }

    public final float getCellX(int column) {
        // The column's x from boardLayout plus 20, so toX 140 gives 160.
        return boardLayout.toX(column) + 20;
    }

    public final float getCellY(int row) {
        // The row's y, minus hintImage's l times p, plus half a cell and 5; toY 300, l 200, p 0.5
        // and cellHeight 80 give 300 - 100 + 40 + 5 = 245.
        return boardLayout.toY(row) - hintImage.l * hintImage.p + boardLayout.cellHeight / 2.0F + 5;
    }

    public final void refresh() {
        updateSelection();
    }

    public final void updateSelection() {
        if (boardData == null) {
            return;
        }
        // Hinted balls a booster left on the board go back under the dimmed background.
        for (Object actor : touchArea.s_2.snapshot()) {
            if (actor instanceof BlockActor) ((app.level.map.GameScreen) context.eventBus.levelController.levelView).board.ballGroup.d0((BlockActor) actor);
        }
        // Each hinted point must hold a BlockActor on the tile grid's board, and a missing one
        // fails the check with the point named in the message.
        for (GridPoint point : boardData.points) {
            BlockActor blockActor = (BlockActor) context.eventBus.levelController.tileGridController.board.getCell(point.column, point.row);
            util.Checks.check(blockActor != null, "No actor at %s", point);
            blockActor.N();
            touchArea.d0(blockActor);
        }
        // hintImage goes through o0 and p, is placed at the first point and gets Engine.alpha(0)
        // before the loop is built, so each pass starts there.
        o0(hintImage);
        GridPoint startPoint = boardData.points.get(0);
        hintImage.U(getCellX(startPoint.column), getCellY(startPoint.row));
        hintImage.p();
        hintImage.n(Engine.alpha(0));
        i.e.a.p.a.b hintActor = hintImage;
        // One pass: a moveTo to the first point, a 0.2 s fadeIn, a 0.5 s moveTo for each later
        // point, then a 0.2 s fadeOut; three points give 0.2 + 2 × 0.5 + 0.2 = 1.4 s of timed
        // steps. Each step also receives action.a_4 when that is non-null.
        i.e.a.p.a.j.q_2 action = Engine.sequence();
        GridPoint actionPoint = boardData.points.get(0);
        i.e.a.p.a.a moveTo = Engine.moveTo(getCellX(actionPoint.column),
                getCellY(actionPoint.row));
        action.d.a(moveTo);
        if (action.a_4 != null) {
            moveTo.c(action.a_4);
        }
        i.e.a.p.a.a delayAction = Engine.fadeIn(0.2f);
        action.d.a(delayAction);
        if (action.a_4 != null) {
            delayAction.c(action.a_4);
        }
        for (int i = 1; i < boardData.points.size(); i++) {
            GridPoint moveTarget = boardData.points.get(i);
            i.e.a.p.a.a moveAction = Engine.moveTo(getCellX(moveTarget.column),
                    getCellY(moveTarget.row), 0.5f);
            action.d.a(moveAction);
            if (action.a_4 != null) {
                moveAction.c(action.a_4);
            }
        }
        i.e.a.p.a.a finalDelay = Engine.fadeOut(0.2f);
        action.d.a(finalDelay);
        if (action.a_4 != null) {
            finalDelay.c(action.a_4);
        }

        // Engine.forever repeats the pass built above.
        hintActor.n(Engine.forever(action));
        d0(hintImage);

        // With no messageId the label text is the empty string, otherwise it is looked up through
        // context.getText; both branches then pass the label's c() to R and refresh the dialog.
        if (boardData.messageId == null) {
            InfoDialog dialog = (InfoDialog) boardUi;
            dialog.bodyLabel.j0("");
            dialog.bodyLabel.R(dialog.bodyLabel.c());
            dialog.refresh();
        } else {
            String message = context.getText(boardData.messageId);
            InfoDialog dialog = (InfoDialog) boardUi;
            dialog.bodyLabel.j0(message);
            dialog.bodyLabel.R(dialog.bodyLabel.c());
            dialog.refresh();
        }
        ((InfoDialog) boardUi).g = boardData.messageId != null;

        if (endActor != null) {
            endActor.a0(Integer.MAX_VALUE);
        }
    }

    /**
     * Adds no members to UiFactory.Supplier; boardUi is declared with this type.
     */
    public interface BoardActorSupplier<T extends i.e.a.p.a.b> extends UiFactory.Supplier<T> {
    }
}
