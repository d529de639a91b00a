/*
 * Gives every GameServices method an empty body, so it can take the place of GoogleGamesHelper
 * where no game service should act. A callback passed to loadScores is never called.
 */
package games.social;

import android.content.Intent;

import util.Callback;

import java.util.List;

/**
* A services that does no-ops.
*/
public class NoOpGameServices implements GameServices {

    @Override
    public void onStart(boolean silentSignIn) {
    }

    @Override
    public void submitScore(String key, long score) {
    }

    @Override
    public void loadScores(String key, Callback<List<Score>> callback) {
    }

    @Override
    public SignInInformation getSignInInformation() {
        // The shared SIGNED_OUT value has null name and ids, so code that checks isSignedIn takes
        // its signed-out path.
        return SignInInformation.SIGNED_OUT;
    }

    @Override
    public void incrementAchievement(String key, int value) {
    }

    @Override
    public void showLeaderboards() {
    }

    @Override
    public void showAchievements() {
    }

    @Override
    public void unlockAchievement(String key) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }
}
