/*
 * Builds and runs the play screen for one level, wiring a GameStage board, an ObjectiveBoard, a
 * BoosterBar and an optional BoardScreen around the level's board model. animateTiles turns a list
 * of timed BaseActions into one action sequence per tile and schedules a completion callback after
 * the latest of them ends. updateMovesLabel and showCount push the level's score and moves left
 * into the objective board and set whether the board runs. layoutBoard sizes the board from the
 * screen size, and the other parts copy its GridLayout bounds. setBonusBoard swaps the board's
 * effect layer into the BoardScreen and back, so its two branches are meant to alternate.
 */
package app.level.map;

import util.Checks;

import app.game.GameController;
import app.game.progress.ActionType;
import app.game.progress.BaseAction;
import app.game.progress.BlasterClearAction;
import app.game.progress.Board;
import app.game.progress.BoardCellIterator;
import app.game.progress.Hint;
import app.game.progress.CountedAction;
import app.core.game.progress.IndicatorAction;
import app.game.progress.LevelController;
import app.game.progress.PointsAction;
import app.core.game.progress.Scoring;
import app.game.model.PieceType;
import app.game.model.TileDirection;
import app.game.model.TileState;
import app.core.game.board.BallHitEffect;
import app.game.board.BallToTargetFlight;
import app.core.game.board.BlasterClearEffect;
import app.game.board.BlockActor;
import app.game.board.BoardInputHandler;
import app.game.board.BoardScreen;
import app.game.board.BoosterApplier;
import app.game.board.BoosterBar;
import app.game.board.ScoreLabel;
import app.game.board.DualBarActor;
import app.game.board.EffectLayer;
import app.game.board.GameStage;
import app.game.board.GridLayout;
import app.game.board.IntTweenAction;
import app.game.board.LabelPool;
import app.game.board.PanelLayoutUpdate;
import app.game.board.PraiseActor;
import app.core.game.board.ScoreEffect;
import app.game.board.SelectionActor;
import app.game.board.StarRating;
import app.game.board.TitledPanel;
import app.game.board.UiFactory;
import app.core.engine.Engine;
import app.scene.BaseStage;
import app.scene.GameLabel;
import app.scene.BackKeyListener;
import app.render.ParticleActions;
import app.render.FontScaleTween;
import app.ui.levels.InfoDialog;
import app.ui.levels.GameScene;
import app.ui.levels.NullSlot;
import app.ui.levels.ObjectiveBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Main game screen: background, the {@link GameStage} board, the objective board and the {@link BoosterBar}.
 */
public class GameScreen extends i.e.a.p.a.e_2 implements LevelController.LevelView {
	/**
	 * Controller the screen reads its engine, event bus, level repository and level state from.
	 */
	public final GameController game;
	/**
	 * UI context from the engine; it supplies the background actor by skin name.
	 */
	public final BaseStage baseStage;

	/**
	 * Shared across all instances; each constructed screen takes the current value as its id and
	 * bumps it.
	 */
	public static int instanceCount;
	/**
	 * Only used by toString, so screens can be told apart in logs.
	 */
	public final int screenId = instanceCount++;

	/**
	 * Level controller whose levelState holds the board model, score, moves left and finished flag
	 * used throughout.
	 */
	public final LevelController level;
	public final SelectionActor selectionActor;
	/**
	 * Height of the bottom toolbar, read once; layoutBoard reserves it under the board and gives
	 * it to the booster bar.
	 */
	public final int footerHeight;

	public final BoosterBar boosterBar;

	public final Random random = new Random();
	/**
	 * Starts with the board model's width and height only; layoutBoard fills in offset and size,
	 * and the selection actor, BoardScreen and booster panel copy these bounds.
	 */
	public final GridLayout boardBounds;
	public final GameStage board;
	public final ActorHost host;
	public final BoardInputHandler boardActionAdapter;
	/**
	 * Stays null until set elsewhere; layoutBoard skips it while null, and onBoosterActorAdded
	 * re-runs layout so it gets bounds once present.
	 */
	public GameBoardPanel boosterActor;
	/**
	 * Non-null only while the level needs a pack, or after setBonusBoard(null) it becomes null for
	 * good.
	 */
	public BoardScreen boardScreen;

	public final ScreenMarker layoutHelper;

	/**
	 * Builds every child before any layout; sizes are only applied when b0 calls layoutBoard.
	 */
	public GameScreen(final GameController game) {
		this.game = game;
		baseStage = game.engine.getUiContext();
		this.level = game.eventBus.levelController;
		boardBounds = new GridLayout(level.levelState.board.width, level.levelState.board.height);

		UiFactory engine = game.engine;
		footerHeight = engine.objectives.toolbarParams.height;

		host = new ObjectiveBoard(game);
		boosterBar = new BoosterBar(game);
		board = new GameStage(game.engine, game.eventBus.levelController.levelState.board);
		selectionActor = new SelectionActor(game.engine, level.levelState.board, boardBounds);

		boardActionAdapter = new BoardInputHandler(selectionActor, level);
		board.listener = boardActionAdapter;
		board.o(boardActionAdapter);

		// Walks every cell and hands each one except balls and diamonds to the board's ballGroup;
		// the cast to BlockActor assumes every board cell is a BlockActor.
		Board boardModel = board.board;
		BoardCellIterator cells = new BoardCellIterator(boardModel);
		while (cells.hasNext()) {
			Board.Cell cell = (Board.Cell) cells.next();
			BlockActor blockActor = (BlockActor) cell;
			if (Board.ballOrDiamondTypes.contains(cell.getType())) {
				continue;
			}
			board.ballGroup.d0(blockActor);
		}

		GameScene gameEngine = (GameScene) game.engine;
		layoutHelper = new NullSlot(gameEngine);

		String backgroundName = game.engine.getTheme().backgroundName;
		// Falls back to the first listed background when the theme names none.
		final String skinName = backgroundName == null ? game.engine.getTheme().backgroundNames[0] : backgroundName;
		
		DualBarActor boardActor = new DualBarActor(baseStage.getActor(skinName), null);
		// Background, board, objective board and booster bar go to d0 in this order, then the
		// BoardScreen when needed.
		d0(boardActor);
		
		d0(board);
		
		d0((ObjectiveBoard) host);
		d0(boosterBar);
		
		// With a pack the selection actor lives in the BoardScreen's overlay group; without one it
		// goes to the board through e0 at index 0, which is also what setBonusBoard(null)
		// restores.
		if (level.levelState.isPackRequired()) {
			Board levelBoard = level.levelState.board;
			int width = levelBoard.width;
			int height = levelBoard.height;
			d0(boardScreen = new BoardScreen(game, width, height, boardActionAdapter, boosterBar));
			boardScreen.overlayGroup.d0(selectionActor);
		} else {
			boardScreen = null;
			board.e0(0, selectionActor);
		}

		// Shows the starting score, stars and moves without animation; showCount here may set the
		// board running again.
		updateMovesLabel(false);

		ResultTask resultTask = new ResultTask(this, game);
		// The back key hands control to a ResultTask built for this screen and controller.
		o(new BackKeyListener(resultTask));

		// Board starts stopped whatever showCount decided; enableInputRunnable is what turns it
		// back on.
		board.setRunning(false);
	}

	/**
	 * A null stage passes lifecycleListener to Engine.app.p and any other stage passes it to
	 * Engine.app.o, so the listener follows whether the screen has a stage.
	 */
	@Override
	public void X(i.e.a.p.a.h_2 stage) {
		super.X(stage);
		if (stage == null) {
			Engine.app.p(lifecycleListener);
		} else {
			Engine.app.o(lifecycleListener);
		}
	}

	public final i.e.a.g_2 lifecycleListener = new i.e.a.g_2() {

		@Override
		public void resume() {
			// On resume the level repository is reloaded from storage; a() and pause() do nothing.
			game.levelRepository.load();
		}

		@Override
		public void a() {
		}

		@Override
		public void pause() {
		}
	};
	
	@Override
	public void b0() {
		layoutBoard();
	}
	
	@Override
	public void m(float delta) {
		super.m(delta);
	}

	/**
	 * Only written here, by enableInputRunnable.
	 */
	public boolean inputEnabled = true;
	/** Runs when the objective popup has slid out; nothing is left to do then. */
	public final Runnable onPopupClosed = LevelController.EMPTY_RUNNABLE;
	
	/**
	 * Re-enables input and restarts the board together; both must flip, or input would stay
	 * ignored.
	 */
	public Runnable enableInputRunnable = new Runnable() {
		@Override
		public void run() {
			inputEnabled = true;
			board.setRunning(true);
		}
	};

	/**
	 * A score of 3000 or more adds a PraiseActor, but only when add is true; a null result skips
	 * praise and still refreshes the labels.
	 */
	public void handleScoreChange(Scoring.Result result, boolean add) {
		boolean praise = result != null && result.score >= 3000;
		if (   praise 
			&& add)
		{
			GameScene gameEngine = (GameScene) game.engine;
			d0(new PraiseActor(gameEngine, this.k, l, gameEngine.hud));
		}

		// Always runs animated, so the score difference label and counter tween play.
		updateMovesLabel(true);
	}

	@Override
	public String toString() {
		return "GameScreen(" + screenId + ")";
	}

	/**
	 * Each non-null action time marks when that action starts; gaps between a tile's actions
	 * become delays and endTime tracks where the tile's sequence has reached. Actions on null
	 * cells run here at once and only stretch animationTime. Each touched tile gets one sequence,
	 * and onCompleted runs after the longest one.
	 */
	public void animateTiles(List<BaseAction> actions, final Runnable onCompleted) {
		float animationTime = 0;
		
		// Scales every action time; at 1 the times are used as given.
		int timeFactor = 1;
		// The label pool is static and made once on first use, bound to this screen's board.
		if (GameStage.labelPool == null) {
			GameStage.labelPool = new LabelPool(board);
		}
		// Groups actions by tile in list order, so each tile's actions keep their original order
		// inside its sequence.
		Map<BlockActor, List<BaseAction>> actionsByTile = new HashMap<BlockActor, List<BaseAction>>();
		for (BaseAction action: actions) {
			BlockActor tile = (BlockActor) action.cell;
			if (tile == null) {
				ActionType type = action.type;
				// Only NO_OP and REMOVE_BLASTER_INDICATOR may have no cell; anything else fails
				// the check.
				Checks.checkArgument(type == ActionType.NO_OP || type == ActionType.REMOVE_BLASTER_INDICATOR,
						"illegal action for null tile: %s", type);
				if (action.type == ActionType.REMOVE_BLASTER_INDICATOR) {
					EffectLayer effectLayer = board.effectLayer;
					// Takes the indicator out of the effect layer's map and calls N on its actor
					// right away, not inside a sequence.
					effectLayer.indicators.remove(((IndicatorAction) action).indicator).getActor().N();
				}
				animationTime = Math.max(animationTime, action.time);
			} else {
				List<BaseAction> tileActions = actionsByTile.get(tile);
				if (tileActions == null) {
					tileActions = new ArrayList<BaseAction>();
					actionsByTile.put(tile, tileActions);
				}
				tileActions.add(action);
			}
		}

		// Diamonds that get a clear action; after all sequences are built they go to a0 with
		// Integer.MAX_VALUE.
		Set<BlockActor> specialTiles = new HashSet<BlockActor>();
		
		for (Map.Entry<BlockActor, List<BaseAction>> e: actionsByTile.entrySet()) {
			
			final BlockActor tile = e.getKey();
			final List<BaseAction> tileActions = e.getValue();
			// Each child added to this sequence below is appended to sequence.d and, when
			// sequence.a_4 is set, passed to it through c.
			i.e.a.p.a.j.q_2 sequence = Engine.sequence();

			{
				// Tracks whether the tile got a clear action; without one the input block below is
				// applied.
				boolean hasClear = false;
				float endTime = 0;

				for (int idx = 0; idx < tileActions.size(); idx++) {
					BaseAction action = tileActions.get(idx);
					// Per the message, a CREATE action is only allowed while sequence.d.b is zero,
					// that is before anything else was appended for this tile.
					Checks.checkState(action.type != ActionType.CREATE
							|| sequence.d.b == 0, "action create must be first action");

					// Gap between this action's start and where the sequence has reached; e.g.
					// time 0.5 with endTime 0.1 inserts a 0.4 s delay and moves endTime to 0.5.
					float delay = action.time * timeFactor - endTime;
					// Overlaps beyond 0.01 s are reported and treated as no gap; smaller ones pass
					// silently.
					if (delay < -0.01) {
						Checks.reportError("delay should be >=0, but is: " + delay + ", action: " + action);
						delay = 0;
					}

					// Gaps up to 0.01 s add no delay and leave endTime unchanged.
					if (delay > 0.01) {
						i.e.a.p.a.j.d_2 delayAction = Engine.delay(delay);
						sequence.d.a(delayAction);
						if (null != sequence.a_4) {
							delayAction.c(sequence.a_4);
						}
						endTime = action.time * timeFactor;
					}

					// cases follow the ordinals of ActionType
					switch (action.type.ordinal()) {
					case 0:
					case 6: {
						// SLOW_MOVE takes 0.7 s, the other move case 0.1 s.
						float duration = action.type == ActionType.SLOW_MOVE ? 0.7f : 0.1f;
						i.e.a.p.a.a move = this.board.moveToCell(action.destX, action.destY, duration);
						sequence.d.a(move);
						if (null != sequence.a_4) {
							move.c(sequence.a_4);
						}
						// The shake is skipped when the next action on this tile is another MOVE,
						// so a chain of moves shakes only after its last step.
						if (idx + 1 < tileActions.size() && tileActions.get(idx + 1).type == ActionType.MOVE) {
							;
						} else {
							i.e.a.p.a.a shakeAction = ParticleActions.shake(15.0F, 0.1F);
							sequence.d.a(shakeAction);
							if (null != sequence.a_4) {
								shakeAction.c(sequence.a_4);
							}
						}
						endTime += duration;
						break; }
					// The clear effect always runs first; balls, diamonds and blockers then add
					// their own animation before the shared fade and removal.
					case 1: {
						BlasterClearAction clearAction = (BlasterClearAction) action;

						i.e.a.p.a.a clearEffect = Engine.run(new BlasterClearEffect(this.board, action));
						sequence.d.a(clearEffect);
						if (null != sequence.a_4) {
							clearEffect.c(sequence.a_4);
						}

						if (tile.getType() == PieceType.BALL) {
							TileDirection direction = clearAction.clearMode;
							if (direction != null) {
								// BOTH sets both flags, so one PanelLayoutUpdate covers row and
								// column; a null clearMode adds no update.
								boolean horizontal = direction == TileDirection.HORIZONTAL || direction == TileDirection.BOTH;
								boolean vertical = direction == TileDirection.VERTICAL || direction == TileDirection.BOTH;
								if (horizontal || vertical) {
									clearEffect = Engine.run(new PanelLayoutUpdate(this.board, horizontal, tile, vertical));
									sequence.d.a(clearEffect);
									if (null != sequence.a_4) {
										clearEffect.c(sequence.a_4);
									}
								}
							}

							{
								i.e.a.n.d_2.l_2 interpolation = i.e.a.n.d_2.d;
								// The tremble is handed to the repeat action with e set to 5 and
								// is wrapped in -10 and +10 degree turns; each tremble is +20 then
								// -20, so the net rotation is zero.
								i.e.a.p.a.j.q_2 tremble = Engine.sequence(
									Engine.rotateBy(20f, 0.02f, interpolation),
									Engine.rotateBy(-20f, 0.02f, interpolation)
								);
								i.e.a.p.a.j.l_2 reps = Engine.rotateBy(-10f, 0f, null);
								i.e.a.p.a.j.k_2 repeat = Engine.action(i.e.a.p.a.j.k_2.class);
								repeat.e = 5;
								repeat.d = tremble;
								i.e.a.p.a.j.h_2 action1 = Engine.sequence(
									reps,
									repeat,
									Engine.rotateBy(10f, 0f, null));

								sequence.d.a(action1);
								if (null != sequence.a_4) {
									action1.c(sequence.a_4);
								}
							}

							// Ball hit effect runs after the tremble, before the fade.
							clearEffect = Engine.run(new BallHitEffect(this.board, action, tile));
							sequence.d.a(clearEffect);
							if (null != sequence.a_4) {
								clearEffect.c(sequence.a_4);
							}
						} else if (tile.getType() == PieceType.DIAMOND) {
							// Diamonds scale to 1.5 over 0.175 s and back over 0.525 s, so the
							// pulse matches the 0.7 s spin and flight.
							specialTiles.add(tile);
							i.e.a.n.d_2.l_2 interpolation = i.e.a.n.d_2.d;
							i.e.a.p.a.j.h_2 side = Engine.sequence(
								Engine.scaleBy(1.5f, 1.5f, 0.175f, interpolation),
								Engine.scaleBy(-1.5f, -1.5f, 0.525f, interpolation)
							);

							// nextFloat is in [0,1), so this is in (-4,4) and int truncation gives
							// -3..3 columns; e.g. 0.9 gives 3.2, so 3.
							int dx = (int)( (board.random.nextFloat() - 0.5f) * 8.0f );
							BaseStage sounds = board.baseStage;
							BaseStage.SoundEvent sound = board.diamondSound;
							String soundName = sound.name;
							float volume = sound.volume;
							// Sound play action takes its name and volume from the board's
							// diamondSound.
							BaseStage.SoundPlayAction addAction = Engine.action(BaseStage.SoundPlayAction.class);
							addAction.owner = sounds;
							addAction.soundName = soundName;
							addAction.volume = volume;
							i.e.a.p.a.a glow = Engine.rotateBy(180f, 0.7f);
							i.e.a.p.a.a move = Engine.moveTo(board.columnX(tile.column + dx), board.rowY(-5), 0.7f);
							// The sound, spin, scale and flight to row -5 are all put in one h_2
							// action, which is then added to the tile sequence as one step.
							i.e.a.p.a.j.h_2 whirl = Engine.action(i.e.a.p.a.j.h_2.class);
							whirl.d.a(addAction);
							if (null != whirl.a_4) {
								addAction.c(whirl.a_4);
							}
							whirl.d.a(glow);
							if (null != whirl.a_4) {
								glow.c(whirl.a_4);
							}
							whirl.d.a(side);
							if (null != whirl.a_4) {
								side.c(whirl.a_4);
							}
							whirl.d.a(move);
							if (null != whirl.a_4) {
								move.c(whirl.a_4);
							}
							sequence.d.a(whirl);
							if (null != sequence.a_4) {
								whirl.c(sequence.a_4);
							}
						} else if (tile.getType() == PieceType.BLOCKER) {
							// The blocker animator appends its own steps to this tile's sequence.
							board.blockerAnimator.animate(sequence, tile);
						}

						// Every cleared tile, whatever its type, fades over 0.1 s and is then
						// removed.
						i.e.a.p.a.a fadeOut = Engine.fadeOut(0.1f);
						sequence.d.a(fadeOut);
						if (null != sequence.a_4) {
							fadeOut.c(sequence.a_4);
						}
						i.e.a.p.a.a notifyFinishedAction = Engine.removeActor();
						sequence.d.a(notifyFinishedAction);
						if (null != sequence.a_4) {
							notifyFinishedAction.c(sequence.a_4);
						}

						// The points label starts 0.2 s after the point the sequence reached at
						// the start of the fade.
						float labelDelay = endTime + 0.2f;
						int score = action.score;
						// A zero score shows no label. Labels come from the shared pool and go
						// back to it through FreeLabelAction before removal.
						if (score != 0) {
							GameLabel label = GameStage.labelPool.obtain();
							label.setNumber(score);
							// Offsets the label by half its k so it is placed around the tile's
							// i_3.
							float halfWidth = label.k / 2.0f;
							label.U(tile.i_3 - halfWidth, tile.j);
							i.e.a.l.a color = board.screen.objectives.pointsColor;
							label.r.e(color);
							// Starts with r.d at 0; the alpha(1) in the rise makes it appear.
							label.r.d = 0;
							board.d0(label);
							// Rise: alpha to 1, drift up 20 and a little sideways, font 1 to 1.1,
							// all over 0.2 s.
							i.e.a.p.a.j.h_2 action1 = Engine.parallel(
								Engine.alpha(1f),
								Engine.moveBy(-halfWidth * 0.1f, 20f, 0.2f),
								FontScaleTween.obtain(1f, 1.1f, 0.2f)
							);
							label.n(
								Engine.sequence(
									Engine.delay(labelDelay),
									action1,
									Engine.fadeOut(0.5f), 
									Engine.action(GameStage.FreeLabelAction.class), 
									Engine.removeActor())
							);
							
						}
						// Later actions on this tile are timed from 0.14 s after the fade started.
						endTime += 0.14f;
						hasClear = true;
						break; }
					case 2: {
						// Placed at the target column but row -3 before fading in, so it slides
						// into its cell as it appears.
						tile.U(board.columnX(action.destX), board.rowY(-3));
						
						tile.P(1f, 1f, 1f, 0);
						GridLayout bounds = board.viewport;
						// Sized to one viewport cell so it matches the grid.
						tile.W(bounds.cellWidth, bounds.cellHeight);
						tile.S(1);
						board.ballGroup.d0(tile);
						// Tile's reflection points at the board's effect layer.
						tile.reflection = board.effectLayer;
						
						// Alpha 0 first, so the tile is hidden until the fade-in below.
						i.e.a.p.a.a a = Engine.alpha(0);
						sequence.d.a(a);
						if (null != sequence.a_4) {
							a.c(sequence.a_4);
						}
						
						float di = 0.1f;
						
						// Fade-in and move to the target cell run together in 0.1 s.
						i.e.a.p.a.j.h_2 appearDelay = Engine.parallel(
							Engine.fadeIn(di), 
							board.moveToCell(action.destX, action.destY, di)
						);
						sequence.d.a(appearDelay);
						if (null != sequence.a_4) {
							appearDelay.c(sequence.a_4);
						}
						
						endTime += di;
						break; }
					case 3: {
						// e0(false) is applied before the BallToTargetFlight effect; the sequence
						// then waits a fixed 1 s.
						tile.e0(false);
						i.e.a.p.a.a slideToBlastAction = Engine.run(new BallToTargetFlight(this.board, action, tile));
						sequence.d.a(slideToBlastAction);
						if (null != sequence.a_4) {
							slideToBlastAction.c(sequence.a_4);
						}
						i.e.a.p.a.j.d_2 delayAction = Engine.delay(1f);
						sequence.d.a(delayAction);
						if (null != sequence.a_4) {
							delayAction.c(sequence.a_4);
						}
						endTime += 1f;
						break; }
					case 4: {
						TileState state = tile.blockData;
						// Old counter is kept for BoosterApplier; e.g. counter 3 and action count
						// 2 stores 2 and passes 3 to the applier.
						int oldValue = state.counter;
						TileState.ProtoBuilder builder = TileState.newBuilder(state);
						builder.setCount(((CountedAction) action).count);
						TileState newState = builder.build();
						tile.blockData = newState;
						
						i.e.a.p.a.j.h_2 rotateAction1 = Engine.parallel(
							Engine.rotateBy(180f, 0.2f),
							Engine.scaleTo(0f, 0f, 0.2f)
						);
						sequence.d.a(rotateAction1);
						if (null != sequence.a_4) {
							rotateAction1.c(sequence.a_4);
						}
						
						// Applier runs between the two halves, while the tile is scaled to 0.
						i.e.a.p.a.a addAction1 = Engine.run(new BoosterApplier(this.board, tile, oldValue));
						sequence.d.a(addAction1);
						if (null != sequence.a_4) {
							addAction1.c(sequence.a_4);
						}
						
						// Second 180-degree turn while scaling back to 1, so the tile makes a full
						// turn; endTime is not advanced for this case.
						i.e.a.p.a.j.h_2 rotateAction2 = Engine.parallel(
							Engine.rotateBy(180f, 0.2f),
							Engine.scaleTo(1f, 1f, 0.2f)
						);
						sequence.d.a(rotateAction2);
						if (null != sequence.a_4) {
							rotateAction2.c(sequence.a_4);
						}
						break; }
					// Cases 7 and 8 differ only in the flag given to pulseAction; each takes 2 s
					// of the tile's time.
					case 7: {
						i.e.a.p.a.a pulse = board.pulseAction(true);
						sequence.d.a(pulse);
						if (null != sequence.a_4) {
							pulse.c(sequence.a_4);
						}
						endTime += 2f;
						break; }
					case 8: {
						i.e.a.p.a.a pulse = board.pulseAction(false);
						sequence.d.a(pulse);
						if (null != sequence.a_4) {
							pulse.c(sequence.a_4);
						}
						endTime += 2f;
						break; }
					case 9: {
						// nextFloat in [0,1) gives a flight time in [0.49, 0.91) s; e.g. 0.5 gives
						// 0.7 s.
						float flightTime = (board.random.nextFloat() * 0.6f + 0.7f) * 0.7f;
						// Random start delay in [0, 0.7) s; it is not added to endTime.
						float p = (float) (Math.random() * 0.7f);

						BlockActor other = (BlockActor) action.cell;
						float x1 = board.columnX(action.destX);
						// signX is -1 when the target column's x is greater than other.i_3, else
						// 1; it sets the spin direction.
						float signX = x1 > other.i_3 ? -1 : 1;
						i.e.a.p.a.j.q_2 joinActions;
						// Half the time the flight spins twice by 180 degrees (a full turn split
						// over the flight); otherwise the empty sequence adds nothing.
						if (board.random.nextBoolean()) {
							float angle = signX * 180f;
							float halfTime = flightTime / 2f;
							joinActions = Engine.sequence(
								Engine.rotateBy(angle, halfTime),
								Engine.rotateBy(angle, halfTime));
						} else {
							joinActions = Engine.sequence();
						}

						i.e.a.p.a.j.d_2 delay2 = Engine.delay(p);
						sequence.d.a(delay2);
						if (null != sequence.a_4) {
							delay2.c(sequence.a_4);
						}

						// Squash before take-off: scale by -0.3 vertically and shift by half of
						// dy, where dy is -0.3 of tile.l.
						float dy = -0.3f * tile.l;
						i.e.a.p.a.j.h_2 gearSmoke = Engine.parallel(
							Engine.scaleBy(0, -0.3f, 0.1f, null),
							Engine.moveBy(0, dy * 0.5f, 0.1f));
						sequence.d.a(gearSmoke);
						if (null != sequence.a_4) {
							gearSmoke.c(sequence.a_4);
						}
						
						i.e.a.p.a.a subEffects = Engine.scaleTo(1f, 1f);
						sequence.d.a(subEffects);
						if (null != sequence.a_4) {
							subEffects.c(sequence.a_4);
						}

						// FlightStartAction and FlightEndAction bracket the parabolic move from
						// the tile's position to the target cell.
						i.e.a.p.a.a dest = Engine.action(GameStage.FlightStartAction.class);
						sequence.d.a(dest);
						if (null != sequence.a_4) {
							dest.c(sequence.a_4);
						}
						
						i.e.a.p.a.j.h_2 parabolicMove = Engine.parallel(
							ParticleActions.createDecay(other.i_3, other.j, x1, board.rowY(action.destY), 5000f, flightTime),
							joinActions);
						sequence.d.a(parabolicMove);
						if (null != sequence.a_4) {
							parabolicMove.c(sequence.a_4);
						}
						
						i.e.a.p.a.a landing = Engine.action(GameStage.FlightEndAction.class);
						sequence.d.a(landing);
						if (null != sequence.a_4) {
							landing.c(sequence.a_4);
						}
						
						i.e.a.p.a.a shakeAction = ParticleActions.shake(15.0F, 0.1F);
						sequence.d.a(shakeAction);
						if (null != sequence.a_4) {
							shakeAction.c(sequence.a_4);
						}
						
						endTime += flightTime;
						break; }
					// Waits until the tile's endTime before the lock animation, and the sequence
					// is registered with trackAnimation.
					case 10: {
						i.e.a.p.a.j.d_2 delayAction = Engine.delay(endTime);
						sequence.d.a(delayAction);
						if (null != sequence.a_4) {
							delayAction.c(sequence.a_4);
						}
						board.lockAnimator.animate(sequence, tile);
						board.trackAnimation(sequence);
						break; }
					// Stores the new points on the tile first, then waits until endTime before
					// running ScoreEffect.
					case 11: {
						tile.points = ((PointsAction) action).points;
						i.e.a.p.a.j.d_2 delayAction = Engine.delay(endTime);
						sequence.d.a(delayAction);
						if (null != sequence.a_4) {
							delayAction.c(sequence.a_4);
						}
						board.trackAnimation(sequence);
						
						i.e.a.p.a.a scoreAction = Engine.run(new ScoreEffect(this.board, tile));
						sequence.d.a(scoreAction);
						if (null != sequence.a_4) {
							scoreAction.c(sequence.a_4);
						}
						
						break; }
					// Any other ordinal, such as NO_OP, adds nothing but a delay if one was
					// inserted above.
					default:
						break;
					}
				}
				
				// Tiles without a clear action disable the input handler and count one pending
				// animation; board.animationFinished is appended to run at the end of their
				// sequence.
				if (!hasClear) {
					((BoardInputHandler) this.board.listener).enabled = false;
					this.board.pendingAnimations.incrementAndGet();
					i.e.a.p.a.a enableAction = Engine.run(this.board.animationFinished);
					sequence.d.a(enableAction);
					if (null != sequence.a_4) {
						enableAction.c(sequence.a_4);
					}
				}

				// The complete sequence is given to the tile only after all its actions are built.
				tile.n(sequence);
				
				// animationTime becomes the longest tile endTime, later used for onCompleted.
				animationTime = Math.max(animationTime, endTime);
			}
		}
		
		Board boardModel = this.board.board;
		int boardHeight = boardModel.height;
		int boardWidth = boardModel.width;
		// Elevated tiles whose defaultTint is set and not FIELD get a0(Integer.MAX_VALUE), as do
		// the diamonds gathered above.
		for (int y = 0; y < boardHeight; y++) {
			for (int x = 0; x < boardWidth; x++) {
				BlockActor blockActor = (BlockActor) this.board.board.getCell(x, y);
				if (blockActor != null) {
					TileDirection type = blockActor.defaultTint;
					if (type != null && type != TileDirection.FIELD) {
						if (blockActor.elevated) {
							blockActor.a0(Integer.MAX_VALUE);
						}
					}
				}
			}
		}
		
		for (i.e.a.p.a.b actor : specialTiles) {
			actor.a0(Integer.MAX_VALUE);
		}
		
		// onCompleted runs once, through the board, after animationTime; shorter sequences may
		// still finish before it.
		board.n(Engine.sequence(Engine.delay(animationTime), Engine.run(onCompleted)));
	}

	/**
	 * Needs host to be an ObjectiveBoard whose title panel is a ScoreBoardHolder when animate is
	 * true; the casts fail otherwise.
	 */
	final public void updateMovesLabel(boolean animate) {
		ActorHost scoreRow = host;

		int score = game.eventBus.levelController.levelState.getScore();
		ObjectiveBoard objectiveBoard = (ObjectiveBoard) scoreRow;
		TitledPanel scorePanel = objectiveBoard.titlePanel;
		if (animate) {
			// Difference from the value currently shown; e.g. shown 1200 and score 1500 gives
			// "+300", while a negative diff keeps its own minus sign.
			int diff = score - scorePanel.title.shownValue;
			if (diff != 0) {
				// Floating difference label, added to the score panel; it rises 20 over 0.8 s,
				// fades over 0.5 s and is removed.
				i.e.a.p.a.k.h_2 label = scorePanel.game.createTextButton((diff > 0 ? "+" : "") + Integer.toString(diff));
				label.W(label.i(), label.c());
				label.j();
				i.e.a.p.a.b anchor = ((ObjectiveBoard.ScoreBoardHolder) scorePanel).scoreAnchor;
				float anchorX = anchor.i_3;
				// centre the label horizontally above the anchor
				label.U((anchor.k - label.k) / 2.0F + anchorX, anchor.j - label.l);
				i.e.a.l.a color = scorePanel.assets;
				label.r.e(color);
				scorePanel.d0(label);
				label.n(Engine.sequence(
					Engine.parallel(Engine.alpha(1.0F), Engine.moveBy(0.0F, 20.0F, 0.8F), FontScaleTween.obtain(1.0F, 1.1F, 0.8F)),
					Engine.fadeOut(0.5F),
					Engine.removeActor()));
			}
			// The counter tweens from its shown value to the new score; with no change no tween is
			// added.
			ScoreLabel counter = scorePanel.title;
			int current = counter.shownValue;
			if (current != score) {
				i.e.a.p.a.j.s tween = new IntTweenAction(counter, current, score);
				tween.d = counter.scoreValue;
				counter.n(tween);
			}
		} else {
			// Without animation the score is set at once.
			scorePanel.title.setNumber(score);
		}
		// Each star is updated with the new score whether or not animate is set.
		StarRating[] stars = objectiveBoard.starRow.stars;
		for (StarRating star : stars) {
			star.update(score);
		}
		// Moves left go through showCount, which also decides if the board runs.
		showCount(game.eventBus.levelController.levelState.getMovesLeft(), animate, LevelController.countCallback);
		// markShown runs after the labels and moves count are set from the level state.
		game.eventBus.levelController.levelState.markShown();
		((ObjectiveBoard) host).objectiveRow.updateProgress();
	}
	
	/**
	 * Places the objective board at the top and the booster bar at the bottom, then fits the board
	 * in the space between them and copies its bounds to the other board parts.
	 */
	public final void layoutBoard() {
		ObjectiveBoard objectiveBoard = (ObjectiveBoard) host;
		float screenHeight = l;
		// Objective board sits at the top: its bottom is the screen height minus its own l.
		objectiveBoard.U(0, screenHeight - ((ObjectiveBoard) host).l);
		boosterBar.U(66, 0);
		Board boardModel = this.level.levelState.board;

		float width = this.k;
		float height = this.l;
		float footer = footerHeight;

		// Area height is areaWidth times this ratio; areaWidth is capped by the width less 33 on
		// each side and by the height less 150 and the footer.
		float areaRatio = 1.2857143f;
		float areaWidth = Math.min(width - 33.0f - 33.0f, (height - 150.0f - footer) / areaRatio);

		float columns = boardModel.width;
		// areaWidth is split into seven equal cells, and the board is as many cells wide as it has
		// columns.
		float x = areaWidth / 7.0f * columns;
		// Height is rows times the same cell size; e.g. screen 480x800, footer 100, 7 columns and
		// 9 rows give areaWidth 414, board 414 by about 532.3.
		float x1 = boardModel.height / columns * x;
		// Centred horizontally and centred vertically in the area above the footer; in the example
		// offset is (33, 100).
		boardBounds.update(
			(width - x) / 2,
			(areaWidth * areaRatio - x1) / 2 + footer,
			x,
			x1
		);
		board.O(boardBounds.offsetX, boardBounds.offsetY, boardBounds.width, boardBounds.height);

		// Objective board gets the top 130 units; the booster bar gets the footer height at the
		// bottom.
		objectiveBoard.O(0, this.l - 130, this.k, 130);
		boosterBar.O(0, 0, this.k, footerHeight);

		// BoardScreen grid, overlay and effect groups all take the board's bounds, and refresh
		// runs after they are set.
		BoardScreen screen = boardScreen;
		if (screen != null) {
			GridLayout bounds = boardBounds;
			float boundsX = bounds.offsetX;
			float boundsY = bounds.offsetY;
			float boundsWidth = bounds.width;
			float boundsHeight = bounds.height;
			screen.grid.update(boundsX, boundsY, boundsWidth, boundsHeight);
			screen.overlayGroup.O(boundsX, boundsY, boundsWidth, boundsHeight);
			screen.effectGroup.O(boundsX, boundsY, boundsWidth, boundsHeight);
			screen.refresh();
			boardScreen.O(0, 0, this.k, l);
		}

		// Booster panel layout follows the board bounds when a panel exists.
		GameBoardPanel panel = boosterActor;
		if (panel != null) {
			GridLayout bounds = boardBounds;
			panel.layout.setBounds(bounds.offsetX, bounds.offsetY, bounds.width, bounds.height);
			boosterActor.O(0, 0, this.k, l);
		}

		// Selection actor takes the board size only, not its offset.
		selectionActor.W(boardBounds.width, boardBounds.height);

		// After layout the BoardScreen grid is recalculated and its boardUi, which must be an
		// InfoDialog, is relaid.
		if (boardScreen != null) {
			BoardScreen.BoardActorSupplier<?> toolbar = boardScreen.boardUi;
			boardScreen.grid.recalculate();
			((InfoDialog) toolbar).relayout();
		}
	}
	
	/**
	 * The board runs only with moves left and an unfinished level; zero or a finished level stops
	 * it.
	 */
	public final void showCount(final int count, boolean animate, final Runnable onFinished) {
		board.setRunning(count > 0 && !level.levelState.isFinished());
		app.game.board.MovesHeader titledPanel = ((ObjectiveBoard) host).movesHeader;
		titledPanel.background.p();
		titledPanel.background.j0(Integer.toString(count));
		
		// In both branches onFinished runs; animated, it runs after the font grows to 2 and back,
		// 0.4 s in total.
		if (animate) {
			titledPanel.background.n(Engine.sequence(FontScaleTween.obtain(1, 2, 0.2F), FontScaleTween.obtain(2, 1, 0.2F), Engine.run(onFinished)));
		} else {
			onFinished.run();
		}
	}

	/**
	 * Needs boardScreen to be non-null in both branches. A non-null hint moves the board's effect
	 * layer into the BoardScreen as its endActor; null removes that BoardScreen and returns the
	 * selection actor and effect layer to the board.
	 */
	public void setBonusBoard(Hint bonus) {
		// Tear-down: N on the endActor, fade the BoardScreen over 0.4 s and remove it.
		if (bonus == null) {
			boardScreen.endActor.N();
			boardScreen.n(Engine.sequence(
				Engine.fadeOut(0.4f),
				Engine.removeActor()));
			// Cleared at once, so layoutBoard and later calls stop touching the fading screen.
			boardScreen = null;
			// Same fallback as the constructor uses when no pack is required.
			board.e0(0, selectionActor);
			GameStage canvas = board;
			canvas.f0(canvas.tracker, canvas.effectLayer);
			BoosterBar panel = boosterBar;
			i.e.a.p.a.k.a toggle = panel.soundToggle;
			// Only when the sound toggle's g is false: it is set true and P0 is called with the
			// inverse of soundEnabled.
			if (!toggle.g) {
				toggle.g = true;
				toggle.P0(!panel.scene.stage.soundEnabled, toggle.u0);
			}
		} else {
			// Shows the new hint on the existing BoardScreen and refreshes it.
			BoardScreen screen = boardScreen;
			screen.boardData = bonus;
			screen.refresh();
			BoardScreen bonusBoardScreen = boardScreen;
			GameStage canvas = board;
			// The board's effect layer goes through N, becomes the endActor and joins the
			// BoardScreen's effect group; the null branch later puts it back on the board.
			canvas.effectLayer.N();
			EffectLayer layer = bonusBoardScreen.endActor = canvas.effectLayer;
			bonusBoardScreen.effectGroup.d0(layer);
		}
	}

	/**
	 * Public route for other code to hand an actor to this screen's d0.
	 */
	public void addActor(i.e.a.p.a.b actor) {
		d0(actor);
	}

	/**
	 * Only the score part of the selection result is used.
	 */
	public void moveCompleted(app.game.progress.LevelRuntime.SelectionResult result, boolean add) {
		handleScoreChange(result.score, add);
	}

	/**
	 * A tutorial step takes the same path as a bonus board hint.
	 */
	public void showTutorialStep(Hint step) {
		setBonusBoard(step);
	}

	/**
	 * Recomputes layout so a newly set boosterActor gets the board bounds.
	 */
	public void onBoosterActorAdded() {
		layoutBoard();
	}

	/**
	 * Type of host; every use casts it to ObjectiveBoard.
	 */
	public interface ActorHost extends UiFactory.Supplier<i.e.a.p.a.b> {
	}
	
	/**
	 * Type of layoutHelper, which the constructor sets to a NullSlot.
	 */
	public interface ScreenMarker {
	}

}
