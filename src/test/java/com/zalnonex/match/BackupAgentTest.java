/*
 * Checks that the backup agent refuses a restore that would overwrite the save already on the
 * device. Starting the game writes prod_device_local.dat and marks backup data as changed. A
 * backup stream carrying an entity for that same file then makes onRestore throw
 * IllegalStateException, and the file's bytes must be identical to those read before the restore.
 */
package com.zalnonex.match;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataInput;

import app.GameTestSupport;
import app.game.GameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;

/** Saves tell the backup manager, and a restore never replaces a save that is already on the device. */
@RunWith(RobolectricTestRunner.class)
public class BackupAgentTest {

  @Test
  public void restoreIsRefusedOverAnExistingSave() throws Exception {
    GameActivity game = GameTestSupport.start();
    assertTrue(shadowOf(game.backupManager).isDataChanged());
    File local = new File(game.getFilesDir(), "prod_device_local.dat");
    // A byte snapshot taken before the restore, compared afterwards to prove nothing was written.
    byte[] saved = Files.readAllBytes(local.toPath());

    BackupAgent agent = Robolectric.setupBackupAgent(BackupAgent.class);
    BackupDataInput data = BackupDataInputBuilder.newBuilder()
        .addEntity(BackupDataEntity.create("gamefile:prod_device_local.dat", new byte[] {8, 1})).build();
    assertThrows(IllegalStateException.class, () -> agent.onRestore(data, 1, null));
    assertArrayEquals(saved, Files.readAllBytes(local.toPath()));
  }
}
