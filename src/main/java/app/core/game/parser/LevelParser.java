/*
 * Fills a Level from the lines of a level file. parse reads key lines, setting each field together
 * with its presence bit, until a "board" line. Every later line goes to parseBoard, which turns
 * the three-character cells into tile configs and piece states placed at row * width + column.
 * piece and tile make those entries with their presence bits set. Both methods write directly into
 * the builder's record after builder.m(), so the builder passed in must wrap a Level.
 */
package app.core.game.parser;

import app.core.game.proto.Level;
import app.game.level.ObjectiveType;
import app.game.model.CellKind;
import app.game.model.PieceType;
import app.game.model.TileConfig;
import app.game.model.TileState;
import app.game.proto.StarThresholds;

import i.h.f.n_2;
import i.h.f.z;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a level file (a level override in private storage) into a Level builder. Each line is a
 * key and its values: "id 12", "objective CLEAR_SLIME" (an ObjectiveType name), "moves 20",
 * "score 1500" (target score), "diamonds 3" (diamond goal), "stars 500 1000 1500", "colors 2 2 1 1 1"
 * (five colour weights), "points 0.9" (the expected chance to win). The line "board" ends them;
 * every line after it is a board row of three-character cells, as Board.toString prints them:
 * "   " empty, "###" wall, " S " or "2S " slime, " a " to " e " a ball of that colour (upper case:
 * on slime), " x " a joker ball, " $ " a diamond, "2= " a blocker and "5% " a brick with that many
 * hits.
 */
public final class LevelParser {
  public static void parse(List<String> lines, i.h.f.m_2.b builder) {
    // m() comes before reading b_3 so that the edits go into the builder's own Level.
    builder.m();
    Level level = (Level) builder.b_3;
    List<String> rows = null;
    for (String line : lines) {
      // A trailing carriage return is dropped, so files with CRLF line ends parse the same way.
      line = line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
      // After "board", every line is a row and blank lines are skipped, so an empty board row must
      // be written as spaces.
      if (rows != null) {
        if (!line.isEmpty()) {
          rows.add(line);
        }
        continue;
      }
      // A blank line gives f[0] == "" and is ignored. A key with too few values throws
      // ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
      String[] f = line.trim().split("\\s+");
      switch (f[0]) {
        case "":
          break;
        case "id":
          level.number = Integer.parseInt(f[1]);
          level.bitField |= 1;
          break;
        case "objective":
          // valueOf throws if the name is not an ObjectiveType constant.
          level.objective = ObjectiveType.valueOf(f[1]).number;
          level.bitField |= 8;
          break;
        case "score":
          level.targetScore = Integer.parseInt(f[1]);
          level.bitField |= 16;
          break;
        case "diamonds":
          level.diamondGoal = Integer.parseInt(f[1]);
          level.bitField |= 32;
          break;
        case "moves":
          level.moves = Integer.parseInt(f[1]);
          level.bitField |= 128;
          break;
        case "points":
          level.points = Float.parseFloat(f[1]);
          level.bitField |= 32768;
          break;
        // Only the first three values are read, and bits 1, 2 and 4 (7) mark all three thresholds
        // as set.
        case "stars": {
          StarThresholds.Builder stars = StarThresholds.newBuilder();
          stars.m();
          stars.b_3.oneStar = Integer.parseInt(f[1]);
          stars.b_3.twoStars = Integer.parseInt(f[2]);
          stars.b_3.threeStars = Integer.parseInt(f[3]);
          stars.b_3.bitField |= 7;
          level.starsInfo = stars.build();
          level.bitField |= 64;
          break;
        }
        // Takes every value after the key, so "colors 2 2 1 1 1" gives five weights; no presence
        // bit is set for this list.
        case "colors": {
          int[] weights = new int[f.length - 1];
          for (int i = 0; i < weights.length; i++) {
            weights[i] = Integer.parseInt(f[i + 1]);
          }
          level.colorWeights = new n_2(weights, weights.length);
          break;
        }
        case "board":
          rows = new ArrayList<>();
          break;
        default:
          throw new IllegalArgumentException("bad level line: " + line);
      }
    }
    // Without a "board" line, width, height, pieces and tiles are left unchanged.
    if (rows != null) {
      parseBoard(level, rows);
    }
  }

  public static void parseBoard(Level level, List<String> rows) {
    int width = 0;
    for (String row : rows) {
      // Rounds up to whole cells, so a 14-character row whose trailing spaces were cut still
      // counts (14 + 2) / 3 = 5 columns.
      width = Math.max(width, (row.length() + 2) / 3);
    }
    ArrayList<TileState> pieces = new ArrayList<>();
    ArrayList<TileConfig> tiles = new ArrayList<>();
    for (int row = 0; row < rows.size(); row++) {
      // Padding by width * 3 spaces ensures every substring below can take a full cell, even from
      // a short row.
      String line = rows.get(row) + "   ".repeat(width);
      for (int column = 0; column < width; column++) {
        String cell = line.substring(column * 3, column * 3 + 3);
        // For example, with width 5, row 2 and column 1 give position 11.
        int position = row * width + column;
        char symbol = cell.charAt(1);
        // Only one leading digit is read: "5% " gives 5, "2S " gives 2, and " S " gives 1.
        int count = Character.isDigit(cell.charAt(0)) ? cell.charAt(0) - '0' : 1;
        // Tested first because the middle '#' of a wall would otherwise be rejected as an unknown
        // symbol.
        if (cell.equals("###")) {
          tiles.add(tile(position, CellKind.WALL, 0));
        } else if (symbol == 'S') {
          tiles.add(tile(position, CellKind.NORMAL, count));
        } else if (symbol == '$') {
          pieces.add(piece(PieceType.DIAMOND, position).build());
        } else if (symbol == '=' || symbol == '%') {
          TileState.ProtoBuilder piece = piece(symbol == '=' ? PieceType.BLOCKER : PieceType.BRICK, position);
          piece.b_3.health = count;
          piece.b_3.bitField |= 8;
          pieces.add(piece.build());
        } else if (Character.isLetter(symbol)) {
          // 'x' is a joker with colour -1. Any other letter gives its lower-case offset from 'a',
          // so both 'c' and 'C' give 2, and the upper-case form also adds a slime tile of count 1.
          int color = symbol == 'x' ? -1 : Character.toLowerCase(symbol) - 'a';
          pieces.add(piece(PieceType.BALL, position).setColor(color).build());
          if (Character.isUpperCase(symbol)) {
            tiles.add(tile(position, CellKind.NORMAL, 1));
          }
        } else if (symbol != ' ') {
          throw new IllegalArgumentException("bad board cell: '" + cell + "'");
        }
      }
    }
    level.width = width;
    level.height = rows.size();
    // Bits 2 and 4 mark width and height as set.
    level.bitField |= 6;
    level.pieces = new z<>(pieces);
    level.tiles = new z<>(tiles);
  }

  /**
   * Returns the unbuilt builder so callers can add colour or health before calling build().
   */
  static TileState.ProtoBuilder piece(PieceType type, int position) {
    TileState.ProtoBuilder piece = TileState.newBuilder().setType(type);
    piece.b_3.position = position;
    piece.b_3.bitField |= 2;
    return piece;
  }

  static TileConfig tile(int position, CellKind kind, int count) {
    TileConfig.Builder tile = TileConfig.newBuilder();
    tile.m();
    tile.b_3.position = position;
    tile.b_3.kind = kind.number;
    tile.b_3.count = count;
    // Bits 1, 2 and 4 mark position, kind and count as set.
    tile.b_3.bitField |= 7;
    return tile.build();
  }
}
