/*
 * Backs up and restores two save files through one FileBackupHelper registered under the key
 * "gamefile", with paths taken from GameActivity when the agent is created. A restore is refused
 * when either file already exists in the files directory, so local saves are never overwritten.
 * The refusal is reported through Checks.check before returning.
 */
package com.zalnonex.match;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import util.Checks;

import app.game.GameActivity;

import java.io.File;
import java.io.IOException;

public class BackupAgent extends BackupAgentHelper {
	
	public String primaryFilePath;
	public String secondaryFilePath;

  @Override
  public void onCreate() {
  	
  	this.primaryFilePath = GameActivity.deviceLocalPath();
  	this.secondaryFilePath = GameActivity.syncedSavePath();
    // FileBackupHelper resolves these names against getFilesDir(), the same directory onRestore
    // checks for existing files.
    FileBackupHelper filesHelper = new FileBackupHelper(this, this.primaryFilePath, this.secondaryFilePath);
    addHelper("gamefile", filesHelper);
  }
  
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode,
			ParcelFileDescriptor newState) throws IOException {
		
		boolean doRestore = true;
		
		//a sanity check - make sure we don't restore over an existing file.
		if (new File(getFilesDir(), primaryFilePath).exists() || new File(getFilesDir(), secondaryFilePath).exists()) {
			doRestore = false;
		}
			
		Checks.check(doRestore, "restore attempt even though at least one file exists");

		if (!doRestore) {
			return;
		}
		
		// Only reached when neither file exists; this is where the backed-up data is actually
		// written.
		super.onRestore(data, appVersionCode, newState);
	}  
  
}
