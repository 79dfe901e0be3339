/*
 * Names the three preset pages that DefaultPageManger builds and shows by type.
 */
package com.torvevel.common.defaultpage

enum class DefaultType {
    Loading,
    DataEmpty,
    NetworkError
}
