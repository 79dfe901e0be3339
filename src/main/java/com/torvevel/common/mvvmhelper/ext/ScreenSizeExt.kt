package com.torvevel.common.mvvmhelper.ext

/** Width of the screen in pixels. */
fun getScreenWidth(): Int = screenWidth

/** Height of the screen in pixels. */
fun getScreenHeight(): Int = screenHeight
