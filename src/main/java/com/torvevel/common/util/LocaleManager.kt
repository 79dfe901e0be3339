/*
 * Picks the app's display language and applies it to a Context. A tag stored in the key-value
 * store wins; if it is empty, the system's first locale is matched to a supported tag, falling
 * back to "en-US". updateContext resolves that locale, caches its tag in LANGUAGE and returns a
 * new Context built with it, so getLanguage gives "" until updateContext has run. migrateLanguage
 * rewrites an old bare stored code to a full tag through setLocale, so it must run before
 * getTargetLocale reads storage for the new tag to be used.
 */
package com.torvevel.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.View

import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.util.XLog

import java.util.Locale

@SuppressLint("ObsoleteSdkInt")
object LocaleManager {

    /**
     * Storage key for the chosen tag: setLocale writes it, and getSaveLocal reads it with "" as
     * the default, where empty means "follow the system".
     */
    const val KEY_LANGUAGE: String = "save_switch_language_local"


    const val LANGUAGE_CHINESE_SIMPLIFIED: String = "zh-CN" // 简体中文
    const val LANGUAGE_CHINESE_TRADITIONAL: String = "zh-TW" // 繁体中文
    const val LANGUAGE_ENGLISH_US: String = "en-US" // 英语 (美国)
    const val LANGUAGE_ITALY: String = "it-IT" // 意大利语
    const val LANGUAGE_POLAND: String = "pl-PL" // 波兰
    const val LANGUAGE_RUSSIA: String = "ru-RU" // 俄语
    const val LANGUAGE_JAPAN: String = "ja-JP" // 日语
    const val LANGUAGE_FRANCE: String = "fr-FR" // 法语
    const val LANGUAGE_SPANISH: String = "es-ES" // 西班牙语
    const val LANGUAGE_GERMAN: String = "de-DE" // 德语
    const val LANGUAGE_KOREAN: String = "ko-KR" // 韩语
    const val LANGUAGE_EUROPEAN_PORTUGUESE: String = "pt-PT" // 葡萄牙语 (欧洲)
    const val LANGUAGE_BRAZILIAN_PORTUGUESE: String = "pt-BR" // 葡萄牙语 (巴西)
    const val LANGUAGE_TURKISH: String = "tr-TR" // 土耳其语
    const val LANGUAGE_THAI: String = "th-TH" // 泰语
    const val LANGUAGE_UKRAINIAN: String = "uk-UA" // 乌克兰语
    const val LANGUAGE_NETHERLANDS: String = "nl-NL" // 荷兰语
    const val LANGUAGE_ARABIC: String = "ar-SA" // 阿拉伯语

    /**
     * Full tags accepted as they are: a system tag is returned unchanged only if it is in this
     * set, so "fr-FR" passes but "fr-CA" goes on to the language-only map.
     */
    private val SUPPORTED_LOCALES = setOf(
        LANGUAGE_CHINESE_SIMPLIFIED, LANGUAGE_CHINESE_TRADITIONAL, LANGUAGE_ENGLISH_US,
        LANGUAGE_ITALY, LANGUAGE_POLAND, LANGUAGE_RUSSIA, LANGUAGE_JAPAN,
        LANGUAGE_FRANCE, LANGUAGE_SPANISH, LANGUAGE_GERMAN, LANGUAGE_KOREAN,
        LANGUAGE_EUROPEAN_PORTUGUESE, LANGUAGE_BRAZILIAN_PORTUGUESE, LANGUAGE_TURKISH,LANGUAGE_THAI,
        LANGUAGE_UKRAINIAN, LANGUAGE_NETHERLANDS, LANGUAGE_ARABIC
    )

    // 为只有语言代码时，提供一个默认映射
    private val LANGUAGE_ONLY_DEFAULT_MAP = mapOf(
        "zh" to LANGUAGE_CHINESE_SIMPLIFIED,
        "en" to LANGUAGE_ENGLISH_US,
        "it" to LANGUAGE_ITALY,
        "pl" to LANGUAGE_POLAND,
        "ru" to LANGUAGE_RUSSIA,
        "ja" to LANGUAGE_JAPAN,
        "fr" to LANGUAGE_FRANCE,
        "es" to LANGUAGE_SPANISH,
        "de" to LANGUAGE_GERMAN,
        "ko" to LANGUAGE_KOREAN,
        "pt" to LANGUAGE_EUROPEAN_PORTUGUESE, // 为 "pt" 提供一个默认，比如葡萄牙
        "tr" to LANGUAGE_TURKISH,
        "th" to LANGUAGE_THAI,
        "uk" to LANGUAGE_UKRAINIAN,
        "nl" to LANGUAGE_NETHERLANDS,
        "ar" to LANGUAGE_ARABIC
    )

    /**
     * Holds Locale.toLanguageTag() of the last target resolved by updateContext, for example
     * "ar-SA".
     */
    var LANGUAGE: String = ""

    // 更新到最新的本地化信息
    fun updateContext(baseContext: Context): Context {
        // Storage is read again on every call, so a setLocale value takes effect at the next
        // updateContext.
        val targetLocale = getTargetLocale()

        // 更新缓存的 LANGUAGE 字符串
        LANGUAGE = targetLocale.toLanguageTag()

        // 应用本地化到Context
        return applyLocaleToContext(baseContext, targetLocale)
    }

    /**
     * Changes the Configuration owned by context.resources in place, then returns a separate
     * Context created from it, which callers must use to get the new locale.
     */
    private fun applyLocaleToContext(context: Context, targetLocale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration

        configuration.setLocale(targetLocale)
        val localeList = LocaleList(targetLocale)
        // Setting the default LocaleList also sets the process default Locale, so later
        // Locale.getDefault() calls return the target too.
        LocaleList.setDefault(localeList)
        configuration.setLocales(localeList)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Checks run in order, for example "zh-Hant-HK" gives "zh-TW", "zh-Hans-CN" gives "zh-CN",
     * "de-DE" matches itself, "pt-AO" maps by language to "pt-PT", and "sv-SE" falls back to
     * "en-US".
     */
    private fun findBestMatchForSystemLocale(): String {
        val systemLocale = getSystemDefaultLocale()
        val systemTag = systemLocale.toLanguageTag()
        val systemLang = systemLocale.language
        // The script test comes first because the language-only map would otherwise send every
        // "zh" tag to simplified Chinese.
        if (systemTag.contains("zh-Hant")) {
            return LANGUAGE_CHINESE_TRADITIONAL
        }
        if (systemTag == "zh-Hans-CN") {
            return LANGUAGE_CHINESE_SIMPLIFIED
        }
        if (SUPPORTED_LOCALES.contains(systemTag)) {
            return systemTag
        }
        LANGUAGE_ONLY_DEFAULT_MAP[systemLang]?.let {
            return it
        }
        return LANGUAGE_ENGLISH_US
    }

    private fun getSystemDefaultLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the system configuration, not the app's, so locales already applied to app
            // contexts do not feed back into the match.
            Resources.getSystem().configuration.locales.get(0)
        } else {
            Locale.getDefault()
        }
    }

    fun getLanguage(): String {
        return LANGUAGE
    }

    /**
     * A saved tag always overrides the system language, and only an empty one triggers matching.
     */
    fun getTargetLocale(): Locale {
        var tag = getSaveLocal()
        if (tag.isEmpty()) {
            tag = findBestMatchForSystemLocale()
        }
        return Locale.forLanguageTag(tag)
    }

    /**
     * Uses the stored or matched target rather than any Context's configuration, so "ar-SA"
     * reports RTL even before updateContext runs.
     */
    fun isDirectionRTL(): Boolean {
        val rtlCheck = getTargetLocale()
        val direction = TextUtils.getLayoutDirectionFromLocale(rtlCheck)
        return (direction == View.LAYOUT_DIRECTION_RTL)
    }

    // 将旧的纯语言代码迁移为完整的语言标签
    fun migrateLanguage() {
        val oldCode = getSaveLocal()
        // Returns if nothing is saved or the value already holds "-", so calls after a migration
        // do nothing.
        if (oldCode.isNullOrBlank() || oldCode.contains("-")) return

        // Old codes are not all ISO language codes, for example "tw", "jp" and "br" become
        // "zh-TW", "ja-JP" and "pt-BR". A code not in this map stays stored unchanged.
        val migrationMap2 = mapOf(
            "zh" to LANGUAGE_CHINESE_SIMPLIFIED,
            "tw" to LANGUAGE_CHINESE_TRADITIONAL,
            "en" to LANGUAGE_ENGLISH_US,
            "it" to LANGUAGE_ITALY,
            "pl" to LANGUAGE_POLAND,
            "ru" to LANGUAGE_RUSSIA,
            "jp" to LANGUAGE_JAPAN,
            "fr" to LANGUAGE_FRANCE,
            "es" to LANGUAGE_SPANISH,
            "de" to LANGUAGE_GERMAN,
            "ko" to LANGUAGE_KOREAN,
            "pt" to LANGUAGE_EUROPEAN_PORTUGUESE,
            "br" to LANGUAGE_BRAZILIAN_PORTUGUESE,
            "tr" to LANGUAGE_TURKISH,
            "th" to LANGUAGE_THAI,
            "uk" to LANGUAGE_UKRAINIAN,
        )

        migrationMap2[oldCode]?.let { fullCode ->
            XLog.i("Migrating old locale '$oldCode' to new locale '$fullCode'")
            // Only persists the tag; LANGUAGE and existing contexts change only when updateContext
            // runs again.
            setLocale(fullCode)
        }
    }

    fun setLocale(language: String) {
        mmKvEncode(KEY_LANGUAGE, language)
    }

    fun getSaveLocal(): String {
        return mmKv.getString(KEY_LANGUAGE, "") as String
    }
}
