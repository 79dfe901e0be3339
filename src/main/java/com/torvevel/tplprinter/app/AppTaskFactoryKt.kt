/*
 * Busy-waits the calling thread for millis milliseconds; zero or negative returns at once.
 */
@file:JvmName("AppTaskFactoryKt")

package com.torvevel.tplprinter.app

import java.util.Random

/**
 * 忙等待指定的毫秒数
 */
fun doJob(millis: Long) {
    val startTime = System.currentTimeMillis()
    while (System.currentTimeMillis() < startTime + millis) {
        Random().nextInt(99) % 90
    }
}
