/*
 * Runs the game as an instant app by supplying a BaseApp in which billing, sharing and offers are
 * disabled or empty. onCreate runs Startup.init and creates the StatsReporter that reportStats
 * writes to. createBaseApp returns an anonymous ResultHandler that forwards analytics, product
 * lookup, store selection, muting and view creation to shared services, and turns exit into an
 * install prompt. Game services are a no-op implementation.
 */
package com.zalnonex.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnonex.shapeconnect.R;
import com.google.android.gms.internal.ads.zzzd;

import shared.platform.services.AppServices;

import sdk.startup.Startup;

import util.Callback;
import util.Checks;

import app.scene.AlertDialogBuilder;
import app.core.scene.BaseApp;
import app.scene.BaseStage;
import app.game.GameActivity;
import app.game.InstantAppResultHandler;
import games.social.GameServices;
import games.social.NoOpGameServices;
import proto.stats.StatsEventType;
import i.h.f.f_2;

import stats.StatsReporter;

import support.ViewFactory;
import services.Analytics;

/*
 * The activity started when the app runs as an instant app
 */
public class InstantAppActivity extends GameActivity {

	
	public static final String TAG = InstantAppActivity.class.getSimpleName();
	public StatsReporter gameEvents;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Startup.init(this);
		
		// reportStats in the platform object reads this field each time it is called.
		this.gameEvents = new StatsReporter();
	}
	
	@Override
	public BaseApp createBaseApp() {
	
		
		return new ResultHandler() {

			@Override
			public boolean isBillingSupported() {
				return false;
			}
			@Override
			public boolean isReceiptVerificationRequired() {
				return false;
			}

			@Override
			public String getProductInfo(String sku, String productType) {
				return AppServices.getProductCatalog().get(sku, productType);
			}

			@Override
			public void checkStatus(boolean acknowledge, Callback<Boolean> onResultAvailable) {
				// The callback is null-checked and, when present, always receives false, since
				// there is no purchase status here.
				if (onResultAvailable != null) {
					onResultAvailable.accept(false);
				}
			}

			@Override
			public View createView(String adLayoutName) {
				return ViewFactory.create(InstantAppActivity.this, adLayoutName);	
			}

			@Override
			public void setSoundEnabled(boolean enabled) {
				// The flag is inverted: enabling sound unmutes the app and disabling it mutes it.
				zzzd.zzrb().setAppMuted(!enabled);			
			}

			@Override
			public void reportStats(f_2 data) {
				gameEvents.report(StatsEventType.MATCH_GAME, data);			}
			
			@Override
			public void selectProduct(String sku, int index) {
				AppServices.getStore().select(sku, index);			
			}
			
			@Override
			public void showPurchaseOffer() {

			}

			@Override
			public void onCreditsExhausted() {
			}

			@Override
			public void showProductOffer(i.e.a.p.a.e_2 product, int sourceType, float amount, float avgAdsWatchedPerPurchase, float adDurationInSeconds) {
			}
			
			@Override
			public void trackEvent(String category, String action, String label, long value) {
				Analytics.trackEvent(category, action, label, value);
			}

			@Override
			public void onBankrupt(int rescueCounter) {
			}

			@Override
			public void exit() {
				// Builds the quit dialog titled with the app name and the tos_quit message. The
				// same handler serves both the install button and the dismiss action, so closing
				// the dialog in any way goes through it.
				BaseStage stage = controller.stage;
				InstantAppResultHandler handler = new InstantAppResultHandler(this);

				AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(stage);
				builder.setTitle(R.string.app_name);

				builder.message = builder.stage.getString(R.string.tos_quit);
				builder.onDismiss = handler;

				builder.setPositiveButton(R.string.install_app,
			            handler);

				AlertDialogBuilder dialog = builder.build();
				
				controller.stage.showDialog(dialog);
			}

			@Override
			public void share(Intent intent) {
			}

			@Override
			public void trackAction(Callback action) {
				Analytics.trackAction(action);
			}

			@Override
			public void share(boolean facebook, long millis) {
			}

			@Override
			public String getFeedbackMessage() {
				Checks.reportError("getSimpleFeedbackMessage should not be used in instant app");
				// Reports an error and returns null, so callers must cope with a null feedback
				// message.
				return null;//we don't have a simple feedback message we'd like to use in the instant version of the app
			}

		};
	}
	
	/** The instant app's platform; the quit dialog's handler reaches the activity through it. */
	public abstract class ResultHandler implements BaseApp {
		public final InstantAppActivity activity = InstantAppActivity.this;
	}

	@Override
	public GameServices createGameServices() {
		return new NoOpGameServices();
	}


}
