/*
 * Renders the label editor's views into bitmaps for preview and printing, and stores the editor's
 * state in Room as print records or templates. Rendering starts from a white bitmap sized by the
 * layout params and draws each LabelViewData's view onto it at the view's own position; for
 * printing, views are also scaled by scaleDpi. Both save paths first take one PNG Base64 snapshot
 * of the PhotoEditor and copy it onto every row built from its views, so a null snapshot stores
 * nothing. The remaining helpers open an edit popup by viewType, detect serial numbering and
 * decide whether leaving the screen should prompt to save.
 */
package com.torvevel.tplprinter.app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ViewGroup
import androidx.room.l_2
import com.torvevel.tplprinter.app.data.bean.PrintBitmapBean
import com.torvevel.tplprinter.app.ext.mmKv
import com.torvevel.tplprinter.app.ext.showBarCodeLabelEditXPopup
import com.torvevel.tplprinter.app.ext.showGraphLabelEditXPopup
import com.torvevel.tplprinter.app.ext.showLineLabelEditXPopup
import com.torvevel.tplprinter.app.ext.showQRCodeLabelEditXPopup
import com.torvevel.tplprinter.app.ext.showTextLabelEditXPopup
import com.torvevel.tplprinter.app.ext.showTimeLabelEditXPopup
import com.torvevel.tplprinter.app.print.PrintInfo
import com.torvevel.tplprinter.app.room.RoomUtils
import com.torvevel.tplprinter.app.room.entities.PrintRecordsEntities
import com.torvevel.tplprinter.app.room.entities.TemplateEntities
import com.torvevel.tplprinter.ui.activity.LabelActivity
import ja.burhanrashid52.photoeditor.LabelViewData
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import printtask.CreateBitmapTpRunnable
import printtask.NewPrintBitmapRunnable

object PhotoEditorUtils {

    /**
     * 生成打印图片
     */
    fun createNewPrintBitmap(
        list: List<LabelViewData>,
        scaleDpi: Float,
        activity: LabelActivity,
        negativeAction: (printBitmapList: ArrayList<PrintBitmapBean>) -> Unit = {}
    ) {
        // The work runs through runOnUiThread because it draws views; if the caller is already on
        // the UI thread, Android runs it at once. negativeAction defaults to a no-op, so callers
        // that ignore the result need not pass one.
        activity.runOnUiThread(NewPrintBitmapRunnable(list, scaleDpi, activity, negativeAction))
    }

    suspend fun bitmap2Base64(photoEditor: PhotoEditor): String? {
        // Clear-views is turned off so taking the snapshot leaves the user's views in the editor.
        val saveSettings = SaveSettings.Builder().setClearViewsEnabled(false).build()
        val saveAsBitmap = photoEditor.saveAsBitmap(saveSettings)
        // PNG is lossless, so Android ignores the quality value of 100 here. A null bitmap or a
        // failed encode surfaces as a null string, which both save methods check.
        val imgStr = BitmapUtils.bitmap2Base64(saveAsBitmap, 100, Bitmap.CompressFormat.PNG)
        return imgStr
    }

    suspend fun getBitmap(photoEditor: PhotoEditor): Bitmap? {
        val saveSettings = SaveSettings.Builder().setClearViewsEnabled(false).build()
        return photoEditor.saveAsBitmap(saveSettings)
    }

    /***
     *
     * 返回的图片为原图倍大
     */
    fun getScaleBitmap(
        params: ViewGroup.LayoutParams,
        viewDataList: List<LabelViewData>,
    ): Bitmap {
        //打印区域的bitmap为最底层bitmap
        var printAreaBitmap =
            Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888)
        // Every view is drawn onto this canvas, so the returned bitmap has the same pixel size as
        // params, with no scaling.
        var canvas: Canvas? = Canvas(printAreaBitmap)
        printAreaBitmap.eraseColor(Color.WHITE)
        //创建打印区域内的所有bitmap
        viewDataList.forEach { labelViewData ->
            labelViewData.view?.let { view ->
                var viewBitmap = BitmapUtils.createBitmapFromView(view)
                // Only viewType 1 is converted to grayscale; all other types keep their colours.
                if (labelViewData.viewType == 1) {
                    viewBitmap = BitmapUtils.convertToGrayscale(viewBitmap)
                }
                viewBitmap?.let {
                    canvas?.drawBitmap(it, view.x, view.y, null)
                }
                // The view's temporary bitmap is recycled right after drawing, because the canvas
                // has already copied its pixels.
                viewBitmap?.recycle()
            }
        }
        return printAreaBitmap
    }

    /**
     * 返回的图片为打印倍大
     */
    fun getScalePrintBitmap(
        dataList: List<LabelViewData>,
        params: ViewGroup.LayoutParams,
        info: PrintInfo,
        scaleDpi: Float,
    ): ArrayList<PrintBitmapBean> {
        //打印区域的bitmap为最底层bitmap
        var printAreaBitmap =
            Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888)
        printAreaBitmap.eraseColor(Color.WHITE)
        // An empty model string, which is the default when nothing is stored, takes the non-TP-110
        // branch.
        val printModel = mmKv.getString("print_model", "") as String
        // For TP-110 the width is fixed at 12 rather than read from info.canvasWidth.
        val width = if ("TP-110" == printModel) {
            12
        } else {
            info.canvasWidth
        }
        // The target size is the canvas size times 8. For TP-110 width and height are swapped:
        // with canvasHeight 30 the result is 240 by 96. Other models with canvas 40 by 30 get 320
        // by 240.
        val rotateBitmap = if ("TP-110" == printModel) {
            BitmapUtils.scaleBitmap(
                printAreaBitmap,
                info.canvasHeight * 8,
                width * 8
            )
        } else {
            BitmapUtils.scaleBitmap(
                printAreaBitmap,
                width * 8,
                info.canvasHeight * 8
            )
        }

        // If scaling returns null, nothing is drawn, and the returned bean holds a null bitmap.
        rotateBitmap?.let { targetBitmap ->
            val canvas = Canvas(targetBitmap)
            //创建打印区域内的所有bitmap
            dataList.forEach { labelViewData ->
                labelViewData.view?.let { view ->
                    val viewBitmap = BitmapUtils.createBitmapFromView(view)
                    // Each view bitmap is scaled by scaleDpi, so its position below must be
                    // multiplied by the same factor.
                    var scaleBitmap = BitmapUtils.scaleBitmap(viewBitmap, scaleDpi)
                    if (labelViewData.viewType == 1) {
                        // viewType 1 is binarized with threshold argument 128 after scaling, so
                        // the cut-off applies at print resolution.
                        scaleBitmap = BitmapUtils.bitmapBinarization(scaleBitmap, true, 128)
                    }

                    scaleBitmap?.let { drawBitmap ->
                        //判断是否旋转了90度
                        var x: Float
                        var y: Float
                        // view.x and view.y describe the view before rotation. The rotated view
                        // keeps the same centre but has its width and height swapped, so the
                        // top-left corner moves. Example: x=10, y=20, w=100, h=40, scaleDpi=2
                        // gives x=(10+50-20)*2=80 and y=(20-50+20)*2=-20.
                        if (view.rotation == 90f) {
                            val w = view.width
                            val h = view.height
                            // div on Int truncates, so an odd width or height loses half a pixel
                            // before the value is scaled.
                            x = (view.x + w.div(2).toFloat()
                                    - h.div(2).toFloat()) * scaleDpi
                            y = (view.y - w.div(2).toFloat()
                                    + h.div(2).toFloat()) * scaleDpi
                        } else {
                            x = view.x * scaleDpi
                            y = view.y * scaleDpi
                        }
                        canvas.drawBitmap(
                            drawBitmap,
                            x,
                            y,
                            null
                        )
                    }

                    scaleBitmap?.recycle()
                }
            }
        }

        // The whole label is returned as a single bean in a one-element list.
        val onePrint = PrintBitmapBean().apply {
            this.bitmap = rotateBitmap
        }
        return ArrayList<PrintBitmapBean>(1).apply {
            this.add(onePrint)
        }
    }

    /**
     * 在UI线程生成打印图片
     */
    fun createBitmapTp(
        printModel: String,
        viewDataList: List<LabelViewData>,
        activity: LabelActivity,
        params: ViewGroup.LayoutParams,
        info: PrintInfo,
        scaleDpi: Float,
        negativeAction: (printBitmapList: ArrayList<PrintBitmapBean>) -> Unit = {}
    ) {
        activity.runOnUiThread(
            CreateBitmapTpRunnable(
                printModel,
                viewDataList,
                activity,
                params,
                info,
                scaleDpi,
                negativeAction
            )
        )
    }

    /**
     * 判断是否为批量生成
     */
    fun isSerial(viewDataList: List<LabelViewData>): Boolean {
        // A list is serial only if some view has a start value of 0 or more and a non-zero
        // increment. An empty list gives false.
        return viewDataList.any {
            it.initiationMass >= 0 && it.incrementalValue != 0
        }
    }

    /**
     * 判断是否为批量生成
     * return count, 请先判断 > 0 才是批量，开始号段的计数
     */
    fun isSerialCount(viewDataList: List<LabelViewData>): Int {
        // This counts views that have a start value, whatever their increment, so it can be
        // positive even when isSerial is false. An empty list gives 0.
        return viewDataList.count {
            it.initiationMass >= 0
        }
    }

    /**
     * 双击控件弹出框
     */
    fun onDoubleTapImp(activity: LabelActivity, labelViewData: LabelViewData) {
        // viewType 1, 4, 7 and any unlisted value open no popup.
        when (labelViewData.viewType) {
            0 -> {
                showTextLabelEditXPopup(activity, labelViewData)
            }
            2 -> {
                showQRCodeLabelEditXPopup(activity, labelViewData)
            }
            3 -> {
                showBarCodeLabelEditXPopup(activity, labelViewData)
            }
            8 -> {
                showLineLabelEditXPopup(activity, labelViewData)
            }
            5 -> {
                showGraphLabelEditXPopup(activity, labelViewData)
            }
            6 -> {
                showTimeLabelEditXPopup(activity, labelViewData)
            }
            else -> {}
        }
    }

    /**
     *  重新组装一遍所有控件
     */
    fun resetLabelViews(photoEditor: PhotoEditor, printInfo: PrintInfo?) {
        // Each task is posted to its own view's queue, so it runs later on the UI thread rather
        // than during this loop.
        val allViews = photoEditor.allViews
        allViews.forEach { labelViewData ->
            labelViewData.view?.let { childView ->
                childView.post(
                    l_2(childView, labelViewData, 4, printInfo)
                )
            }
        }
    }

    /**
     * 当前Activity是否需要提示保存
     */
    fun isShowSaveTemplateDialog(
        photoEditor: PhotoEditor,
        compareLocalViewSet: HashSet<LabelViewData>,
        showSaveDialog: () -> Unit = {},
        finishOrOnBackPress: () -> Unit = {}
    ) {
        val nowPhotoEditorViews = photoEditor.allViews
        val localViewSize = compareLocalViewSet.size
        // An empty editor prompts to save only if the saved set had views, since in that case the
        // user deleted them all.
        if (nowPhotoEditorViews.isEmpty()) {
            if (localViewSize > 0) {
                showSaveDialog.invoke()
            } else {
                finishOrOnBackPress.invoke()
            }
            return
        }
        val nowViewSize = nowPhotoEditorViews.size
        // A different view count always means the label changed.
        if (nowViewSize > localViewSize || nowViewSize < localViewSize) {
//            此种情况属于已有操作数据的更变，显示是否保存弹框
            showSaveDialog.invoke()
        } else {
            var sameSize = 0
            nowPhotoEditorViews.forEach {
                // add returning true means the view was not in the saved set; it is removed again
                // at once, so the set is left as it was. Matching depends on LabelViewData
                // equality and hashCode.
                if (compareLocalViewSet.add(it)) {
                    compareLocalViewSet.remove(it)
                } else {
                    sameSize++
                }
            }
            // Every current view must match a saved one for the screen to close without asking.
            // With 3 saved views and only 2 matches, the dialog is shown.
            if (sameSize == localViewSize) {
                finishOrOnBackPress.invoke()
            } else {
                showSaveDialog.invoke()
            }
        }
    }

    /**
     * 保存打印记录
     */
    suspend fun savePrintRecords(roomType: Int, photoEditor: PhotoEditor, info: PrintInfo) {
        //将当前全部内容截图保存到数据库
        val labelBase64Str = bitmap2Base64(photoEditor)
        labelBase64Str?.let {
            val allViews = photoEditor.allViews
            //开始保存数据库进去
            val dataList = mutableListOf<PrintRecordsEntities>()
            // All rows of one print share this millisecond timestamp as their identification,
            // which groups them as a single record.
            val printRecordsId = System.currentTimeMillis()
            allViews.forEach { item ->
                val templateEntities = item.copyFromLabelViewData()
                templateEntities.apply {
                    this.identification = printRecordsId
                    // Every row stores the same full-label snapshot, not a picture of its own
                    // view.
                    this.labelBase64Str = it
                    this.labelName = info.labelName
                    this.pagerType = info.pagerType
                    this.gap = info.gap
                    this.bline = info.bline
                    dataList.add(this)
                }
            }
            RoomUtils.instance.insertPrintRecordsList(
                roomType,
                dataList
            )
        }
    }

    /**
     * 用于保存模版
     */
    suspend fun saveTemplate(
        roomType: Int,
        photoEditor: PhotoEditor,
        info: PrintInfo,
        position: Int
    ) {
        //将当前全部内容截图保存到数据库
        val labelBase64Str = bitmap2Base64(photoEditor)
        // Without a snapshot the method returns early: it deletes nothing, stores nothing and
        // leaves info unchanged.
        labelBase64Str ?: return
        val allViewDatas = photoEditor.allViews
        val dataList = mutableListOf<TemplateEntities>()
        var templateId = 0L
        //获取已存在的模版id
        if (info.fromType == 1 && position != 1) {
            // The existing id is reused only when fromType is 1 and position is not 1. Its old
            // rows are deleted first, so the insert below replaces the template instead of
            // duplicating it.
            templateId = info.identification
            //根据指定的id删除现有的内容，存换新的进去
            if (templateId > 0) {
                //重新保存数据库的数据
                RoomUtils.instance.deleteFromIdentification(
                    roomType,
                    templateId
                )
            } else {
                // An id of 0 or less cannot be reused, so a new timestamp id is created instead.
                templateId = System.currentTimeMillis()
            }
        } else {
            //设置新的模版ID
            templateId = System.currentTimeMillis()
        }
        //存储当前的成员属性值
        info.apply {
            // Writing the id back onto info means a later save of the same label with fromType 1
            // can find and replace these rows.
            this.identification = templateId
        }
        allViewDatas.forEach { labelViewData ->
            val templateEntities = labelViewData.copyTemplateFromLabelViewData()
            templateEntities.apply {
                this.identification = templateId
                this.labelBase64Str = labelBase64Str
                this.labelName = info.labelName
                this.pagerType = info.pagerType
                this.gap = info.gap
                this.bline = info.bline
                dataList.add(this)
            }
        }
        RoomUtils.instance.insertTemplateList(
            roomType,
            dataList
        )
    }
}
