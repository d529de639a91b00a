// Stand-in for Play services' Api: a = its client builder, which names the scopes the API implies.
package i.h.b.d.e.i;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class a {
  public final ClientBuilder a;

  public a(List<Scope> impliedScopes) {
    a = options -> impliedScopes;
  }

  public interface ClientBuilder {
    List<Scope> a(Object options);
  }
}
