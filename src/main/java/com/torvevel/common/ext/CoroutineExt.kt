/*
 * Wraps coroutine launch for delayed, repeating and background-then-main-thread tasks, each
 * started with a logging exception handler from getExceptionHandler. The CoroutineContext
 * overloads build a fresh CoroutineScope on every call, while the LifecycleCoroutineScope
 * overloads launch in the caller's scope and so end with it. In the schedule variants worker runs
 * on Dispatchers.IO, and main runs on Dispatchers.Main only after worker returns.
 */
package com.torvevel.common.ext

import androidx.lifecycle.LifecycleCoroutineScope

import com.torvevel.common.mvvmhelper.util.XLog

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 使用协程,制定一个延迟任务
 */
fun coroutineDelay(
  context: CoroutineContext,
  timeMillis: Long,
  exec: () -> Unit
): Job {
  // Each call builds a new scope, so the returned Job is the only handle for cancelling the task.
  return CoroutineScope(context).launch(getExceptionHandler("coroutineDelay")) {
    delay(timeMillis)
    exec()
  }
}

/**
 * 使用协程,制定一个每隔一段时间触发的任务
 */
fun coroutineInterval(
  context: CoroutineContext,
  timeMillis: Long,
  exec: (Int) -> Unit
): Job {
  return CoroutineScope(context).launch(getExceptionHandler("coroutineInterval")) {
    // exec runs with i = 0 before any wait, so with timeMillis 1000 the calls come at about 0,
    // 1000 and 2000 ms; the loop ends on cancellation or after Int.MAX_VALUE calls.
    for (i in 0 until Int.MAX_VALUE) {
      exec.invoke(i)
      delay(timeMillis)
    }
  }
}

/**
 * 使用协程,指定一个先异步执行,后同步回调的任务
 */
fun coroutineSchedule(
  context: CoroutineContext,
  worker: suspend CoroutineScope.() -> Unit,
  main: () -> Unit
) {
  // No Job is returned, so the caller cannot cancel this task; if worker throws, main is skipped
  // and the handler logs the exception.
  CoroutineScope(context).launch(Dispatchers.IO + getExceptionHandler("coroutineSchedule")) {
    worker()
    withContext(Dispatchers.Main) {
      main()
    }
  }
}


fun coroutineDelay(
  scope: LifecycleCoroutineScope,
  timeMillis: Long,
  exec: () -> Unit
): Job {
  return scope.launch(getExceptionHandler("coroutineDelay-Lifecycle")) {
    delay(timeMillis)
    exec()
  }
}

/**
 * 使用协程,制定一个每隔一段时间触发的任务
 */
fun coroutineInterval(
  scope: LifecycleCoroutineScope,
  timeMillis: Long,
  exec: (Int) -> Unit
): Job {
  return scope.launch(getExceptionHandler("coroutineInterval-Lifecycle")) {
    for (i in 0 until Int.MAX_VALUE) {
      exec.invoke(i)
      delay(timeMillis)
    }
  }
}

/**
 * 使用协程,指定一个先异步执行,后同步回调的任务
 */
fun coroutineSchedule(
  scope: LifecycleCoroutineScope,
  worker: suspend CoroutineScope.() -> Unit,
  main: () -> Unit
): Job {
  return scope.launch(Dispatchers.IO + getExceptionHandler("coroutineSchedule-Lifecycle")) {
    worker()
    withContext(Dispatchers.Main) {
      main()
    }
  }
}

fun <T> coroutineSchedule(
  scope: LifecycleCoroutineScope,
  worker: suspend CoroutineScope.() -> T,
  main: (T) -> Unit
): Job {
  return scope.launch(Dispatchers.IO + getExceptionHandler("coroutineSchedule-Lifecycle")) {
    // Whatever worker returns is handed to main on the Main thread.
    val value = worker()
    withContext(Dispatchers.Main) {
      main(value)
    }
  }
}

fun coroutineSchedule(
  scope: LifecycleCoroutineScope,
  worker: suspend CoroutineScope.() -> Unit
): Job {
  return scope.launch(Dispatchers.IO + getExceptionHandler("coroutineSchedule-Lifecycle")) {
    worker()
  }
}

/**
 * Without this JvmName, the extension would clash on the JVM with the two-argument
 * coroutineSchedule, since both compile to a static method taking the scope and the worker.
 */
@JvmName("coroutineScheduleOn")
fun LifecycleCoroutineScope.coroutineSchedule(worker: suspend CoroutineScope.() -> Unit): Job = coroutineSchedule(this, worker)

/**
 * The element is keyed by CoroutineExceptionHandler, so adding it to a context replaces any
 * handler already there; method only labels the log line.
 */
fun getExceptionHandler(method: String): CoroutineExceptionHandler {
  return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      XLog.e("CoroutineUtils", "[$method] Exception:$exception")
      exception.printStackTrace()
    }
  }
}
