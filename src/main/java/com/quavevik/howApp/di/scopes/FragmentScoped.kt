/*
 * Declares a javax.inject scope annotation that is kept at runtime and whose target list limits it
 * to classes, files, functions and property accessors.
 */
package com.quavevik.howApp.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * One instance per Fragment.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FILE,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScoped
