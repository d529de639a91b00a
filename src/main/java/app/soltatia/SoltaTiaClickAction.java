/*
 * A listener that, when j fires, runs the promo's clickAction on the activity's UI thread.
 * SoltaTiaView attaches it in populate.
 */
package app.soltatia;

import android.app.Activity;

import app.interstitial.PromoManager;

import i.e.a.p.a.f_2;
import i.e.a.p.a.l.e_2;

public class SoltaTiaClickAction extends e_2 {

    private final Activity activity;
    private final PromoManager.Promo ad;

    public SoltaTiaClickAction(SoltaTiaView soltaTiaView, Activity activity, PromoManager.Promo ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void j(f_2 event, float x, float y) {
        activity.runOnUiThread(ad.clickAction);
    }

}
