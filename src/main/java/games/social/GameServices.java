package games.social;

import android.content.Intent;

import util.Callback;

import java.util.List;

/**
 * Abstraction over a platform game service. The shown implementations ignore most calls unless the
 * player is signed in.
 */
public interface GameServices {
    void onStart(boolean silentSignIn);

    void submitScore(String key, long score);

    /**
     * Retrieves a list of scores around the current score.  This list is passed back via a call to
     * {@code accept} on the callback.  This call only does something if the player is signed in.
     *
     * @param leaderboardId Unique identifier for the leaderboard.
     * @param callback Callback to be called back with the scores.
     */
    void loadScores(String leaderboardId, Callback<List<Score>> callback);

    SignInInformation getSignInInformation();

    void incrementAchievement(String key, int value);

    void showLeaderboards();

    void showAchievements();

    void unlockAchievement(String key);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();


    /**
     * A single leaderboard entry. Fields stay at their defaults (0 and null) until filled by the
     * loader.
     */
    public static class Score {
        public long score;
        public String name;
        public String iconLowRes;

        @Override
        public String toString() {
            return "Score [score=" + score + ", name=" + name + ", iconLowRes=" + iconLowRes + "]";
        }
    }

    class SignInInformation {
        /**
         * Shared signed-out value: every name and id is null, including prefixedUserId.
         */
        public static final SignInInformation SIGNED_OUT = new SignInInformation(null, false, null, null);
        public final boolean isSignedIn;
        public final String userName;
        public final String prefixedUserId;
        public final String userId;

        public SignInInformation(String prefix, boolean isSignedIn, String userName, String userId) {
            this.isSignedIn = isSignedIn;
            this.userName = userName;
            this.userId = userId;
            // A null userId always gives a null prefixedUserId. Otherwise prefix "gp:" and userId
            // "42" give "gp::42".
            this.prefixedUserId = userId == null ? null : prefix + ":" + userId;
        }

        @Override
        public String toString() {
            return "SignInInformation [isSignedIn=" + isSignedIn + ", userName=" + userName + ", prefixedUserId="
                    + prefixedUserId + "]";
        }
    }
}
