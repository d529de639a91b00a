/*
 * Loads level definitions in one of two ways: one at a time from text files in private storage,
 * parsed line by line by LevelParser, or all at once from the levels.dat protobuf list. Subclasses
 * decide where files come from. AssetLevelLoader reads private files through Context.openFileInput
 * and reads levels.dat through the engine's internal file handle.
 */
package app.game;

import android.content.Context;

import app.core.engine.Engine;
import app.core.game.parser.LevelParser;
import app.core.game.proto.Level;
import app.core.game.proto.LevelList;
import util.Checks;
import util.IoUtils;

import i.e.a.j.a.h_2;
import i.e.a.j.a.i_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class LevelLoader {

  public static final String TAG = "u";

  public String levelFileName(int levelId) {
    // For example, level 7 maps to "level7.txt".
    return "level" + levelId + ".txt";
  }

  public abstract InputStream openPrivateFile(String fileName) throws FileNotFoundException;

  public abstract InputStream openDataFile(String filename) throws FileNotFoundException;

  public Level loadLevel(int levelId) {
    InputStream levelStream = null;
    try {
      levelStream = openPrivateFile(levelFileName(levelId));
      Level level = parseLevel(levelStream);
      // The parsed level's number must equal the requested id.
      Checks.check(level.number == levelId, "bad level-id: %s vs %s", level.number, levelId);
      return level;
    } catch (FileNotFoundException notFound) {
      return null;
    } catch (Exception e) {
      Engine.app.h(TAG, "error loading level " + levelId + ": " + e.toString());
      throw new RuntimeException(e);
    } finally {
      // Runs on every path; levelStream is still null here if opening the file failed.
      IoUtils.closeQuietly(levelStream);
    }
  }

  public final Level parseLevel(InputStream levelToolsStream) throws IOException {
    i.h.f.m_2.b levelBuilder = Level.newBuilder();
    // The bytes are decoded with the platform default charset and split on "\n", so a "\r" before
    // each break stays on its line and trailing empty lines are dropped.
    String levelToolsData = new String(IoUtils.toByteArray(levelToolsStream));
    LevelParser.parse(Arrays.asList(levelToolsData.split("\n")), levelBuilder);
    return (Level) levelBuilder.build();
  }

  public Map<Integer, Level> loadAllLevels() throws IOException {
    InputStream inp = openDataFile("levels.dat");
    LevelList levelListProto;
    try {
      levelListProto = i.h.f.m_2.y(LevelList.DEFAULT_INSTANCE, inp);
    } finally {
      IoUtils.closeQuietly(inp);
    }
    HashMap<Integer, Level> levels = new HashMap<>();
    // Levels are keyed by their own number, so if two levels share a number, the later one in the
    // list wins.
    for (Level levelProto : levelListProto.levels) {
      levels.put(levelProto.number, levelProto);
    }
    return levels;
  }

  public static class AssetLevelLoader extends LevelLoader {
    public final Context context;

    public AssetLevelLoader(Context context) {
      this.context = context;
    }

    @Override
    public InputStream openPrivateFile(String fileName) throws FileNotFoundException {
      return context.openFileInput(fileName);
    }

    @Override
    public InputStream openDataFile(String filename) throws FileNotFoundException {
      try {
        i_2 files = (i_2) Engine.files;
        return new h_2(files.c_3, filename, i.e.a.c.a.Internal).j();
      } catch (i.e.a.q.i_2 wrapped) {
        // unwrap a wrapped FileNotFoundException
        if (wrapped.getCause() instanceof FileNotFoundException) {
          throw (FileNotFoundException) wrapped.getCause();
        }
        // Wrapped failures with any other cause propagate unchanged.
        throw wrapped;
      }
    }
  }

}
