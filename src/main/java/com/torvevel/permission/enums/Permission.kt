/*
 * Permission groups that PermissionX turns into concrete system permissions.
 */
package com.torvevel.permission.enums

enum class Permission {
    CAMERA,
    BLUETOOTH
}
