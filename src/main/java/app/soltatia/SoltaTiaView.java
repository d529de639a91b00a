/*
 * An actor that shows at most one promo icon picked from the shared PromoManager. The constructor
 * sets g to false for one store value, or when no promo survives filtering. Otherwise it sizes
 * itself to 140 by 140 and asks the TextureCache for the icon. populate, run from that callback,
 * sets the drawable, fades in, starts a repeating pulse and attaches the click listener.
 */
package app.soltatia;

import app.core.engine.Engine;
import android.app.Activity;

import app.interstitial.PromoClickHandler;
import app.interstitial.PromoManager;
import app.render.TextureCache;

import util.AppConfig;
import util.AppFilter;
import util.IconAliases;

import i.e.a.l.l_2;
import i.e.a.l.r.n_2;
import i.e.a.n.d_2;
import i.e.a.p.a.k.e_2;
import i.e.a.p.a.l.g_2;
import i.e.a.p.a.l.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoltaTiaView extends e_2 {

    public SoltaTiaView(Activity activity, TextureCache textureCache) {
        super((g_2) null);

        if ("amzn".equals(AppConfig.get().store)) {
            g = false;
            return;
        }

        PromoManager manager;
        // The singleton is created lazily under the class lock, so views built at the same time
        // share one PromoManager.
        synchronized (PromoManager.class) {
            if (PromoManager.instance == null) {
                PromoManager.instance = new PromoManager();
            }
            manager = PromoManager.instance;
        }
        String appId = AppConfig.get().appId;
        PromoManager.PromoList promoList = manager.promos;

        // Build at most one promo, skipping excluded entries
        List<PromoManager.Promo> ads;
        if (!promoList.configs.isEmpty()) {
            // Capacity is at most 1 because only one promo is kept.
            ArrayList<PromoManager.Promo> selected = new ArrayList<>(Math.min(1, promoList.configs.size()));
            ArrayList<Integer> order = new ArrayList<>(promoList.configs.size());
            for (int i = 0; i < promoList.configs.size(); i++) {
                order.add(i);
            }
            // Entries are tried in list order unless the list's order is RANDOM, in which case the
            // index list is shuffled first.
            if (promoList.order == PromoManager.Order.RANDOM) {
                Collections.shuffle(order);
            }
            for (Integer index : order) {
                PromoManager.PromoConfig config = promoList.configs.get(index);
                // Excluded ids are skipped, and the loop stops as soon as one promo has been
                // built.
                if (!AppFilter.isExcluded(config.id)) {
                    PromoManager.Promo promo = new PromoManager.Promo();
                    String id = config.id;
                    promo.id = id;
                    String iconUrl = config.iconUrl;
                    // Without an explicit icon url, one is built from the id, with
                    // IconAliases.resolve substituting an alias when it returns non-null. promo.id
                    // keeps the original id either way.
                    if (iconUrl == null) {
                        String alias = IconAliases.resolve(id);
                        if (alias != null) {
                            id = alias;
                        }
                        iconUrl = "https://www.promo.example/soltatia/" + id + ".png";
                    }
                    promo.imageUrl = iconUrl;
                    // The handler gets the list, config, promo, app id and the "soltatia" tag, and
                    // becomes the Runnable that SoltaTiaClickAction posts on click.
                    promo.clickAction = new PromoClickHandler(promoList, activity, config, promo, appId, "soltatia", null);
                    selected.add(promo);
                }
                if (selected.size() >= 1) {
                    break;
                }
            }
            ads = selected;
        } else {
            ads = Collections.emptyList();
        }

        PromoManager.Promo ad = null;
        if (ads.size() > 0) {
            ad = ads.get(0);
        }

        if (ad == null) {
            g = false;
        } else {
            // The size is set now, before the texture arrives.
            W(140, 140);
            PromoManager.Promo finalAd = ad;
            // populate runs only after a texture is available. If the download has no body,
            // ImageLoadTask never calls back and the view stays without a drawable.
            textureCache.load(ad.imageUrl, loadedTexture -> {
                populate(activity, finalAd, loadedTexture);
            });
        }

    }

    public void populate(Activity activity, PromoManager.Promo ad, l_2 texture) {
        f0(new m_2(new n_2(texture)));
        S(1);
        P(1f, 1f, 1f, 0f);
        n(Engine.fadeIn(0.5f));
        // This uses the same beat as ParticleActions.pulse, but with no initial delay and no
        // change to m_3 or n.
        n(Engine.forever(Engine.sequence(Engine.delay(3f), Engine.scaleTo(0.9f, 1.1f, 0.3f, d_2.a_4), Engine.scaleTo(1f, 1f, 0.8f, new d_2.h_2(2f, 3f, 8, 1.2f)))));
        o(new SoltaTiaClickAction(this, activity, ad));
    }

}
