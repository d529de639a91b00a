/*
 * Renders one board piece and carries its grid position, tile data and per-cell flags for the
 * Board model through the Board.Cell methods. The constructor derives a skin, a RatingBar used as
 * blinkAnimation and a hitLabel from the UiFactory, casting it to GameScene, so a non-null theme
 * must be a GameScene; with a null theme all three stay null. D first draws beams through
 * blinkAnimation when a tint is active. It then picks a sprite from the piece type, the tile color
 * and the highlighted, falling and destroying flags, and draws it, with hitLabel on top for
 * bricks. setTile must run before D, getType or getHitsLeft, since all of them read blockData.
 */
package app.game.board;

import app.level.map.BlasterRenderer;
import app.game.model.TileDirection;
import app.game.model.PieceType;
import app.game.model.TileState;
import app.game.progress.Board;
import app.game.progress.GridPoint;
import app.scene.BaseStage;
import app.ui.levels.GameScene;
import app.ui.levels.StageGroup;
import app.ui.levels.RatingBar;
import app.core.engine.Engine;

public class BlockActor extends i.e.a.p.a.b implements Board.Cell {
    public final UiFactory blockAssets;
    public final BaseStage skin;
    public final BlasterRenderer blinkAnimation;
    public final i.e.a.p.a.k.h_2 hitLabel;
    public int row;
    public int column;
    /**
     * Tile model supplied by setTile; it stays null until then, and getType, getTile, getHitsLeft
     * and D all read it.
     */
    public TileState blockData;
    /**
     * When positive, this replaces the tile's health as the hits left for blocking types; see
     * getHitsLeft.
     */
    public int hitCount;
    /**
     * Effect layer that setFalling adds effects to and removes them from; while it is null,
     * setFalling does nothing.
     */
    public EffectLayer reflection;
    public float scaleX;
    public float scaleY;
    public boolean highlighted;
    public boolean falling;
    public boolean elevated;
    public int points;
    /**
     * Tint set through setLayer; while it is null, D falls back to defaultTint.
     */
    public TileDirection tintType;
    public TileDirection defaultTint = TileDirection.FIELD;
    public boolean tintEnabled = true;
    /**
     * Shared factory built with a null UiFactory.
     */
    public static final Board.TileFactory factory = new BlockFactory(null);

    public BlockActor(UiFactory theme) {
        i.e.a.p.a.k.h_2 label = null;
        tintType = null;
        blockAssets = theme;
        skin = theme == null ? null : theme.getStage();
        RatingBar renderer;
        if (theme == null) {
            renderer = null;
        } else {
            GameScene scene = (GameScene) theme;
            // The same scene is passed as both RatingBar arguments; D later casts blinkAnimation
            // back to RatingBar to reach its ui palette.
            renderer = new RatingBar(scene, scene, 0.8F);
        }
        blinkAnimation = renderer;
        if (skin != null) {
            BaseStage stage = ((GameScene) theme).stage;
            label = new i.e.a.p.a.k.h_2("", stage.labelStyle);
            label.g0(1, 1);
        }
        hitLabel = label;
    }

    @Override
    public void setMarked(boolean destroying) {
        this.destroying = destroying;
    }
    /**
     * Set by setMarked; in D it outranks every tint and the highlight when the ball state is
     * chosen.
     */
    public boolean destroying;

    @Override
    public void setLayer(TileDirection tintType) {
        // Only a real change acts, so repeated calls with the same tint do not call a0 again; any
        // tint other than null or FIELD passes Integer.MAX_VALUE to a0, the rest pass 0.
        if (this.tintType != tintType) {
            this.tintType = tintType;
            if (tintType != null && tintType != TileDirection.FIELD) {
                a0(Integer.MAX_VALUE);
            } else {
                a0(0);
            }
        }
    }

    /**
     * Sets the default tint used if not overridden by setLayer.
     */
    @Override
    public void setOverlay(TileDirection tint) {
        this.defaultTint = tint;
    }

    @Override
    public void D(i.e.a.l.r.a batch, float parentAlpha) {
        // A tint from setLayer wins, and defaultTint is used only when none is set.
        TileDirection blast = tintType;
        if (blast == null) {
            blast = defaultTint;
        }
        if (tintEnabled && blast != null && blast != TileDirection.FIELD) {
            // Beams are coloured from the tile, so a tinted tile is required to have a color.
            util.Checks.check(blockData.hasColor(), "No color to set blaster-animation tint");
            BlasterRenderer renderer = blinkAnimation;
            int color = blockData.color;
            i.e.a.l.r.l_2 spriteBatch = (i.e.a.l.r.l_2) batch;
            // The batch colour is saved here and restored once the beams are drawn, so the tint
            // does not reach the later sprite draws.
            i.e.a.l.a before = spriteBatch.p;
            StarPalette colorSkin = ((RatingBar) renderer).ui.getBoardFactory();
            // Color -1 uses StarPalette.DEFAULT_COLOR; any other color indexes colorSkin.colors,
            // so it must lie within that array.
            spriteBatch.x(color == -1 ? StarPalette.DEFAULT_COLOR : colorSkin.colors[color]);
            // BOTH draws two beams, passing 90 and then 0 to drawBeam; HORIZONTAL or VERTICAL
            // draws one.
            if (blast == TileDirection.HORIZONTAL || blast == TileDirection.BOTH) {
                renderer.drawBeam(batch, 90);
            }
            if (blast == TileDirection.VERTICAL || blast == TileDirection.BOTH) {
                renderer.drawBeam(batch, 0);
            }
            spriteBatch.x(before);
        }

        PieceType type = getType();
        // Only balls take the tile color as num; other types keep 0, so num is -1 only for a ball
        // of color -1, which takes the joker branch below.
        int num = type == PieceType.BALL ? blockData.color : 0;

        i.e.a.l.r.n_2 ballIcon = null;
        i.e.a.l.r.n_2 frame;
        if (type == PieceType.BALL && num >= 0) {
            StarPalette.ItemState state = StarPalette.ItemState.IDLE;
            TileDirection y1 = tintType;
            if (y1 == null) {
                y1 = defaultTint;
            }
            // State priority is DESTROYING, then HORIZONTAL for a HORIZONTAL or BOTH tint, then
            // VERTICAL, then SELECTED when highlighted, else IDLE, and the two tint states need
            // tintEnabled; for example a highlighted ball with tint BOTH and tintEnabled true gets
            // HORIZONTAL.
            if (destroying) {
                state = StarPalette.ItemState.DESTROYING;
            } else {
                boolean enabled = tintEnabled;
                if (enabled && (y1 == TileDirection.HORIZONTAL || y1 == TileDirection.BOTH)) {
                    state = StarPalette.ItemState.HORIZONTAL;
                } else if (enabled && y1 == TileDirection.VERTICAL) {
                    state = StarPalette.ItemState.VERTICAL;
                } else if (highlighted) {
                    state = StarPalette.ItemState.SELECTED;
                }
            }

            StarPalette stateSkin = blockAssets.getBoardFactory();
            // thresholds maps the state to a row of starRegions, and num picks the column by
            // colour.
            ballIcon = stateSkin.starRegions[stateSkin.thresholds.get(state)][num];
            // The board factory is cast to StageGroup on this branch even when not falling, so it
            // must be one.
            StageGroup levelSkin = (StageGroup) blockAssets.getBoardFactory();
            if (falling) {
                frame = levelSkin.highlightRegions[0][num];
            } else {
                frame = null;
            }
        } else if (type == PieceType.BALL && num == -1) {
            ballIcon = skin.getSprite(blockAssets.theme.boardPieceJoker);
            frame = null;
        } else if (type == PieceType.BLOCKER) {
            StarPalette content = blockAssets.getBoardFactory();
            int hits = getHitsLeft();
            // Blockers hold one or two hits: 1 selects the blocker sprite and 2 selects
            // blocker-hard.
            util.Checks.check(hits >= 1 && hits <= 2, "bad blocker hit count %s, " + hits);
            if (hits == 1) {
                ballIcon = content.assets.getSprite("blocker");
            } else if (hits == 2) {
                ballIcon = content.assets.getSprite("blocker-hard");
            } else {
                throw new IllegalStateException("No blocker image for hitCount: " + hits);
            }
            frame = null;
        } else if (type == PieceType.BRICK) {
            StarPalette content = blockAssets.getBoardFactory();
            int hits = getHitsLeft();
            // Bricks choose by hits left: up to 3 gives brick01, 4 to 6 brick02, 7 or more
            // brick03; for example 5 hits gives brick02.
            if (hits <= 3) {
                ballIcon = content.assets.getSprite("brick01");
            } else if (hits <= 6) {
                ballIcon = content.assets.getSprite("brick02");
            } else {
                ballIcon = content.assets.getSprite("brick03");
            }
            // The remaining hits are written into hitLabel, which is drawn over the brick further
            // down.
            hitLabel.j0(String.valueOf(getHitsLeft()));
            frame = null;
        } else {
            StarPalette content = blockAssets.getBoardFactory();
            // picks the image by the type's ordinal
            switch (type.ordinal()) {
                case 1:
                    ballIcon = content.assets.getSprite("blocker");
                    break;
                case 2:
                    ballIcon = content.assets.getSprite("drop-object");
                    break;
                case 3:
                    ballIcon = content.assets.getSprite("brick03");
                    break;
                default:
                    break;
            }
            frame = null;
        }

        // a and b are shared by the frame draw, the icon draw and hitLabel.O, so all three line
        // up.
        float a = i_3 - m_3;
        float b = j - n;

        // alpha combines r.d with parentAlpha and is passed to w with white RGB before the sprites
        // are drawn.
        float alpha = r.d * parentAlpha;
        i.e.a.l.r.l_2 spriteBatch = (i.e.a.l.r.l_2) batch;
        spriteBatch.w(1.0F, 1.0F, 1.0F, alpha);
        // The falling frame is drawn first so the ball icon lies over it.
        if (frame != null) {
            spriteBatch.s(frame, a, b, m_3, n, k, l, o, p, q);
        }
        spriteBatch.s(ballIcon, a, b, m_3, n, k, l, o, p, q);
        // hitLabel.g is set true only while a brick is drawn and false for every other type.
        if (getType() == PieceType.BRICK) {
            hitLabel.g = true;
            hitLabel.O(a, b, k, l);
            hitLabel.D(spriteBatch, parentAlpha);
        } else {
            hitLabel.g = false;
        }
    }

    @Override
    public void M() {
        // M and b0 both hand this actor to blinkAnimation.setPosition, keeping the beams with the
        // block.
        blinkAnimation.setPosition(this);
    }

    @Override
    public void b0() {
        blinkAnimation.setPosition(this);
    }

    /**
     * Non-blocking types give 0; blocking types give hitCount when positive, else the tile's
     * health if it has one, else 1. For example, a brick with hitCount 0 and health 5 gives 5, and
     * once hitCount is 2 it gives 2.
     */
    public final int getHitsLeft() {
        return !Board.blockingTypes.contains(
            blockData.getType()) ? 0
            : (hitCount > 0 ? hitCount
               : blockData.hasHealth() ? blockData.health : 1);
    }

    /**
     * Unlike setLayer, this reads defaultTint rather than tintType and calls a0 even when nothing
     * changed.
     */
    public void setTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
        if (defaultTint != null &&
            defaultTint != TileDirection.FIELD) {
            a0(Integer.MAX_VALUE);
        } else {
            a0(0);
        }
    }

    @Override
    public PieceType getType() {
        return blockData.getType();
    }

    @Override
    public TileState getTile() {
        return blockData;
    }

    @Override
    public int getRow() {
        return row;
    }

    /**
     * Returns defaultTint, not the tintType set through setLayer.
     */
    @Override
    public TileDirection getLayer() {
        return defaultTint;
    }

    @Override
    public void setTile(TileState tile) {
        blockData = tile;
    }

    @Override
    public int getColumn() {
        return column;
    }

    /**
     * Keeps at most one effect per grid point: starting to fall creates one at the cell centre,
     * and stopping fades the existing one over 1 second before removing its actor.
     */
    @Override
    public void setFalling(boolean isFalling) {
        EffectLayer layer = reflection;
        if (layer != null) {
            int x = row;
            int y = column;
            GridPoint coords = layer.boardModel.pointAt(x, y);
            EffectLayer.Effect curEffect = layer.effects.get(coords);
            if (isFalling && curEffect == null) {
                EffectLayer.Effect newEffect = layer.createEffect(layer.viewport.getCellX(x), layer.viewport.getCellY(y));
                layer.effects.put(coords, newEffect);
            } else if (!isFalling && curEffect != null) {
                curEffect.asActor().p();
                curEffect.asActor().n(Engine.sequence(Engine.fadeOut(1.0F), Engine.removeActor()));
                // The map entry is dropped at once, so a new falling effect can be created while
                // the old one is still fading.
                layer.effects.remove(coords);
            }
        }
    }

    @Override
    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Holds only a UiFactory; the shared static factory has it set to null.
     */
    public static class BlockFactory implements Board.TileFactory {
        public UiFactory uiFactory;

        public BlockFactory(UiFactory uiFactory) {
            this.uiFactory = uiFactory;
        }
    }
}
