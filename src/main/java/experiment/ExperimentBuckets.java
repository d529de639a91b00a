/*
 * Assigns each experiment key a stable bucket for this install by hashing a string built from the
 * key value and the install id, and caches the non-negative hash per key value so later calls skip
 * the hashing.
 */
package experiment;

import android.util.SparseArray;

import app.common.util.AppUtils;

import core.InstallId;

public class ExperimentBuckets {
    public static SparseArray<Long> bucketCache = new SparseArray<>();

    public static synchronized int bucketFor(ExperimentKey experimentKey, int bucketCount) {
        // The hash is non-negative, so the result lies in 0 to bucketCount - 1, e.g. hash 1234567
        // with 10 buckets gives 7; a bucketCount of 0 throws ArithmeticException.
        return (int) (hashFor(experimentKey) % ((long) bucketCount));
    }

    public static long hashFor(ExperimentKey experimentKey) {
        long longValue;
        Long l = bucketCache.get(experimentKey.value);
        if (l == null) {
            StringBuilder sb = new StringBuilder("appexp");
            // For key value 3 the string starts with appexp1027, followed by the install id in
            // hex.
            sb.append(experimentKey.value + 1024);
            sb.append(Long.toHexString(InstallId.get()));
            long hash = AppUtils.hash64(sb.toString());
            // Clear the sign bit so the result is never negative.
            if (hash < 0) {
                longValue = Long.MIN_VALUE ^ hash;
            } else {
                longValue = hash;
            }
            bucketCache.put(experimentKey.value, Long.valueOf(longValue));
            return longValue;
        }
        return l.longValue();
    }

    public enum ExperimentKey {
        DISCONTINUED_BASE_SKILL(0),
        DISCONTINUED_WIN_FACTOR(1),
        DISCONTINUED_LEVEL_SETTINGS(2),
        HOT_BOTTOM_ORDER(3),
        NOTIFICATIONS_ON(4),
        BASE_SKILL2(5),
        BALD_NO_TUTORIAL(6),
        BALD_COLOR_BACKGROUND(7),
        PIPES_FULLSCREEN(8),
        DOTMATCH_FULLSCREEN(9),
        DOTMATCH_AD_FREQ(10);
        
        public int value;

        private ExperimentKey(int value) {
            this.value = value;
        }
    }
}
