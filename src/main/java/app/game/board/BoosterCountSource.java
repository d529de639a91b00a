/*
 * Asks the level repository for the entry's stock on every getCount call, so the badge follows
 * purchases and uses without being told about them.
 */
package app.game.board;

import app.game.GameController;
import app.game.progress.Campaign;

/**
 * Gives a booster button's badge the player's stock of that booster.
 */
public class BoosterCountSource implements CountBadge.CountSource {
  public final GameController game;
  public final Campaign.Booster entry;

  public BoosterCountSource(GameController game, Campaign.Booster entry) {
    this.game = game;
    this.entry = entry;
  }

  @Override
  public int getCount() {
    return game.levelRepository.getItemCount(entry);
  }
}
