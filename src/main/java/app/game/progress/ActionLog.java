/*
 * Keeps a log of labelled, tagged, timestamped actions in the app-private file actions.dat. load
 * parses that file into the message that the constructor turns into the live builder. record
 * appends an entry and then calls save, while countRecent and isBelowLimit count matching entries
 * inside a recent time window. save drops entries older than sixty days or dated after the current
 * time, then rewrites the whole file. The methods that read or change the builder hold the
 * instance's lock while they do so.
 */
package app.game.progress;

import android.content.Context;

import app.game.proto.ActionEntry;
import app.game.proto.ActionLogData;
import util.Checks;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class ActionLog {

  public final Context context;
  public final ActionLogData.Builder builder;

  public ActionLog(Context context, ActionLogData data) {
    // Keeps the application-wide context rather than the one passed in, whose lifetime may be
    // shorter.
    this.context = context.getApplicationContext();
    this.builder = data.b();
  }

  public static ActionLogData load(Context context) throws IOException {
    // When the file does not exist yet, openFileInput throws FileNotFoundException, an
    // IOException, and it reaches the caller.
    try (FileInputStream inputStream = context.openFileInput("actions.dat")) {
      return i.h.f.m_2.y(ActionLogData.DEFAULT_INSTANCE, inputStream);
    }
  }

  public void record(String label, String... tags) {
    synchronized (this) {
      i.h.f.m_2.b builder = ActionEntry.newBuilder();
      builder.m();
      ActionEntry entry = (ActionEntry) builder.b_3;
      ActionEntry defaultInstance = ActionEntry.DEFAULT_INSTANCE;
      entry.getClass();
      entry.bitField0_ |= 1;
      entry.label = label;
      long time = System.currentTimeMillis();
      builder.m();
      entry = (ActionEntry) builder.b_3;
      entry.bitField0_ |= 2;
      entry.time = time;
      for (String tag : tags) {
        builder.m();
        entry = (ActionEntry) builder.b_3;
        defaultInstance = ActionEntry.DEFAULT_INSTANCE;
        entry.getClass();
        tag.getClass();
        i.h.f.o_2.f_2<String> tags0 = entry.tags;
        if (!((i.h.f.c) tags0).a_4) {
          entry.tags = i.h.f.m_2.x(tags0);
        }
        entry.tags.add(tag);
      }
      this.builder.addEntries((ActionEntry) builder.build());
    }
    // Saving runs after the lock is released. A failed save is only logged, so the new entry stays
    // in memory and reaches disk with the next save that succeeds.
    try {
      save();
    } catch (IOException e) {
      Checks.warn("saving actions failed", e);
    } catch (RuntimeException e) {
      Checks.warn("saving actions failed", e);
    }
  }

  public synchronized int countRecent(String label, int seconds) {
    // The window is inclusive: with seconds 3600 the cutoff is now minus 3,600,000 ms, and an
    // entry stamped exactly at the cutoff still counts.
    long maxBirthTime = System.currentTimeMillis() - seconds * 1000L;
    int count = 0;
    for (int i = 0; i < ((ActionLogData) builder.b_3).entries.size(); i++) {
      ActionEntry instance = ((ActionLogData) this.builder.b_3).entries.get(i);
      // An entry matches when its label or any one of its tags equals the argument.
      if (instance.label.equals(label) || instance.tags.contains(label))
        if (instance.time >= maxBirthTime)
          ++count;
    }
    return count;
  }

  public boolean isBelowLimit(String label, int limit, int seconds) {
    int count = countRecent(label, seconds);
    count = countRecent(label, seconds);
    return count < limit;
  }

  public void save() throws IOException {
    synchronized (this) {
      long currentTime = System.currentTimeMillis();
      // 60 × 1000 × 60 × 24 × 60 is sixty days, or 5,184,000,000 ms.
      long limit = currentTime -    60 * 1000L * 60 * 24 * 60;

      ArrayList<ActionEntry> copy = new ArrayList<>(Collections.unmodifiableList(((ActionLogData) builder.b_3).entries));
      builder.m();
      ActionLogData instance = (ActionLogData) builder.b_3;
      ActionLogData defaultInstance = ActionLogData.DEFAULT_INSTANCE;
      instance.getClass();
      instance.entries = (i.h.f.o_2.f_2<ActionEntry>) (i.h.f.o_2.f_2) i.h.f.z.c;
      // Kept entries are added back in their old order. With now at day 100, an entry from day 30
      // and one stamped day 101 by a clock set ahead are both dropped, while one from day 50
      // stays.
      for (ActionEntry entry : copy) {
        long time = entry.time;
        if (time >= limit)
          if (time <= currentTime)
            builder.addEntries(entry);
      }
      // Mode 0 is private and replaces the file; the write runs under the lock, so two saves
      // neither serialize a builder that the other changes nor write the file at once.
      try (FileOutputStream output = context.openFileOutput("actions.dat", 0)) {
        builder.build().c(output);
      }
    }
  }
}
