/*
 * Click handler for the home menu: it logs a "home/button/achievment" tracking event, then asks
 * the game's sound settings object to show the achievements.
 */
package app.level.map;

public class AchievementButtonListener extends i.e.a.p.a.l.d_2 {
    public final BaseMenuScreen screen;

    public AchievementButtonListener(BaseMenuScreen baseMenuScreen) {
        this.screen = baseMenuScreen;
    }

    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        this.screen.game.stage.platform.trackEvent("home", "button", "achievment", 1L);
        this.screen.game.soundSettings.showAchievements();
    }
}
