/*
 * Each helper collects a flow in the lifecycle's coroutine scope, but only while the lifecycle is
 * at least CREATED or STARTED. Collection is cancelled below that state and starts again from the
 * beginning when the state is reached again.
 */
package com.torvevel.common.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 只在页面OnCreated时收集
 * Flow收集扩展函数
 * @param lifecycle 生命周期
 * @param run 回调
 */
fun <T> Flow<T>.collectOnCreated(lifecycle: Lifecycle, run: (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collect {
                run(it)
            }
        }
    }
}

/**
 * JvmName is needed because this function and the extension would otherwise compile to the same
 * JVM signature.
 */
@JvmName("collectOnCreatedOf")
fun <T> collectOnCreated(flow: Flow<T>, lifecycle: Lifecycle, run: (T) -> Unit) = flow.collectOnCreated(lifecycle, run)

/**
 * 只在页面OnStarted时收集
 * Flow收集扩展函数
 * @param lifecycle 生命周期
 * @param run 回调
 */
fun <T> Flow<T>.collectOnStarted(lifecycle: Lifecycle, run: (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect {
                run(it)
            }
        }
    }
}
