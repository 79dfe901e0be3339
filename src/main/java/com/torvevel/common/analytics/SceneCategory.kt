package com.torvevel.common.analytics

/**
 * 场景(category1 / category2)实体，用于埋点入参。
 */
data class SceneCategory(val id: String, val name: String)
