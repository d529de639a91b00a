// Stand-in for AndroidX's FileProvider: the game calls its members a and b, names that no served androidx.core has.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares files under the cache-path roots named in the provider's paths xml (meta-data
 * android.support.FILE_PROVIDER_PATHS) as content://<authority>/<root name>/<path under root>.
 */
public class FileProvider extends ContentProvider {
  /** The roots of the provider with this authority. */
  public static Paths a(Context context, String authority) {
    PackageManager pm = context.getPackageManager();
    Paths paths = new Paths(authority);
    try (XmlResourceParser xml = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA)
        .loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
      for (int type; (type = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
        // Only cache-path entries become roots here; AndroidX also reads files-path, external-path
        // and its other root tags.
        if (type == XmlPullParser.START_TAG && "cache-path".equals(xml.getName())) {
          paths.roots.put(xml.getAttributeValue(null, "name"), new File(context.getCacheDir(), xml.getAttributeValue(null, "path")));
        }
      }
    } catch (IOException | XmlPullParserException e) {
      throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS", e);
    }
    return paths;
  }

  public static class Paths {
    final String authority;
    final Map<String, File> roots = new HashMap<>();

    Paths(String authority) {
      this.authority = authority;
    }

    /** The content Uri of a file under one of the roots. */
    public Uri b(File file) {
      String path = file.getAbsolutePath();
      for (Map.Entry<String, File> root : roots.entrySet()) {
        String rootPath = root.getValue().getAbsolutePath() + "/";
        if (path.startsWith(rootPath)) {
          return new Uri.Builder().scheme("content").authority(authority)
              .encodedPath(Uri.encode(root.getKey()) + "/" + Uri.encode(path.substring(rootPath.length()), "/")).build();
        }
      }
      throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    File file(Uri uri) {
      String path = uri.getEncodedPath().substring(1);
      int slash = path.indexOf('/');
      return new File(roots.get(Uri.decode(path.substring(0, slash))), Uri.decode(path.substring(slash + 1)));
    }
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // Always opens the file read-only, whatever mode asks for, where AndroidX opens it with the
    // requested mode.
    return ParcelFileDescriptor.open(a(getContext(), uri.getAuthority()).file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public String getType(Uri uri) {
    String name = uri.getLastPathSegment();
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
    return type != null ? type : "application/octet-stream";
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // Returns null here, where AndroidX returns a cursor with the file's display name and size.
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("No external updates");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Returns 0 and deletes nothing; AndroidX deletes the file and returns 1 when it was removed.
    return 0;
  }
}
