/*
 * Strips the wrapper from a raw reply and cuts the rest into segments, each ending at a zero byte.
 * processAndSplit first removes the first four bytes and the last byte, then splits what remains.
 */
package com.torvevel.printer.command.custom

object DataProcessor {

    /**
     * 去掉原始数据的前四个和最后一个字节
     * @param originalData 原始指令内容
     */
    private fun removeElements(originalData: ByteArray): ByteArray {
        // A reply of five bytes or fewer has nothing between its ends, so processAndSplit returns
        // an empty list.
        if (originalData.size <= 5) return byteArrayOf()

        // 去掉前四个和最后一个元素
        val newSize = originalData.size - 5
        val resultData = ByteArray(newSize)
        System.arraycopy(originalData, 4, resultData, 0, newSize)
        return resultData
    }

    private fun splitByZero(data: ByteArray): List<List<Byte>> {
        val result = mutableListOf<List<Byte>>()
        var currentSublist = mutableListOf<Byte>()

        for (byte in data) {
            currentSublist.add(byte)
            // The zero stays at the end of its segment. Bytes after the last zero form a final
            // segment of their own: [41, 00, 42] gives [[41, 00], [42]].
            if (byte == 0x00.toByte()) {
                result.add(currentSublist)
                currentSublist = mutableListOf()
            }
        }

        if (currentSublist.isNotEmpty()) {
            result.add(currentSublist)
        }
        return result
    }

    //去掉首尾后按 0 分段
    fun processAndSplit(originalData: ByteArray): List<List<Byte>> {
        val processedData = removeElements(originalData)
        return splitByZero(processedData)
    }
}
