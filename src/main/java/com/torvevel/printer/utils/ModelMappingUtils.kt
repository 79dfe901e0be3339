/*
 * Reads a printer mapping XML asset and turns its map elements into a lookup from the trimmed
 * customModel attribute to the trimmed model attribute. queryMachineByCustomFromAssets calls
 * loadMappingFromAssets, which parses the stream and passes the DOM to parseDocument. Nothing is
 * cached, so every query reopens and reparses the asset.
 */
package com.torvevel.printer.utils

import android.content.Context
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.SAXException

/**
 * 机型映射管理（基于XML，默认从assets加载）
 */
object ModelMappingUtils {
    
    /**
     * 从assets加载映射表并解析为Map
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun loadMappingFromAssets(context: Context, assetName: String): Map<String, String> {
        // use closes the asset stream even when parsing throws, and the return inside it leaves
        // the whole function.
        context.assets.open(assetName).use { input ->
            val factory = DocumentBuilderFactory.newInstance()
            val builder = factory.newDocumentBuilder()
            val doc: Document = builder.parse(input)
            doc.documentElement.normalize()
            return parseDocument(doc)
        }
    }

    /**
     * 从 assets 加载映射并构造索引，查询并返回 model
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun queryMachineByCustomFromAssets(context: Context, assetName: String = "printer-mapping.xml", customModel: String): String {
        val map = loadMappingFromAssets(context, assetName)
        // The key is trimmed to match the trimmed keys that parseDocument stores; an absent
        // mapping raises IllegalArgumentException instead of returning null.
        return map[customModel.trim()]?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("缺失的映射关系: customModel=$customModel")
    }


    private fun parseDocument(doc: Document): Map<String, String> {
        val list = doc.getElementsByTagName("map")
        val map = HashMap<String, String>(list.length)
        for (i in 0 until list.length) {
            val node = list.item(i)
            if (node is Element) {
                val customModel = node.getAttribute("customModel").trim()
                val model = node.getAttribute("model").trim()
                // getAttribute yields an empty string for a missing attribute, so an element that
                // lacks either side is skipped silently.
                if (customModel.isEmpty() || model.isEmpty()) continue
                // 约束：相同 customModel 映射必须一致，否则抛错
                val existing = map[customModel]
                // A repeated customModel with the same model is accepted and stored once; only a
                // differing model fails the whole parse.
                if (existing == null) {
                    map[customModel] = model
                } else if (existing != model) {
                    throw IllegalArgumentException("重复的customModel映射不一致: $customModel -> [$existing] 与 [$model]")
                }
            }
        }
        return map
    }
}
