package com.torvevel.common

import android.content.Context

/** 全局可访问的应用 Context */
lateinit var appContext: Context
