/*
 * Builds the dialog shown before a level: a hint line that depends on the player's best result, a
 * row of pre-level booster buttons, the earned stars, the level title, and either a play button or
 * an install button. All level start-up work lives in the play button's listener, which runs in a
 * fixed order. It reads the selected boosters, assembles a LevelStart, checks lives, wires the
 * shared LevelRuntime and starts it, then navigates to a new GameScreen. After that it derives a
 * difficulty from recent games, shows the objective dialog, refills the board around diamonds and
 * counters, animates the intro, and saves when the life was taken. The listener captures the
 * booster list built in the constructor, so only buttons kept in that list can be selected.
 */
package app.game.board;

import com.zalnonex.shapeconnect.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LevelStartScreen extends app.scene.Dialog {

	/**
	 * Lays out a booster's localized name above its BoosterButton, using fixed cell sizes; the
	 * button is exposed so the dialog can lock, unlock and later read it.
	 */
	public static class LevelPreviewTable extends i.e.a.p.a.k.t {
		public final i.e.a.p.a.k.h_2 header;
		public final BoosterButton boosterButton;
		
		public LevelPreviewTable(final app.game.GameController controller, final app.game.progress.Campaign.Booster booster) {
			header = new i.e.a.p.a.k.h_2(controller.getText(booster.nameId), controller.ui.getKit().labelStyle);
			header.B = true;
			header.e();
			header.g0(1, 1);
			boosterButton = new BoosterButton(controller, booster);
			
			w0(header).q(185.45454F).d().a(4);
			K0(); 
			w0(boosterButton).q(145.45454F).f(145.45454F).e();
		}
	}

	/**
	 * Chooses text by the objective's ordinal, so it depends on the enum's declaration order.
	 * Ordinal 0 formats the level's targetScore into the points text, 1 to 3 return fixed strings,
	 * and any other ordinal throws IllegalStateException.
	 */
	public static String objectiveText(final app.scene.BaseStage kit, final app.core.game.proto.Level level) {
		switch (level.getObjective().ordinal()) {
		case 0 : {
			return kit.formatString(R.string.score_objective_with_points, level.targetScore);
		}
		case 1 : {
			return kit.getString(R.string.clear_all_slime);
		}
		case 2 : {
			return kit.getString(R.string.collect_all_diamonds);
		}
		case 3 : {
			return kit.getString(R.string.destroy_all_bricks);
		}
		default : {
			throw new IllegalStateException("Unknown objective: " + level.getObjective());
		}
		}
	}
	
	public final UiFactory uiFactory;

	/**
	 * The board's sound events in the theme.
	 */
	public static class Assets {
		public app.scene.BaseStage.SoundEvent light, dark, grid, shadow, diamond, hit;
	}
	
	/**
	 * The eventBus value is kept as gameController because the play listener below reaches the
	 * level controller, progress and app through it.
	 */
	public LevelStartScreen(final app.game.GameController controller, final app.core.game.proto.Level level) {
		super(controller.ui.getKit(), false);
		this.uiFactory = controller.ui;
		final app.game.progress.GameController gameController = controller.eventBus;

		// level text
		final app.core.game.model.SolvedLevel currentBest = controller.progress.getLevelDetails(level.number);
		final i.e.a.p.a.k.h_2 hint;
		// With no saved result the hint shows the objective. Otherwise it pushes for more: 3 stars
		// asks to beat the stored points, 2 stars names the threeStars threshold, and 1 star names
		// the twoStars threshold.
		if (currentBest == null) {
			hint = kit.createTextLabel(objectiveText(kit, level));
		} else {
			final boolean hasStars = currentBest.stars >= 1;
			// A saved result with fewer than one star is reported as an error and gets an empty
			// hint rather than stopping the dialog.
			if (!hasStars) util.Checks.reportError("currentBest without stars");
			final String text;
			if (!hasStars) {
				text	= "";
			} else {
				if (currentBest.stars == 3) {
					text	= kit.formatString(R.string.improve_best_score, currentBest.points);
				} else if (currentBest.stars == 2) {
					text	= kit.formatString(R.string.improve_stars, level.getStarsInfo().threeStars);
				} else {
					text = kit.formatString(R.string.improve_stars, level.getStarsInfo().twoStars);
				}
			}
			hint = kit.createTextLabel(text);
		}
		hint.B = true;
		hint.e();
		hint.g0(1, 1);
	
		final i.e.a.p.a.k.t spacerTable = new i.e.a.p.a.k.t();
	
		final i.e.a.p.a.k.t	boosterTable = new i.e.a.p.a.k.t();
		final List<BoosterButton> boosterList = new ArrayList<BoosterButton>();
		// The booster row is built only when this check on the activity returns false. The same
		// check, together with a level number above 2, chooses the install button below, so the
		// two branches are tied together.
		if (!i.h.b.d.e.o.a.a(controller.activity)) {
			boolean foundUnlockedBooster = false;
			for (int k = 0; k < app.game.progress.Campaign.PRELEVEL.length; k++) {
				final LevelPreviewTable prevTable = new LevelPreviewTable(controller, app.game.progress.Campaign.PRELEVEL[k]);
				// Every booster cell except the last gets 50 units of right padding, so the row
				// has no trailing gap.
				final int rightPadding = (k == app.game.progress.Campaign.PRELEVEL.length -1 ? 0 : 50); 
				final i.e.a.p.a.k.b cell = boosterTable.w0(prevTable);
				cell.q(140.0F);
				cell.f(190.0F);
				cell.m(rightPadding);
				// Locked buttons are added to the list as well; the play listener later keeps only
				// entries whose enabled flag is true.
				boosterList.add(prevTable.boosterButton);
				if (!gameController.hasBooster(level.number, app.game.progress.Campaign.PRELEVEL[k].type)) {
					prevTable.boosterButton.unlocked = false;
					prevTable.boosterButton.refresh();
					continue ;
				}
				prevTable.boosterButton.unlocked = true;
				prevTable.boosterButton.refresh();
				foundUnlockedBooster = true;
			}
			// When no booster is unlocked for this level, the list is emptied and the table is
			// reset. The layout below then skips the booster row and adds a fixed-height empty row
			// instead.
			if (!foundUnlockedBooster) {
				boosterList.clear();
				boosterTable.j0();
			}
		}
		
		
		final i.e.a.p.a.k.a playButton;
		// On this path the install button replaces play, so none of the start-up logic in the
		// listener is attached.
		if (level.number > 2 && i.h.b.d.e.o.a.a(controller.activity)) {
			playButton = this.uiFactory.createInstallButton(new app.ui.InstallPromptListener(controller.activity));
		} else {
			playButton = this.uiFactory.createPlayButton(new i.e.a.p.a.l.d_2() {
				@Override
				public void b(final i.e.a.p.a.l.d_2.a event, final i.e.a.p.a.b actor) {
					//  Play Button pressed
					final ArrayList<app.game.progress.Campaign.Booster> selectedBooster = new ArrayList<>();
					// Only buttons still in boosterList can contribute, which is nothing when the
					// constructor cleared it.
					for (int index=0; index < boosterList.size(); index++) {
						if (boosterList.get(index).enabled) {
							selectedBooster.add(boosterList.get(index).booster);
						}
					}
					// build the setup for the chosen level
					final int levelNumber = level.number;
					final app.game.GameController context = gameController.app;
					final app.game.LevelUnlocks repository = context.levelUnlocks;
					final BlockActor.BlockFactory blockStyle = context.engine.getBoardFactory().helper;
					// Levels are stored zero-based, so level number n is read from index n - 1
					// (level 1 from index 0); a number outside the list throws
					// IndexOutOfBoundsException.
					final app.core.game.proto.Level startLevel = repository.levels.get(levelNumber - 1);
					final app.game.progress.Board board = app.util.UiUtils.createBoard(startLevel, blockStyle);
					// Features are gathered cumulatively up to this level number, so a feature
					// introduced earlier stays on; the blaster flag for the generator is read from
					// this set.
					final Set<app.core.game.proto.LevelFeature> features = repository.collectUpTo(levelNumber, repository.featureLevels);
					final Set<app.core.game.proto.LevelTag> mechanics = repository.getAvailablePowers(startLevel);
					final app.game.progress.LevelStart setup = new app.game.progress.LevelStart(startLevel, board, features, mechanics);
					setup.prelevelBoosters = selectedBooster;
					final int lives = gameController.context.progress.getLives();
					final boolean hasLives = lives > 0;
					final String noLivesMessage = "cannot start level " + setup.level.number + ", life-count: " + lives;
					// With zero or fewer lives the error is reported and a toast shown, and the
					// else branch is skipped, so no runtime state, screen or saved progress
					// changes.
					if (!hasLives) {
						util.Checks.reportError(noLivesMessage);
					}
					if (!hasLives) {
						gameController.app.stage.showToast("You cannot start the level as you don't have any lives.");
					} else {
						final app.game.progress.LevelController session = gameController.levelController;
						session.levelState = setup;
						final app.game.progress.LevelRuntime engine = session.tileGridController;
						engine.board = setup.board;
						engine.objective = setup.level.getObjective();
						// cumulative color probabilities from the level's weights
						final app.game.logic.ColorDistribution distribution = engine.colorDistribution;
						final i.h.f.n_2 weights = setup.level.colorWeights;
						// Empty weights give a uniform table: 0.2, 0.4, 0.6, 0.8, 1.0. Otherwise
						// there must be exactly five weights whose total fits in an int, and each
						// entry is the running share. For example, weights 1, 1, 2, 0, 4 (total 8)
						// give 0.125, 0.25, 0.5, 0.5, 1.0.
						if (weights.size() == 0) {
							for (int color = 0; color < 5; color++) {
								distribution.cumulative[color] = (color + 1.0) / 5.0;
							}
						} else {
							util.Checks.check(weights.size() == 5, "weights.size != NUM_COLORS: %s, %s", weights.size(), 5);
							long totalWeight = 0L;
							final Iterator<Integer> iterator = weights.iterator();
							while (iterator.hasNext()) {
								totalWeight += iterator.next().intValue();
							}
							util.Checks.check(totalWeight <= 2147483647L, "totalWeight too big: %s", totalWeight);
							double sum = 0.0;
							for (int color = 0; color < 5; color++) {
								sum += weights.get(color).intValue() / (double) totalWeight;
								distribution.cumulative[color] = sum;
							}
						}
						// The matcher, mapping, scorer, gravity, spawner and generator must all
						// see the same board and PointGrid, so they are rebuilt here from
						// setup.board before start() runs and before the board is filled below.
						engine.matcher.setBoard(engine.board);
						final app.game.progress.PointGrid mapping = engine.mapping = new app.game.progress.PointGrid(engine.board);
						engine.scorer.attach(engine.board, mapping);
						engine.gravity = new app.game.logic.Gravity(engine.board, engine.mapping);
						engine.spawner = new app.game.logic.Spawner(engine.board, engine.mapping, engine.random);
						engine.generator = new app.game.logic.PieceGenerator(engine.colorDistribution, engine.mapping,
								setup.features.contains(app.core.game.proto.LevelFeature.FEATURE_BLASTER), engine.random);
						engine.activeBooster = null;
						engine.bonusRoundActive = false;
						engine.setup = setup;
						engine.start();
						// The screen is stored as levelView before navigation, because later steps
						// cast levelView back to GameScreen to reach its input flag, popup
						// callback and tile animation.
						final app.level.map.GameScreen playScreen = new app.level.map.GameScreen(gameController.app);
						gameController.levelController.levelView = playScreen;
						gameController.app.navigate(playScreen);
						// player skill from the recent games, tuned by remote config
						final app.remote.RemoteConfig config = app.remote.RemoteConfig.getInstance();
						final app.game.progress.GameProgress store = gameController.context.progress;
						List<app.core.game.model.PlayedGame> history;
						synchronized (store) {
							history = store.pendingGames;
						}
						// Each value is fetched with the current static as its default text, so
						// keys missing from the remote config keep the previous value. The statics
						// are overwritten on every level start.
						app.game.logic.difficulty.DifficultyConfig.baseSkill = config.getFloat("baseskill", "" + app.game.logic.difficulty.DifficultyConfig.baseSkill);
						app.game.logic.difficulty.DifficultyConfig.baseSkillWeight = config.getFloat("baseskill_w", "" + app.game.logic.difficulty.DifficultyConfig.baseSkillWeight);
						app.game.logic.difficulty.DifficultyConfig.winFactor = config.getFloat("winFactor", "" + app.game.logic.difficulty.DifficultyConfig.winFactor);
						app.game.logic.difficulty.DifficultyConfig.levelIncrease = config.getFloat("lev_inc", "" + app.game.logic.difficulty.DifficultyConfig.levelIncrease);
						app.game.logic.difficulty.DifficultyConfig.attemptDecrease = config.getFloat("pa_dec", "" + app.game.logic.difficulty.DifficultyConfig.attemptDecrease);
						app.game.logic.difficulty.DifficultyConfig.maxLevelDecrease = config.getFloat("max_lv_dec", "" + app.game.logic.difficulty.DifficultyConfig.maxLevelDecrease);
						String.format("baseSkill: %f, winFactor: %f, lvl inc: %f, attempt dec: %f",
								Float.valueOf(app.game.logic.difficulty.DifficultyConfig.baseSkill), Float.valueOf(app.game.logic.difficulty.DifficultyConfig.winFactor),
								Float.valueOf(app.game.logic.difficulty.DifficultyConfig.levelIncrease), Float.valueOf(app.game.logic.difficulty.DifficultyConfig.attemptDecrease));
						float difficultySum = 0.0F;
						float wins = 0.0F;
						float expectedWins = 0.0F;
						// Each past game adds its difficulty and expected win to the sums, and a
						// won game adds 1 to wins.
						for (app.core.game.model.PlayedGame record : history) {
							difficultySum += record.difficulty;
							if (record.won) {
								wins += 1.0F;
							}
							expectedWins += record.expectedWin;
						}
						float games = history.size();
						final float baseSkillWeight = app.game.logic.difficulty.DifficultyConfig.baseSkillWeight;
						if (history.size() < baseSkillWeight) {
							// pad short histories with virtual games at the base skill
							final float bias = baseSkillWeight - history.size();
							// Example: baseSkillWeight 5 with 2 games, 1 win, expected 1.2 and a
							// difficulty sum of 3.0, at baseSkill 1.0. The bias is 3, so wins
							// become 4, expected wins 4.2, games 5 and the difficulty sum 6.0, for
							// an average of 1.2.
							wins += bias;
							expectedWins += bias;
							games += bias;
							difficultySum += bias * app.game.logic.difficulty.DifficultyConfig.baseSkill;
						}
						final float averageDifficulty = difficultySum / games;
						// Winning more than expected makes this positive and winning less makes it
						// negative. In the example above, 4 / 4.2 - 1 is about -0.048, which
						// winFactor then scales before it is added to the average difficulty.
						final float winAdjustment = wins / expectedWins - 1.0F;
						final float playerSkill = app.game.logic.difficulty.DifficultyConfig.winFactor * winAdjustment + averageDifficulty;
						util.Logger.info("playerskill",
								String.format("games + bias: %f, wins %f, expected wins %f, avg difficulty %f, adjustment for wins %f, new player skill %f",
								Float.valueOf(games), Float.valueOf(wins), Float.valueOf(expectedWins), Float.valueOf(averageDifficulty),
								Float.valueOf(winAdjustment), Float.valueOf(playerSkill)));
						final app.core.game.model.LevelStats stats = gameController.app.progress.getLevelResult(gameController.levelController.levelState.level.number);
						final boolean finished = stats.solved > 0;
						// Each attempt lowers the level bonus, but never below maxLevelDecrease.
						// For example, levelIncrease 0.5, attemptDecrease 0.1 and 8 attempts give
						// -0.3; with maxLevelDecrease -0.2 the -0.2 is used. The finished flag is
						// only logged.
						final float levelAdjustment = app.game.logic.difficulty.DifficultyConfig.levelIncrease - stats.attempts * app.game.logic.difficulty.DifficultyConfig.attemptDecrease;
						final float minAdjustment = app.game.logic.difficulty.DifficultyConfig.maxLevelDecrease;
						final float difficulty = playerSkill + (levelAdjustment < minAdjustment ? minAdjustment : levelAdjustment);
						util.Logger.info(app.game.progress.GameController.TAG,
								"attempts: " + stats.attempts + " finished: " + finished + " difficulty: " + difficulty);
						// This one value becomes the controller's selection, goes to the tracker,
						// is set on the runtime's difficultyHolder and drives ensureMoves, so all
						// of them agree.
						final app.game.progress.difficulty.DifficultyPicker.DifficultyInfo fixedDifficulty = new app.game.progress.difficulty.DifficultyPicker.DifficultyInfo(difficulty);
						gameController.selection = fixedDifficulty;
						final app.game.progress.LevelController startSession = gameController.levelController;
						startSession.bonusRoundActive = false;
						startSession.eventTracker.onLevelStart(startSession.levelState.level, fixedDifficulty);
						final app.core.game.proto.Level currentLevel = startSession.levelState.level;
						final app.level.map.GameScreen screen = (app.level.map.GameScreen) startSession.levelView;
						// Input stays off through the intro; the IntroFinishedTask built below is
						// handed an EnableInputTask for this session.
						screen.inputEnabled = false;
						final UiFactory ui = screen.game.engine;
						final Runnable onPopupClosed = screen.onPopupClosed;
						final i.e.a.p.a.k.e_2 objectiveIcon = new i.e.a.p.a.k.e_2((i.e.a.p.a.l.g_2) null);
						// The points objective, ordinal 0, falls to the default branch and gets no
						// drawable.
						switch (currentLevel.getObjective().ordinal()) {
						case 1 : {
							objectiveIcon.d0(ui.getKit().getDrawable("slime"));
							break;
						}
						case 2 : {
							objectiveIcon.d0(ui.getKit().getDrawable("drop-object"));
							break;
						}
						case 3 : {
							objectiveIcon.d0(ui.getKit().getDrawable("brick01"));
							break;
						}
						default : {
							break;
						}
						}
						final String objective = LevelStartScreen.objectiveText(ui.getKit(), currentLevel);
						// The objective dialog is given the screen's popup-closed callback, read
						// before the dialog was made.
						screen.d0(new app.ui.levels.ObjectiveDialog(((app.ui.levels.GameScene) ui).stage, objective,
								currentLevel.getObjective(), onPopupClosed));
						// hint for early points levels unless the last game was won
						final app.game.progress.GameProgress screenStore = screen.game.progress;
						// An empty history counts as not won, so the hint can appear on a first
						// game.
						final boolean lastGameWon = screenStore.pendingGames.size() > 0
								&& screenStore.pendingGames.get(screenStore.pendingGames.size() - 1).won;
						if (!lastGameWon && !currentLevel.hasTutorial()) {
							final int number = currentLevel.number;
							// The hint runs 1.5 seconds after scheduling, and only on points
							// levels numbered 4 to 15 inclusive.
							if (number >= 4 && number <= 15 && currentLevel.getObjective() == app.game.level.ObjectiveType.POINTS) {
								screen.n(app.core.engine.Engine.delay(1.5F, app.core.engine.Engine.run(new app.game.board.play.PointsHintTask(screen))));
							}
						}
						// fill the board, keeping diamonds and counters where they were
						final ArrayList<app.game.progress.BaseAction> changes = new ArrayList<>();
						final app.game.progress.LevelRuntime boardEngine = startSession.tileGridController;
						final app.game.model.PieceType ball = app.game.model.PieceType.BALL;
						// Score, moves and timeline are reset before the fill so the intro starts
						// from zero.
						boardEngine.levelState.score = 0;
						boardEngine.levelState.movesUsed = 0;
						boardEngine.timeline.time = 0.0F;
						boardEngine.difficultyHolder.difficulty = fixedDifficulty;
						// Counter cells are recorded with their values and cleared, then restored
						// after the fill through restoreCounter.
						final HashMap<app.game.progress.GridPoint, Integer> counters = new HashMap<>();
						for (app.game.progress.Board.Cell tile : boardEngine.board) {
							if (tile.getContent().hasCounter()) {
								counters.put(boardEngine.mapping.map(tile.getColumn(), tile.getRow()), tile.getContent().counter);
								boardEngine.board.clear(tile.getColumn(), tile.getRow());
							}
						}
						final boolean fillFromTop = boardEngine.setup.level.fillFromTop;
						boardEngine.timeline.time = 0.0F;
						// Diamond positions are saved as plain column and row and cleared before
						// the fill, then rewritten as fresh DIAMOND content afterwards, replacing
						// whatever the fill put there.
						final List<app.game.progress.Board.Cell> diamonds = boardEngine.board.getDiamonds();
						final HashSet<app.game.progress.GridPoint> diamondPositions = new HashSet<>();
						for (app.game.progress.Board.Cell tile : diamonds) {
							final int column = tile.getColumn();
							final int row = tile.getRow();
							diamondPositions.add(new app.game.progress.GridPoint(column, row));
							boardEngine.board.clear(tile.getColumn(), tile.getRow());
						}
						// A top fill uses fillBoard. Otherwise every playable, unoccupied cell
						// gets a BALL, row 0 first and left to right, and each spawn is recorded
						// in changes.
						if (fillFromTop) {
							boardEngine.fillBoard(changes, false);
						} else {
							for (int row = 0; row < boardEngine.board.height; row++) {
								for (int column = 0; column < boardEngine.board.width; column++) {
									if (boardEngine.board.isPlayable(column, row) && !boardEngine.board.isOccupied(column, row)) {
										boardEngine.spawnAt(changes, column, row, ball);
									}
								}
							}
						}
						for (app.game.progress.GridPoint point : diamondPositions) {
							final app.game.progress.Board.Cell tile = boardEngine.board.getCell(point.column, point.row);
							final app.game.model.TileState.ProtoBuilder builder = app.game.model.TileState.newBuilder();
							builder.setType(app.game.model.PieceType.DIAMOND);
							tile.setContent(builder.build());
						}
						for (Map.Entry<app.game.progress.GridPoint, Integer> entry : counters.entrySet()) {
							final app.game.progress.GridPoint key = entry.getKey();
							boardEngine.restoreCounter(boardEngine.board.getCell(key.column, key.row), entry.getValue());
						}
						// Tiles are collected from the recorded changes by BALL type with the
						// counter positions passed in, then shuffled, then adjusted to the chosen
						// difficulty.
						final List<app.game.progress.Board.Cell> tiles = boardEngine.collectTiles(changes, EnumSet.of(ball), counters.keySet());
						boardEngine.shuffle(tiles);
						boardEngine.ensureMoves(tiles, fixedDifficulty, true);
						// A board left with no chain after ensureMoves stops the start with an
						// exception that includes the board's text.
						if (!boardEngine.hasChains()) {
							throw new IllegalStateException("No chains at beginning of level!\n" + boardEngine.board);
						}
						final app.game.logic.EnableInputTask enableInput = new app.game.logic.EnableInputTask(startSession);
						final app.game.progress.LevelController.LevelView view = startSession.levelView;
						// The intro animation replays the recorded changes, then runs
						// introFinished, which holds enableInput.
						final app.game.logic.IntroFinishedTask introFinished = new app.game.logic.IntroFinishedTask(startSession, enableInput);
						((app.level.map.GameScreen) view).animateTiles(changes, introFinished);
						// remember when the life was taken
						final app.game.progress.GameProgress progress = gameController.context.progress;
						util.Logger.d(app.game.progress.GameProgress.TAG, "setPendingLife()");
						final i.h.f.m_2.b stateBuilder = progress.progressBuilder;
						final long currentTimeMillis = System.currentTimeMillis();
						// The builder's m() call comes before its b_3 state is cast to
						// LocalProgress and changed.
						stateBuilder.m();
						final app.core.game.model.LocalProgress state = (app.core.game.model.LocalProgress) stateBuilder.b_3;
						// The bit and pendingLifeTime are set together and then saved at once, so
						// the stored progress holds the new time.
						state.bitField |= 8;
						state.pendingLifeTime = currentTimeMillis;
						progress.save();
					}
				}
			});
			// Only the play button pulses; the install button is left static.
			app.render.ParticleActions.pulse(playButton, 0.0F);
		}
	
		
		// The first N star slots are switched to their filled drawable, where N is the stars
		// earned on this level.
		final int numGames = controller.worldModel.getStars(level.number);
		final StarLevelsView previewTable = new StarLevelsView(controller);
		for (int i = 0; i < numGames; i++) {
			previewTable.stars[i].d0(previewTable.filledStars[i]);
		}
		
		// Level text
		final i.e.a.p.a.k.t	titleTable = new i.e.a.p.a.k.t();
		// The objective icon sits left of the level label, with fixed size and padding.
		final i.e.a.p.a.k.b iconCell = titleTable.w0(new i.e.a.p.a.k.e_2(kit.getDrawable(uiFactory.getObjectiveIcon(level.getObjective())), i.e.a.q.c0.stretch, 1));
		iconCell.p(50.0F);
		iconCell.m(30.0F);
		iconCell.k(0.0F);
		// level number
		titleTable.w0(kit.createLabel(kit.getString(R.string.level) + " " + level.number));

		//  Level details box
		final i.e.a.p.a.k.t infoTextTable = new i.e.a.p.a.k.t();
		infoTextTable.w0(titleTable);
		infoTextTable.K0();
		final i.e.a.p.a.k.b previewTableCell = infoTextTable.w0(previewTable);
		previewTableCell.q(400.0F).f(158.0F);
		previewTableCell.r = i.e.a.p.a.k.b.N;
		previewTableCell.q = i.e.a.p.a.k.b.O;
		previewTableCell.k(20.0F);
		
		infoTextTable.K0();
		final i.e.a.p.a.k.b hintTableCell = infoTextTable.w0(hint);
		hintTableCell.a_4 = i.e.a.p.a.k.z.g_2.b(400.0F);
		hintTableCell.r = i.e.a.p.a.k.b.N;
		hintTableCell.o = i.e.a.p.a.k.b.L;
		hintTableCell.l(60.0F);
		hintTableCell.m(60.0F);

		infoTextTable.K0().n(40.0F);
		final i.e.a.p.a.k.b spacerCell = infoTextTable.w0(spacerTable);
		spacerCell.a(1);
		spacerCell.l(60.0F);
		spacerCell.m(90.0F);
		spacerCell.k(20.0F);

		// The booster row is added only when at least one booster is unlocked; otherwise an empty
		// 50-unit row keeps the spacing above the buttons.
		if (!boosterList.isEmpty()) {
			infoTextTable.K0();
			final i.e.a.p.a.k.b boosterCell = infoTextTable.w0(boosterTable);
			boosterCell.a(1);
			boosterCell.l(30.0F);
			boosterCell.m(30.0F);
		} else {
			infoTextTable.K0().f(50.0F);
		}
	
		//  Buttons
		infoTextTable.K0();
		// The play or install button is added as the final row of the box, with its own padding.
		final i.e.a.p.a.k.b<i.e.a.p.a.k.a> actionButtons = uiFactory.addButtonRow(infoTextTable, playButton, true);
		actionButtons.n(40.0F);
		actionButtons.k(30.0F);
		
		contentTable.w0(infoTextTable);
		setDialogWidth(500.0F);
	}

}
