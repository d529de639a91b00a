/*
 * Checks that both share paths end in the same intent chain: the game starts ShareActivity with a
 * chooser intent inside it, and the chooser carries an ACTION_SEND intent. shared unwraps and
 * checks that chain, then builds ShareActivity from it and asserts that the activity starts
 * exactly that chooser and finishes. It returns the send intent, so each test can check its text,
 * type and stream.
 */
package app.render;

import static app.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.game.GameActivity;
import app.game.board.LevelResultScreen;
import app.level.map.ShareButtonListener;
import chooser.ShareActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing from the main menu and from a won level's result, through the chooser activity. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  /**
   * Appended to the text of both shares.
   */
  static final String LINK = "https://play.google.com/store/apps/details?id=com.zalnonex.shapeconnect";

  /** The send intent inside the chooser that the game handed ShareActivity. */
  static Intent shared(GameActivity game) {
    Intent share = shadowOf(game).getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
    Intent chooser = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_SUBJECT));
    // setup() runs ShareActivity through its start, which is when it hands on the chooser.
    ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
    assertSame(chooser, shadowOf(activity).getNextStartedActivity());
    assertTrue(activity.isFinishing());
    return send;
  }

  @Test
  public void menuShareSendsTheInvitationWithTheLink() {
    GameActivity game = start();
    tap(game, withListener(game, ShareButtonListener.class));
    frames(5);
    Intent send = shared(game);
    assertEquals("text/plain", send.getType());
    // The text holds three spaces before the link, exactly as asserted.
    assertEquals("Come and connect shapes with me:   " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void resultShareSendsTheScoreWithAScreenshot() throws Exception {
    GameActivity game = start();
    LevelResultScreen result = playAndWin(game, 1);
    // Read from the repository after the win, so the expected text uses the stored score.
    int points = game.controller.levelRepository.getLevelDetails(1).points;
    tap(game, result.shareButton);
    frames(30);
    Intent send = shared(game);
    assertEquals("I scored " + points + " points! " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("image/png", send.getType());
    // The stream goes through the file provider's content URI, while the test reads the same PNG
    // directly from the cache directory.
    assertEquals(Uri.parse("content://com.zalnonex.shapeconnect.fileprovider/images/screenshot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    BufferedImage image = ImageIO.read(new File(game.getCacheDir(), "images/screenshot.png"));
    assertEquals(640, image.getWidth());
    // The height must be 640 × c / b of stage.stage.a_4, within one pixel to allow for rounding.
    assertEquals(640 * game.controller.stage.stage.a_4.c / game.controller.stage.stage.a_4.b, image.getHeight(), 1);
  }
}
