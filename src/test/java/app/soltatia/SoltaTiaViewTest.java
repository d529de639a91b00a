/*
 * Serves a blank 16×16 PNG from a local HttpServer, so the promo icons load without outside
 * access. It installs a package and sets the remote promo list to three entries: the game's own
 * package, the installed one and one other. Both the menu's promo view and showPromo skip the
 * first two and open the store page of the third. The two intents differ only in the utm_campaign
 * referrer.
 */
package app.soltatia;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import app.game.GameActivity;
import app.remote.RemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu's promo icon and More Games open the store page of an app the player does not have. */
@RunWith(RobolectricTestRunner.class)
public class SoltaTiaViewTest {

  @Test
  public void promoIconAndMoreGamesOpenAnAppNotInstalled() throws Exception {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
    // Port 0 lets the system pick a free port, which is read back to build the icon URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", x -> {
      x.sendResponseHeaders(200, png.size());
      x.getResponseBody().write(png.toByteArray());
      x.close();
    });
    server.start();
    try {
      PackageInfo installed = new PackageInfo();
      installed.packageName = "com.example.installed";
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
      // Each promo entry is a package name, a bar and an icon URL; entries are comma-separated.
      String icon = "|http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
      RemoteConfig.getInstance().prefs.edit().putString("promo_order", "list")
          .putString("promos", "com.zalnonex.shapeconnect" + icon + ",com.example.installed" + icon + ",com.example.other" + icon).commit();
      GameActivity game = start();
      // Waits until a SoltaTiaView is on stage with listeners.b above zero before looking for it.
      frames(() -> actors(game).stream().anyMatch(a -> a instanceof SoltaTiaView && a.listeners.b > 0));
      SoltaTiaView view = null;
      for (i.e.a.p.a.b a : actors(game)) if (a instanceof SoltaTiaView) view = (SoltaTiaView) a;
      frames(40);
      tap(game, view);
      assertEquals("market://details?id=com.example.other&referrer=utm_campaign%3Dsoltatia", shadowOf(game).getNextStartedActivity().getDataString());
      game.controller.stage.platform.showPromo();
      // showPromo picks the same app but tags the referrer as direct_click instead of soltatia.
      assertEquals("market://details?id=com.example.other&referrer=utm_campaign%3Ddirect_click", shadowOf(game).getNextStartedActivity().getDataString());
    } finally {
      // Stopping in finally frees the port even when an assertion fails.
      server.stop(0);
    }
  }
}
