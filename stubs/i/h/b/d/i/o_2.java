// Stand-in for Play Games' PlayerRef: a player read from a row of a DataHolder.
package i.h.b.d.i;

import com.google.android.gms.common.data.DataHolder;

import java.util.HashMap;
import java.util.Map;

public class o_2 implements k_2 {
  private final DataHolder holder;
  private final int row;

  public o_2(DataHolder holder, int row) {
    this.holder = holder;
    this.row = row;
  }

  /** A row with a player's columns. */
  public static Map<String, Object> row(String id, String name, String iconUrl) {
    Map<String, Object> row = new HashMap<>();
    row.put("external_player_id", id);
    row.put("profile_name", name);
    row.put("profile_icon_image_url", iconUrl);
    return row;
  }

  private String get(String column) {
    return holder.u1(column, row, holder.v1(row));
  }

  @Override
  public String p() {
    return get("profile_name");
  }

  @Override
  public String j1() {
    return get("external_player_id");
  }

  public String getIconImageUrl() {
    return get("profile_icon_image_url");
  }
}
