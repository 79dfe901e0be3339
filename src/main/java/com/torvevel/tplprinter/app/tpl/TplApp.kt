/*
 * Bootstraps the application at process start. onCreate stores the instance for the static
 * accessor, then sets up MVVM, analytics, storage, locale, the app context and image cropping, in
 * that order. It runs the anchor task graph only in the main process. PrinterManager is then
 * initialised with a PrinterPortListener in every process. The main-looper handler created here is
 * shared with the printer callbacks, which post chip type retries and delayed version queries
 * through getHandler(), and configuration changes re-apply the locale.
 */
package com.torvevel.tplprinter.app.tpl

import android.app.Application
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.effective.android.anchors.AnchorsManager
import com.effective.android.anchors.Project
import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.ext.initStorage
import com.torvevel.common.mvvmhelper.base.MvvmHelper
import com.torvevel.common.mvvmhelper.ext.currentProcessName
import com.torvevel.common.setAppContext
import com.torvevel.common.util.LocaleManager
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.app.AppTaskFactory
import com.yalantis.ucrop.UCropApp

/**
  • 应用域 事件传递
 */
class TplApp:Application() {

    companion object {
        /**
         * Assigned in onCreate. Reading instance before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var tplApp: TplApp
        val instance get() = tplApp
    }
    
    fun getHandler(): Handler {
        return mHandler
    }

    /**
     * Created during construction, so getHandler() is usable before onCreate runs.
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 初始化打印机管理库
     */
    private fun initPrinterManager() {
        PrinterManager.init(this)
        PrinterManager.addCallbackListener(callbackListener = PrinterPortListener(this))
    }

    override fun onCreate() {
        super.onCreate()

        // Set first, so the initialisers that follow can already reach TplApp.instance.
        tplApp = this

        // 初始化MVVM框架
        MvvmHelper.init(this, false)
        
        // 预初始化统计管理器
        AnalyticsManager.preInit(this)
        
        // 启用全局Activity页面追踪
        AnalyticsManager.enableAutoPageTracking(this)

        // 初始化存储方案
        initStorage(this)

        // 初始化语言管理器
        LocaleManager.migrateLanguage()
        // Runs after migrateLanguage, so the context picks up the migrated language setting.
        LocaleManager.updateContext(this)
        setAppContext(this)
        // 初始化裁剪功能
        UCropApp.init(this)

        val processName = currentProcessName
        // An unknown process name is treated as the main process.
        if (processName == null || processName == packageName) {
            onMainProcessInit()
        } else {
            onOtherProcessInit(processName)
        }

        // Called outside the process check, so each process initialises the printer library and
        // registers a listener.
        initPrinterManager()
    }

    /**
     * Hands startup tasks to AnchorsManager with debugging off. This runs only in the main process
     * or when the process name could not be read.
     */
    private fun onMainProcessInit() {

        // Tasks "1" to "4" come from AppTaskFactory; "1", "2" and "3" are also registered as anchors.
        AnchorsManager.getInstance()
            .debuggable(false)
            .addAnchor("1", "3", "2")
            .start(
                Project.Builder("app", AppTaskFactory())
                    .add("1")
                    .add("2")
                    .add("3")
                    .add("4")
                    .build()
            )
    }

    /**
     * Secondary processes get nothing beyond the shared setup in onCreate.
     */
    private fun onOtherProcessInit(processName: String) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 系统配置变化时更新语言
        LocaleManager.updateContext(this)
    }
}
