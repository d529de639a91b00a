package app.rating;

import h.x;

/**
 * A prompt that reports its outcome through the Boolean callback.
 */
public interface RatingPrompt {
    void show(x<Boolean> callback);
}
