package com.torvevel.permission.other

/**
 * 权限申请结果回调
 */
interface PermissionCallback {

    /**
     * 权限授予
     */
    fun onGranted() {}

    /**
     * 权限被拒绝
     */
    fun onDenied() {}

    /**
     * 打开权限管理系统对应页面
     */
    fun onOpenSettingsActivity() {}
}
