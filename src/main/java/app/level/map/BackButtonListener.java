/*
 * Click handler for a menu's back button, which turns each click into a go-back request on the
 * game's event bus.
 */
package app.level.map;

public class BackButtonListener extends i.e.a.p.a.l.d_2 {
    public final BaseMenuScreen screen;

    public BackButtonListener(BaseMenuScreen baseMenuScreen) {
        this.screen = baseMenuScreen;
    }

    @Override
    public void b(i.e.a.p.a.l.d_2.a event, i.e.a.p.a.b actor) {
        this.screen.game.eventBus.goBack();
    }
}
