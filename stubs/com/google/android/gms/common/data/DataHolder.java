// Stand-in for Play services' DataHolder: rows of named columns, in one window.
package com.google.android.gms.common.data;

import java.util.List;
import java.util.Map;

public final class DataHolder {
  private final List<Map<String, Object>> rows;
  /** The row count. */
  public final int h_4;

  public DataHolder(List<Map<String, Object>> rows) {
    this.rows = rows;
    h_4 = rows.size();
  }

  /** The window that holds the row: there is one. */
  public int v1(int row) {
    return 0;
  }

  public boolean x1(String column, int row, int window) {
    return rows.get(row).get(column) == null;
  }

  public long t1(String column, int row, int window) {
    return (Long) rows.get(row).get(column);
  }

  public String u1(String column, int row, int window) {
    return (String) rows.get(row).get(column);
  }
}
