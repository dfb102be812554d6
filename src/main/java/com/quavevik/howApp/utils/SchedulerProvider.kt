/*
 * Hides the choice of RxJava schedulers behind an interface, so a different implementation can be
 * supplied where the view models' threads need to differ.
 */
package com.quavevik.howApp.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers that view models subscribe and observe on.
 */
interface BaseSchedulerProvider {
    fun io(): Scheduler

    fun ui(): Scheduler
}

/**
 * Work runs on the io pool; results come back on Android's main thread.
 */
class SchedulerProvider : BaseSchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
