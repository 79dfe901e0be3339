/*
 * Fetches industry template categories and paged template lists over HTTP GET and keeps them in
 * memory. Successful results are cached so repeat calls skip the network, while failures are left
 * uncached and retried on the next call. Categories keep one cached list tied to the printer model
 * it was fetched for, and template pages are cached per parameter combination. Calling clearData
 * empties both caches.
 */
package com.torvevel.tplprinter.app.data.repository

import com.torvevel.network.TplHttpException
import com.torvevel.network.TplKtorClient
import com.torvevel.network.bean.ApiBody
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.data.response.TemplatePagerResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException

object IndustryTemplateRepository {

    /**
     * 品类缓存
     */
    private var categoryCache: List<CategoryGroupResponse>? = null

    /**
     * 品类缓存对应的打印机型号
     */
    private var categoryCacheModel: String? = null

    /**
     * 模板列表缓存
     * Key规则: "${industryId}-${pageNum}-${pageSize}-${printModel}-${level}"
     */
    private val templateListCache = mutableMapOf<String, TemplatePagerResponse>()

    /**
     * 清空所有缓存
     */
    fun clearData() {
        // The model field is left as it is, but a null category cache fails the check in
        // getTemplateCategories anyway, so the next call refetches.
        categoryCache = null
        templateListCache.clear()
    }

    /**
     * 获取模板分类/品类列表
     */
    suspend fun getTemplateCategories(printModel: String): List<CategoryGroupResponse>? {
        // The cache is only used when it was filled for the same printModel.
        if (categoryCache != null && categoryCacheModel == printModel) {
            return categoryCache
        }
        // A failed fetch stores null here, so the next call tries again. The exception is dropped,
        // so callers that need it should use getTemplateCategoriesPair.
        val result = getTemplateCategoriesPair(printModel)
        categoryCache = result.first
        categoryCacheModel = printModel
        return categoryCache
    }

    /**
     * 获取模板分类列表，同时返回异常信息
     * /template/v2/industry 接口，通过 model 参数传递打印机型号
     * @param printModel 打印机型号（对应 API 参数 model）
     */
    suspend fun getTemplateCategoriesPair(printModel: String): Pair<List<CategoryGroupResponse>?, Exception?> {
        return try {
            val response = TplKtorClient.get(
                "/template/v2/industry",
                mapOf("model" to printModel),
                null
            )
            val apiBody = response.body<ApiBody<List<CategoryGroupResponse>?>?>()
            // A null body or any code other than CODE_SUCCESS counts as a failure.
            if (apiBody?.code == ApiBody.CODE_SUCCESS) {
                Pair(apiBody.data, null)
            } else {
                Pair(null, TplHttpException.create(response))
            }
        } catch (e: ResponseException) {
            Pair(null, TplHttpException.create(e.response))
        } catch (e: Exception) {
            Pair(null, e)
        }
    }

    /**
     * 获取行业下的模板列表（分页）
     * /template/v3/templates 接口
     * @param industryId  行业ID
     * @param pageNum     页码
     * @param pageSize    每页条数
     * @param printModel  打印机型号（对应 API 参数 model）
     * @param level       查询层级（对应 API 参数 category_level）
     */
    suspend fun getTemplateList(
        industryId: String,
        pageNum: Int,
        pageSize: Int,
        printModel: String,
        level: Int,
    ): TemplatePagerResponse? {
        // For example, industry "5", page 1, size 20, model "X" and level 2 give the key
        // "5-1-20-X-2".
        val cacheKey = "${industryId}-${pageNum}-${pageSize}-${printModel}-${level}"
        if (templateListCache.containsKey(cacheKey)) {
            return templateListCache[cacheKey]
        }

        val data = try {
            val response = TplKtorClient.get(
                "/template/v3/templates",
                mapOf(
                    "industry_id" to industryId,
                    "page" to pageNum,
                    "size" to pageSize,
                    "model" to printModel,
                    "category_level" to level,
                ),
                null
            )
            val apiBody = response.body<ApiBody<TemplatePagerResponse?>?>()
            if (apiBody?.code == ApiBody.CODE_SUCCESS) {
                apiBody.data
            } else {
                TplHttpException.create(response)
                null
            }
        } catch (e: ResponseException) {
            TplHttpException.create(e.response)
            null
        } catch (e: Exception) {
            null
        }

        if (data != null) {
            templateListCache[cacheKey] = data
        }
        // containsKey was false above, so this returns the just-stored data, or null when the
        // fetch failed.
        return templateListCache[cacheKey]
    }

}
