// Stand-in for Anko's async helpers (org.jetbrains.anko:anko-commons 0.10.x), which no registry here
// serves: doAsync runs the task on a background executor with an AnkoAsyncContext that holds a weak
// reference to the receiver, and uiThread hands work back to the main thread while that receiver is
// still alive. Written from the app's calls only.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The receiver of a doAsync task; it keeps only a weak reference to the object doAsync was called on. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs [task] on [BackgroundExecutor]. An exception thrown by the task goes to [exceptionHandler],
 * or is logged when there is none; it never reaches the caller.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.submit {
        try {
            context.task()
        } catch (thr: Throwable) {
            if (exceptionHandler != null) {
                exceptionHandler(thr)
            } else {
                Log.e("Anko", "doAsync task failed", thr)
            }
        }
    }
}

/**
 * Runs [f] on the main thread with the receiver of doAsync, unless that receiver has been
 * collected. Returns false when it has been, true when [f] was run or posted.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** The executor behind doAsync. A test may replace [executor] (e.g. to wait for the tasks). */
object BackgroundExecutor {
    @JvmStatic
    var executor: ExecutorService =
        Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

    fun <T> submit(task: () -> T): Future<T> = executor.submit(Callable { task() })
}
