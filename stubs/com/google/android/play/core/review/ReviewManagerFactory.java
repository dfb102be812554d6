// Stand-in for Play Core in-app review (com.google.android.play:core 1.8+), which no registry here
// serves. No Play store is reached: asking for a review flow succeeds with a ReviewInfo, and
// launching it completes (the review UI is never shown), each on the main thread with Play Core's
// own Task type. Written from the app's calls only.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

/** Makes ReviewManagers. */
public final class ReviewManagerFactory {

    private static int launchedReviewFlows;

    private ReviewManagerFactory() {
    }

    /**
     * The context is ignored, unlike Play Core, which uses it to reach the Play Store.
     */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new CompletingTask<ReviewInfo>(new ReviewInfo() {
                }, null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                synchronized (ReviewManagerFactory.class) {
                    launchedReviewFlows++;
                }
                // The activity and reviewInfo are neither used nor checked.
                return new CompletingTask<Void>(null, null);
            }
        };
    }

    // ---- for tests ----

    /** How many review flows have been launched. */
    public static synchronized int getLaunchedReviewFlowsForTest() {
        return launchedReviewFlows;
    }
}
