// Stand-in for Play Core in-app review (com.google.android.play:core 1.8+), which no registry here
// serves. No Play store is reached: asking for a review flow succeeds with a ReviewInfo, and
// launching it completes (the review UI is never shown), each on the main thread with Play Core's
// own Task type. Written from the app's calls only.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
