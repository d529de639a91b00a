package stats;

import java.util.Random;

public final class RandomSource {
    /**
     * Shared generator used for event sampling in StatsReporter.recordEvent.
     */
    public static final Random random = new Random();
}
