package com.torvevel.common.analytics

/** 冷 / 暖 / 外部 启动类型。 */
enum class StartupType(val value: String) {
    COLD("cold"),       // 冷启动
    WARM("warm"),       // 暖启动
    EXTERNAL("external");  // 外部 Intent（URL scheme / 第三方 App 等）拉起

    companion object {
        /**
         * 根据 enum 常量名反向映射（用于从 MMKV 取回）。
         * 传 null / 空白 / 非法值返回 null，调用方可做 fallback 处理。
         */
        fun fromName(name: String?): StartupType? {
            if (name.isNullOrBlank()) return null
            // Matches the constant name, not value, since the name is what gets stored;
            // case-sensitive, so "cold" returns null.
            return values().firstOrNull { it.name == name }
        }
    }
}
