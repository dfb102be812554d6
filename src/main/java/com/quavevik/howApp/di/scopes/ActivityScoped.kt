package com.quavevik.howApp.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * One instance per Activity.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScoped
