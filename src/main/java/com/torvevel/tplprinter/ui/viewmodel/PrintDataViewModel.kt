/*
 * Holds the print settings for one storage key, loads them and clamps them to what the connected
 * device accepts, and writes them back whenever a setter changes a value. init must run before any
 * other method, because it sets the key and fills the lateinit settings object. refreshPrintData
 * reloads from storage and corrects out-of-range values in memory only. Each modify method
 * compares, assigns, then calls savePrintData, which persists only when a printer model is known.
 * The flag from init keeps printMode null throughout when modes are unsupported.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.PaperType
import com.torvevel.printer.constant.PrintMode
import com.torvevel.printer.utils.DeviceUtil
import com.torvevel.tplprinter.app.data.bean.PrintDataBean
import com.torvevel.tplprinter.app.util.PrintUtils

class PrintDataViewModel : BaseViewModel() {
    /**
     * Accessing this before init or refreshPrintData has run throws, so every setter and
     * getPrintData depends on init being called first.
     */
    private lateinit var mPrintData: PrintDataBean
    private var mIsSupportPrintMode = false
    private lateinit var mDataBaseKey: String

    /**
     * The key must be assigned before refreshPrintData, which reads it.
     */
    fun init(printDataBaseKey: String, isSupportPrintMode: Boolean) {
        mDataBaseKey = printDataBaseKey
        mIsSupportPrintMode = isSupportPrintMode
        // 刷新打印参数
        refreshPrintData()
    }

    fun refreshPrintData() {
        // Replaces the whole object, so any edit that savePrintData skipped or failed to persist
        // is discarded here.
        mPrintData = PrintUtils.getPrintDataByKey(mDataBaseKey)
        run {
            //防止打印速度超出范围
            val speePrinterArray = DeviceUtil.getSpeedArray()
            // Corrections in this method are not saved; they reach storage only when a later
            // setter triggers savePrintData.
            if (!speePrinterArray.contains(mPrintData.speed)) {
                mPrintData.speed = DeviceUtil.getDefaultPrintSpeed()
            }
        }
        run {
            //防止打印浓度超出范围
            val densityArray = DeviceUtil.getDensityArray()
            if (!densityArray.contains(mPrintData.density)) {
                mPrintData.density = DeviceUtil.getDefaultPrintDensity()
            }
        }
        run {
            //防止打印纸张类型超出范围
            val paperTypeArray = DeviceUtil.getPaperTypeArray()
            if (!paperTypeArray.contains(mPrintData.paperType)) {
                mPrintData.paperType = DeviceUtil.getDefaultPaperType()
            }
        }
        //防止打印旋转超出范围
        if (DeviceUtil.isTP1xx() && mPrintData.rotation % 180 != 0F
            || DeviceUtil.isTD80() && mPrintData.rotation > 90F
        ) {
            // For example, a TP1xx with rotation 90 gives 90 % 180 = 90, and a TD80 with rotation
            // 180 exceeds 90; both are reset to 0.
            mPrintData.rotation = 0F
        }

        //不支持打印模式时重置打印模式为null，以保证打印参数的正确
        if (!mIsSupportPrintMode) {
            mPrintData.printMode = null
        }
    }

    /**
     * 打印速度修改
     */
    fun modifySpeed(speed: Int) {
        // Writing only on a real change avoids a storage write when the same value is chosen
        // again.
        if (mPrintData.speed != speed) {
            mPrintData.speed = speed
            savePrintData()
        }
    }

    /**
     * 打印浓度修改
     */
    fun modifyDensity(density: Int) {
        if (mPrintData.density != density) {
            mPrintData.density = density
            savePrintData()
        }
    }

    /**
     * 打印纸张类型修改
     */
    fun modifyPaperType(paperType: PaperType) {
        if (mPrintData.paperType != paperType) {
            mPrintData.paperType = paperType
            savePrintData()
        }
    }

    /**
     * 打印旋转修改
     */
    fun modifyRotation(degree: Float) {
        // Exact float equality, so 90.0 and 90.0001 count as different and trigger a save.
        if (mPrintData.rotation == degree) {
            return
        }
        mPrintData.rotation = degree
        savePrintData()
    }

    /**
     * 打印模式修改
     */
    fun modifyPrintMode(printMode: PrintMode) {
        //不支持打印模式时不修改
        if (!mIsSupportPrintMode) {
            return
        }
        if (mPrintData.printMode != printMode) {
            mPrintData.printMode = printMode
            savePrintData()
        }
    }

    /**
     * 标签尺寸修改
     */
    fun modifyLabelSize(sizeStr: String) {
        if (mPrintData.selectSize != sizeStr) {
            mPrintData.selectSize = sizeStr
            savePrintData()
        }
    }

    /**
     * 高度修改
     */
    fun modifyHeight(height: Int) {
        if (mPrintData.height != height) {
            mPrintData.height = height
            savePrintData()
        }
    }

    /**
     * 宽度修改
     */
    fun modifyWidth(width: Int) {
        if (mPrintData.width != width) {
            mPrintData.width = width
            savePrintData()
        }
    }

    /**
     * 保存打印参数
     */
    private fun savePrintData() {
        val printerModel = PrinterManager.getPrinterModel()
        // With no model the change stays in memory only.
        if (printerModel.isNullOrEmpty()) {//没有打印机型号时返回
            return
        }
        try {
            XLog.d("printData >>>>>>>>>>>>>>>>>>>>>>>>>>>$mPrintData")
            if (!mIsSupportPrintMode) {//不支持打印模式时需设为null
                mPrintData.printMode = null
            }
            // On an exception the in-memory object still holds the new value, even though storage
            // keeps the old one.
            PrintUtils.savePrintData(mDataBaseKey, mPrintData)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e("save print data fail >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> ${e.message}")
        }
    }

    /**
     * Returns the held instance itself, so a caller's changes to it alter this state without being
     * saved.
     */
    fun getPrintData(): PrintDataBean {
        return mPrintData
    }
}
