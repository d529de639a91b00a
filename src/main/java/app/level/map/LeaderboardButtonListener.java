/*
 * Home menu click handler: it logs a "home/button/leaderboard" tracking event, then asks the
 * game's sound settings object to show the leaderboards.
 */
package app.level.map;

public class LeaderboardButtonListener extends i.e.a.p.a.l.d_2 {
    public final BaseMenuScreen screen;

    public LeaderboardButtonListener(BaseMenuScreen baseMenuScreen) {
        this.screen = baseMenuScreen;
    }

    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        this.screen.game.stage.platform.trackEvent("home", "button", "leaderboard", 1L);
        this.screen.game.soundSettings.showLeaderboards();
    }
}
