/*
 * An instance is built from a stored CounterState and its own device key. add changes only that
 * device's entry in amounts, getValue combines every entry according to the mode, and toState
 * turns amounts back into a state. The static merge combines two stored states without needing an
 * instance, using amountsOf and stateOf to convert between the two forms.
 */
package app.core.graphics.storage;

import app.core.graphics.data.CounterState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A count that several devices change: each device keeps what it added and what it took away, and
 * those amounts only grow, so copies merge by keeping each device's larger amounts. A PRIMARY
 * counter adds up every device's net change; a SECONDARY one takes the largest, because each
 * device that sees the same shortfall covers it on its own.
 */
public class Counter {

  public enum Mode {
    PRIMARY, SECONDARY
  }

  /** The value a counter starts from, and how device changes combine. */
  public static class Spec {
    public final int initial;
    public final Mode mode;

    public Spec(int initial, Mode mode) {
      this.initial = initial;
      this.mode = mode;
    }
  }

  public final Spec spec;
  public final String device;
  /** Device key to {added, taken away}. */
  public final Map<String, int[]> amounts;

  public Counter(Spec spec, String device, CounterState state) {
    this.spec = spec;
    this.device = device;
    // Insertion order comes from the state, so toState writes devices back in the order they were
    // read, with a newly added device last.
    this.amounts = amountsOf(state);
  }

  public int getValue() {
    int total = 0;
    for (int[] amount : amounts.values()) {
      int net = amount[0] - amount[1];
      // Worked example: initial 5 with devices {3,1} and {2,0} gives 5 + 2 + 2 = 9 when PRIMARY.
      // When SECONDARY it gives 5 + 2 = 7, because total starts at 0 and a negative net never
      // lowers it.
      total = spec.mode == Mode.PRIMARY ? total + net : Math.max(total, net);
    }
    return spec.initial + total;
  }

  /**
   * Adds to this device's share; a negative amount takes away. A SECONDARY share is a cover that
   * rises to the amount, so covering the same shortfall again adds nothing.
   */
  public void add(int amount) {
    int[] own = amounts.computeIfAbsent(device, key -> new int[2]);
    if (spec.mode == Mode.SECONDARY) {
      // Only the part above the current net is added: with net 3, an amount of 5 adds 2 and an
      // amount of 2 adds 0, so a SECONDARY add never takes anything away.
      amount = Math.max(0, amount - (own[0] - own[1]));
    }
    if (amount >= 0) {
      own[0] += amount;
    } else {
      // A negative amount raises the taken-away total: -4 adds 4 to own[1].
      own[1] -= amount;
    }
  }

  public CounterState toState() {
    return stateOf(amounts);
  }

  /** Both states' devices, each with the larger of its added and taken-away amounts. */
  public static CounterState merge(CounterState first, CounterState second) {
    Map<String, int[]> merged = amountsOf(first);
    for (Map.Entry<String, int[]> entry : amountsOf(second).entrySet()) {
      // A device present in both keeps the larger of each amount, so {3,1} and {2,4} give {3,4}; a
      // device present in only one state is kept as it is.
      merged.merge(entry.getKey(), entry.getValue(), (a, b) -> new int[] {Math.max(a[0], b[0]), Math.max(a[1], b[1])});
    }
    return stateOf(merged);
  }

  static Map<String, int[]> amountsOf(CounterState state) {
    Map<String, int[]> amounts = new LinkedHashMap<>();
    for (int k = 0; k < state.devices.size(); k++) {
      // Expects added and spent to have an entry at every device index; a device listed twice
      // keeps its last pair.
      amounts.put(state.devices.get(k), new int[] {state.added.get(k), state.spent.get(k)});
    }
    return amounts;
  }

  static CounterState stateOf(Map<String, int[]> amounts) {
    CounterState.Builder builder = CounterState.newBuilder();
    for (Map.Entry<String, int[]> entry : amounts.entrySet()) {
      builder.addDevice(entry.getKey(), entry.getValue()[0], entry.getValue()[1]);
    }
    return builder.build();
  }
}
