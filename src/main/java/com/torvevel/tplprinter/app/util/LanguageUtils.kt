/*
 * Chooses the app's display locale from a stored language code and applies it to Android
 * resources. The code is read from mmKv under "save_switch_language_local". resolveLocale maps it
 * onto the supported set, falling back to the system locale and then to English. attachBaseContext
 * and getNewLocalContext apply the locale to an incoming context, setLocale applies it app-wide,
 * and switchLanguage applies a given code and then calls recreateAll. No method here writes the
 * stored code.
 */
package com.torvevel.tplprinter.app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.ContextThemeWrapper
import androidx.appcompat.R
import com.torvevel.tplprinter.app.ext.mmKv
import com.torvevel.common.mvvmhelper.base.appContext
import com.torvevel.common.mvvmhelper.ext.logD
import com.torvevel.common.mvvmhelper.ext.logE
import com.torvevel.common.mvvmhelper.ext.logI
import com.torvevel.common.mvvmhelper.ext.recreateAll
import java.util.Locale

object LanguageUtils {

    /**
     * 支持的语言
     */
    private val supportLanguages: HashMap<String, Locale> = object : HashMap<String, Locale>(2) {
        // resolveLocale recognizes only these two keys, which are bare language codes such as
        // "en".
        init {
            put("en", Locale.ENGLISH)
            put("zh", Locale.SIMPLIFIED_CHINESE)
        }
    }

    /**
     * An exact key match wins. Otherwise the system locale is kept if its language is supported,
     * so a stored "fr" with a system of zh_TW yields zh_TW, while a system of de_DE yields
     * English.
     */
    private fun resolveLocale(language: String): Locale {
        var currentLocal: Locale
        if (supportLanguages.containsKey(language)) {
            currentLocal = supportLanguages[language]!!
        } else {
            currentLocal = getSystemLocale()
            for (key in supportLanguages.keys) {
                val locale: Locale = supportLanguages.get(key)!!
                if (TextUtils.equals(locale.language, currentLocal.language)) {
                    return currentLocal
                }
            }
            currentLocal = Locale.ENGLISH
        }
        return currentLocal
    }

    /**
     * 获取系统本地语言
     */
    private fun getSystemLocale(): Locale {
        // Reads the device-wide setting from system resources rather than this app's own
        // configuration, which may be overridden, and uses only the first entry of the list.
        val local: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0)
        } else {
            Locale.getDefault()
        }
        return local
    }


    /**
     * 应用绑定语言
     */
    fun attachBaseContext(context: Context): Context {
        // An empty stored value means no choice was saved, so the system language is used.
        var currentLanguage = mmKv.getString("save_switch_language_local", "") as String
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = getSystemLocale().language
        }
        ("attachBaseContext language >>>>>>>>>>>>>>" + currentLanguage).logI("LanguageUtil")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val locale = resolveLocale(currentLanguage)
            ("createConfigurationContext local >>>>>>>>>>>>>" + locale.language).logD(
                "LanguageUtil"
            )
            configuration.setLocales(LocaleList(locale))
            // The context returned here is not kept. The locale takes effect through
            // updateConfiguration on the passed context's resources, and the passed context itself
            // is returned.
            context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            val resources: Resources = context.resources
            val configuration: Configuration = resources.configuration
            val locale = resolveLocale(currentLanguage)
            var localeList: LocaleList? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localeList = LocaleList(locale)
                configuration.setLocales(localeList)
                resources.updateConfiguration(configuration, resources.displayMetrics)
            } else {
                configuration.locale = locale
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
        return context
    }

    /**
     * 设置动态语言
     */
    fun setLocale() {
        // Defaults to "zh" when nothing is stored. The Locale is built straight from the code
        // without resolveLocale, so unsupported codes are applied as given.
        var language = mmKv.getString("save_switch_language_local", "zh") as String
        ("language >>>>>>>>>>>>>>>>>>>>>>>>>>>" + language).logE()
        val locale: Locale = Locale(language)
        var context: Context = appContext
        val res = appContext.resources
        val config = res.configuration
        // Also changes the JVM default locale, which affects default-locale formatting across the
        // process.
        Locale.setDefault(locale)
        config.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context = context.applicationContext.createConfigurationContext(config)
            context = context.createConfigurationContext(config)
        }
        // On N_MR1 and later this updates the resources of the created context; on older versions
        // it updates appContext's own resources.
        context.resources.updateConfiguration(config, res.displayMetrics)
    }


    /**
     * 切换语言
     */
    fun switchLanguage(language: String) {
        ("newLanguage >>>>>>>>>>>>>>" + language).logD("LanguageUtil")
        // The argument is used as given, without resolveLocale, and is not stored, so
        // attachBaseContext keeps reading the previously saved code.
        val res: Resources = appContext.resources
        val config: Configuration = res.configuration
        val locale = Locale(language)
        var localeList: LocaleList? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localeList = LocaleList(locale)
            config.setLocales(localeList)
        } else {
            config.setLocale(locale)
        }
        res.updateConfiguration(config, res.displayMetrics)
        recreateAll()
    }

    /**
     * Returns a ContextThemeWrapper over the locale-adjusted context, or the original context if
     * anything throws.
     */
    fun getNewLocalContext(newBase: Context): Context {
        var newBase = newBase
        var configurationContext: Context? = null
        try {
            configurationContext = attachBaseContext(newBase)
            val configuration = configurationContext.resources.configuration
            val wrapper: ContextThemeWrapper =
                object : ContextThemeWrapper(configurationContext, R.style.Theme_AppCompat_Empty) {
                    // Any override applied later is first overwritten with the captured locale
                    // configuration, so an override cannot reset the locale.
                    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
                        overrideConfiguration.setTo(configuration)
                        super.applyOverrideConfiguration(overrideConfiguration)
                    }
                }
            newBase = wrapper
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newBase
    }
}
