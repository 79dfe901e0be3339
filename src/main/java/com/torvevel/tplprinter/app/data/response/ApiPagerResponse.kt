/*
 * Adapts one page of a paged response to BasePage, answering its queries directly from the
 * returned fields.
 */
package com.torvevel.tplprinter.app.data.response

import com.torvevel.common.mvvmhelper.entity.BasePage

/**
 *描述：分页返回格式
 */
data class ApiPagerResponse<T>(
    var datas: ArrayList<T>,
    var curPage: Int,       //当前页
    var offset: Int,      //偏移量
    var over: Boolean,      //数据是否加载完毕
    var pageCount: Int,     //总页数
    var size: Int,      //每页的大小
    var total: Int  //总条数
) : BasePage<T>() {
    override fun getPageData(): ArrayList<T> {
        return datas
    }

    override fun hasMore(): Boolean {
        return !over
    }

    override fun isEmpty(): Boolean {
        return datas.isEmpty()
    }

    override fun isRefresh(): Boolean {
        // A zero offset marks the first page, so the result counts as a refresh.
        return offset == 0
    }

}
