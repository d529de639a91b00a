package stats;

import java.util.Random;

public final class RandomSource {
    /**
     * Shared generator used for event sampling in StatsReporter.report.
     */
    public static final Random random = new Random();
}
