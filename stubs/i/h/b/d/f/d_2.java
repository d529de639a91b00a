// Stand-in for Play services' Drive: e = the app-folder scope, f = the API.
package i.h.b.d.f;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;

public final class d_2 {
  public static final Scope e = new Scope("drive.appfolder");
  public static final i.h.b.d.e.i.a f = new i.h.b.d.e.i.a(Collections.emptyList());
}
