/*
 * Entry screen that applies the chosen locale and window layout, asks for consent on first launch,
 * plays a short zoom animation and then hands off to MainActivity. Label and typeface migrations
 * start in the background from initView, and the hand-off waits in 500 ms steps until both report
 * they are done. A file shared with the app by a view or send intent is copied into the cache and
 * forwarded to MainActivity as a file extra, and the splash then finishes.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.torvevel.common.R
import com.torvevel.common.analytics.AnalyticsConfig
import com.torvevel.common.analytics.AnalyticsManager
import com.torvevel.common.ext.mmKv
import com.torvevel.common.mvvmhelper.base.BaseVBActivity
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.immersive
import com.torvevel.common.util.LocaleManager
import com.torvevel.tplprinter.app.ext.showUserProtect
import com.torvevel.tplprinter.app.util.UriPathResolver
import com.torvevel.tplprinter.databinding.ActivitySplashBinding
import com.torvevel.tplprinter.label.LabelMigrator
import com.torvevel.typeface.TypefaceMigrator

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVBActivity<BaseViewModel, ActivitySplashBinding>() {
    
    // 标记是否已经显示用户保护弹窗，避免重复显示
    private var isShowingUserProtectPopup = false

    /**
     * Wraps the base context with LocaleManager so resources here follow the app's chosen
     * language; a null context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LocaleManager.updateContext(newBase))
            return
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the app is already running and the launcher opens another splash on top of its
        // task, the splash closes at once so the existing task shows. super.onCreate still runs,
        // and initView checks isFinishing to skip the rest.
        if (!isTaskRoot && intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    private fun initWindow() {
        /**
         * Configure the design of the main window.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                // Lets the layout extend into the display cutout on the short edges; the attribute
                // exists only from Android P.
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        immersive()
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (isFinishing) return
        initWindow()
        userProtect()
        
        // 迁移旧标签数据到新数据库（异步执行，不阻塞启动）
        LabelMigrator.migrateDatabase(lifecycleScope)

        // 迁移旧字体文件到新字体目录（异步执行，不阻塞启动）
        TypefaceMigrator.migrateFile(lifecycleScope)
    }

    private fun userProtect() {
        // The flag defaults to true, so a fresh install shows the consent popup, and in that case
        // the main page is reached only from the popup's callback.
        val isAppStart = mmKv.decodeBool("app_is_first_open", true)
        if (isAppStart) {
            // 如果已经显示了用户保护弹窗，不要再显示
            if (!isShowingUserProtectPopup) {
                isShowingUserProtectPopup = true
                showUserProtect {
                    isShowingUserProtectPopup = false
                    toMainPager()
                }
            }
        }
        else {
            toMainPager()
        }
    }

    private fun toMainPager() {
        // 2000 / 4 * 3 is integer arithmetic giving 1500 ms; analytics is initialised and the jump
        // made only once the zoom ends.
        mBind.splashImage.animate().scaleX(1.1F)
            .scaleY(1.1F).setDuration(2000 / 4 * 3).withEndAction {
                // 统计初始化
                val key = getString(R.string.umeng_app_key)
                val config = AnalyticsConfig(key, "ProDefault", isDebug = true)

                AnalyticsManager.init(this, config)
                // 跳转主页
                jumpToMainActivity()
            }
    }

    private fun jumpToMainActivity() {
        val runnable = { 
            val data = when (intent.action) {
                Intent.ACTION_VIEW -> intent.data
                Intent.ACTION_SEND -> {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    }else{
                        @Suppress("Deprecation")
                        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                    }
                }
                else -> null
            }
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.putExtra("check_app_update", true)
            if (data != null){
                // content:// Uri 可能无法直接通过 java.io.File 访问，转换为实体文件
                var fileName = "temp_${System.currentTimeMillis()}"
                // For a MediaStore uri the name is the last segment of the resolved path, so
                // /sdcard/Download/a.pdf gives a.pdf; if no path resolves, the temp_ name is kept.
                if (UriPathResolver.isMediaStoreUri(data)) {
                    val path = UriPathResolver.getPathFromMediaStore(this@SplashActivity, data)
                    if (path != null) {
                        try {
                            val split = path.split("/")
                            fileName = split[split.size - 1]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    fileName = UriPathResolver.getNameByUri(this@SplashActivity, data)
                }
                val file = UriPathResolver.copyUriToCacheDir(this@SplashActivity, data, fileName)
                // If the copy returns null, MainActivity is still started, only without the file.
                if (file != null) mainIntent.putExtra(Intent.EXTRA_STREAM, file)
            }
            startActivity(mainIntent)
            finish()
        }
        // 迁移未完成时稍后重试
        if(LabelMigrator.isMigrating || TypefaceMigrator.isMigrating()) mBind.root.postDelayed({ jumpToMainActivity() }, 500)
        else runnable()
    }

}
