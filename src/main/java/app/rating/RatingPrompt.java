/*
 * Shared contract of the store and invite prompts: show the prompt and report its Boolean outcome
 * through the callback.
 */
package app.rating;

import util.Callback;

public interface RatingPrompt {
    void show(Callback<Boolean> callback);
}
