@file:JvmName("ResultBox")

package com.appodeal.ads.ext

/**
 * Boxes a raw result value (a plain value, or the failure that ResultKt.createFailure gives) as a
 * kotlin.Result object, the form a suspend function returning Result hands back. Java cannot call
 * the Result constructor or Result.box-impl itself: call ResultBox.boxResult(raw) instead.
 */
fun boxResult(raw: Any?): Any = Result.success(raw)
