/*
 * Adds a framed leaderboard avatar to the level map. Each loaded texture becomes an 80 by 80
 * picture inset by 10 inside a 95 by 95 frame. The callback searches for a spot around the
 * matching level button and adds the avatar to the map and to group.avatars, so that later avatars
 * avoid it.
 */
package app.level.map;

import games.social.GameServices;
import i.e.a.q.c0;
import util.Callback;

/**
 * Places a leaderboard entry's avatar beside the button of the level given by entry.score.
 */
public class RankEntryCallback implements Callback {
    public final LevelMapGroup group;
    public final GameServices.Score entry;

    public RankEntryCallback(LevelMapGroup group, GameServices.Score entry) {
        this.group = group;
        this.entry = entry;
    }

    @Override
    public void accept(Object o) {
        i.e.a.l.l_2 texture = (i.e.a.l.l_2) o;
        // entry.score is a 1-based level number. Entries with no texture or with a level that has
        // no button are skipped.
        int index = (int) (entry.score - 1L);
        if (texture != null && index >= 0 && index < group.levelButtons.size()) {
            i.e.a.p.a.b button = group.levelButtons.get(index);
            i.e.a.p.a.e_2 avatar = new i.e.a.p.a.e_2();
            c0 stretch = c0.stretch;
            i.e.a.p.a.b picture = new i.e.a.p.a.k.e_2(new i.e.a.p.a.l.m_2(new i.e.a.l.r.n_2(texture)), stretch, 1);
            i.e.a.p.a.b frame = new i.e.a.p.a.k.e_2(group.game.assets.getDrawable("profile-frame"), stretch, 1);
            picture.W(80.0F, 80.0F);
            picture.U(10.0F, 10.0F);
            frame.W(95.0F, 95.0F);
            avatar.d0(picture);
            avatar.d0(frame);
            avatar.W(95.0F, 95.0F);
            float buttonX = button.i_3;
            float buttonWidth = button.k;
            float centerX = buttonWidth / 2.0F + buttonX;
            float buttonY = button.j;
            float centerY = button.l / 2.0F + buttonY;
            // baseRadius is the larger of the button's k and 95, plus 5; each further ring adds
            // 98, giving three rings with four angles each.
            float baseRadius = Math.max(buttonWidth, 95.0F) + 5.0F;
            int ring = 0;
            float x = 0.0F;
            float y = 0.0F;
            // Tries spots on growing rings around the button until one overlaps no button or avatar.
            search:
            while (ring < 3) {
                for (int angle = 0; angle < 360; angle += 90) {
                    float radius = ring * 98.0F + baseRadius;
                    double radians = angle * 0.017453292F;
                    float cos = (float) Math.cos(radians);
                    float sin = (float) Math.sin(radians);
                    float half = baseRadius / 2.0F;
                    // At angle 0 the radius is added to y, and at 90 it is subtracted from x, up
                    // to float rounding in cos. With centre (300, 500) and baseRadius 125, ring 0
                    // at angle 0 gives x 237.5 and y 562.5.
                    x = centerX - half + (0.0F * cos - radius * sin);
                    y = radius * cos + sin * 0.0F + (centerY - half);
                    boolean free = false;
                    // A spot is free only when its 95-wide box stays within x 0..768 and meets no
                    // button and no avatar; boxes that merely touch count as meeting, and y has no
                    // bound.
                    if (!(x < 0.0F)) {
                        float right = x + 95.0F;
                        if (!(right > 768.0F)) {
                            free = true;
                            for (i.e.a.p.a.b other : group.levelButtons) {
                                float otherX = other.i_3;
                                if (!(otherX > right) && !(otherX + other.k < x)) {
                                    float otherY = other.j;
                                    if (!(other.l + otherY < y) && !(otherY > y + 95.0F)) {
                                        free = false;
                                        break;
                                    }
                                }
                            }
                            if (free) {
                                for (i.e.a.p.a.b other : group.avatars) {
                                    float otherX = other.i_3;
                                    if (!(otherX > right) && !(otherX + other.k < x)) {
                                        float otherY = other.j;
                                        if (!(other.l + otherY < y) && !(otherY > y + 95.0F)) {
                                            free = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (free) {
                        break search;
                    }
                }
                ring++;
            }
            // If all twelve spots fail, x and y keep the last spot tried, ring 2 at angle 270, and
            // the avatar is placed there anyway.
            avatar.U(x, y);
            avatar.f = i.e.a.p.a.i_2.disabled;
            group.map.d0(avatar);
            group.avatars.add(avatar);
            // After each avatar is added, a0 is called with Integer.MAX_VALUE on every cloud, as
            // refresh does for the overlay.
            for (i.e.a.p.a.b cloud : group.clouds) {
                cloud.a0(Integer.MAX_VALUE);
            }
        }
    }
}
