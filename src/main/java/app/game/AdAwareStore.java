/*
 * Extends DeferredProtoFileStore so that every stored update is followed by
 * BackupManager.dataChanged on the activity, asking Android to schedule a backup of the saved
 * data.
 */
package app.game;

import android.content.Context;

import com.zalnonex.match.MainActivityWithAds;

import app.core.game.model.GameState;
import app.core.services.storage.DeferPolicy;
import app.core.services.storage.DeferredProtoFileStore;
import app.core.services.storage.ProtoStore;

public class AdAwareStore extends DeferredProtoFileStore {

	public final MainActivityWithAds ads;

	public AdAwareStore(MainActivityWithAds activity, Context context, i.h.f.y proto,
			String filename, DeferPolicy slowDev) {
		super(context, proto, filename, slowDev);
		this.ads = activity;
	}

	@Override
	public void store(i.h.f.w update, ProtoStore.Callback cb) {
		GameState r = (GameState) update;
		// Holding this store's lock across both calls keeps each write paired with its backup
		// request when stores come from several threads.
		synchronized (this) {
			super.store(r, cb);
			ads.backupManager.dataChanged();
		}
	}

}
