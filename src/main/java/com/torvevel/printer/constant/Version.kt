package com.torvevel.printer.constant

object Version {
    const val PCX_PRINTER_VERSION_40X = "V1.4.0.1-2024-12-10"
    const val DENSITY_INTERVAL_VERSION_8X = "V1.0.5.0-2025-12-10"

    const val PCX_PRINTER_VERSION_8X = "V1.0.1.6-2025-09-20"

    const val PCX_PRINTER_VERSION_401_ETH = "V1.4.4.0-2025-06-19"

    /**
     * 判断版本 version1 是否大于或等于 (>=) 版本 version2。
     *
     * 例如，如果 version1 为 "V2.2.0.0-2025-09-20"，version2 为 "V2.1.0.5-2025-01-01"，
     * 函数将返回 true，因为 2.2.0.0 >= 2.1.0.5。
     * 如果 version1 为 "V2.1.0.4-2025-01-01"，version2 为 "V2.1.0.5-2025-01-01"，
     * 函数将返回 false，因为 2.1.0.4 < 2.1.0.5。
     *
     * 注意：只需传入真实的版本号字符串 (例如 "1.0.0.0-2023-01-01")，方法内部会自动尝试提取纯数字部分进行比较。
     *
     * @param version1 当前版本号，格式：V2.2.0.0-2025-09-20 或 2.2.0.0
     * @param version2 最小版本要求，格式：V2.1.0.5-2025-01-01 或 2.1.0.5
     * @return 如果 version1 >= version2，返回 true; 否则返回 false。
     */
    fun isVersionGE(version1: String, version2: String): Boolean {
        // Identical strings return true before any parsing, whatever their shape.
        if (version1 == version2) {
            return true // 两个版本号完全相同，满足 >=
        }

        // Logic for comparison (version1 >= version2)

        // Split versions into the version number and the date parts
        val parts1 = version1.split("-")
        // Splitting on '-' gives the version number, then year, month and day; a string with no
        // date gives one part.
        val parts2 = version2.split("-")

        // Get version number strings, removing the 'V' prefix
        val versionNumStr1 = parts1[0].removePrefix("V")
        val versionNumStr2 = parts2[0].removePrefix("V")

        // Split the version numbers into their parts
        val techArr1 = versionNumStr1.split(".")
        val techArr2 = versionNumStr2.split(".")

        // Compare main version (x.y.z...)
        val maxLen = maxOf(techArr1.size, techArr2.size)
        for (i in 0 until maxLen) {
            // Treat missing or non-numeric elements as 0 (e.g., 1.0.0 is compared with 1.0.0.0)
            val v1 = if (i < techArr1.size) techArr1[i].toIntOrNull() ?: 0 else 0
            // A segment that is not a plain integer, such as "0a", fails toIntOrNull and counts as
            // 0.
            val v2 = if (i < techArr2.size) techArr2[i].toIntOrNull() ?: 0 else 0

            if (v1 != v2) {
                // If they differ, the decision is made based on which is larger
                return v1 > v2
            }
            // If they are equal, continue to the next element
        }

        // If all main version numbers are equal, continue to compare the date
        val dateVersionMaxLen = maxOf(parts1.size, parts2.size)

        // Index 0 was already compared above, so year, month and day compare one at a time;
        // 2025-12-10 beats 2025-09-20 on the month.
        for (i in 1 until dateVersionMaxLen) {
            // Treat missing elements as 0 (e.g., "2023-01-01" is compared with "2023-01-01-0")
            val v3 = if (i < parts1.size) parts1[i].toIntOrNull() ?: 0 else 0
            // A missing date counts as zeros, so "1.0" is not >= "1.0-2025-01-01".
            val v4 = if (i < parts2.size) parts2[i].toIntOrNull() ?: 0 else 0

            if (v3 != v4) {
                // If they differ, the decision is made based on which is larger
                return v3 > v4
            }
            // If they are equal, continue to the next element
        }

        // If all parts (main version + date) are identical, then version1 == version2, which satisfies >=
        return true
    }
}
