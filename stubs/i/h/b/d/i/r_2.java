// Stand-in for Play Games' Players: the signed-in player is the stand-in's one local player.
package i.h.b.d.i;

import com.google.android.gms.common.data.DataHolder;

import i.h.b.d.e.i.e_2;

import java.util.Collections;

public class r_2 {
  public static final String ID = "local_player", NAME = "Player";

  public k_2 getCurrentPlayer(e_2 client) {
    // No connection check here; Play Games throws when the client is not connected.
    return new o_2(new DataHolder(Collections.singletonList(o_2.row(ID, NAME, null))), 0);
  }
}
