/*
 * Front end for editing a PhotoEditorView: it builds Graphic elements from LabelViewData, gives
 * each one a MultiTouchListener, and keeps them in a GraphicManager that owns the list and the
 * current selection. Selection calls go through the manager and report changes to the
 * OnPhotoEditorListener. generateBitmap clears the selection on the main thread before it renders
 * the view.
 */
package ja.burhanrashid52.photoeditor

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Editor 表示层框
 */
class PhotoEditor(
    private val photoEditorView: PhotoEditorView) {

    // 接口
    private var onPhotoEditorListener: OnPhotoEditorListener? = null

    // region 成员参数
    private val mGraphicManager: GraphicManager = GraphicManager(photoEditorView)
    // endregion

    // region 属性
    val graphicList: ArrayList<Graphic>
        get() = mGraphicManager.graphicList
    val graphicManager: GraphicManager
        get() = mGraphicManager
    val editorView: PhotoEditorView
        get() = photoEditorView
    val selectedGraphic: Graphic?
        get() = mGraphicManager.selectedGraphic
    // endregion

    // region 接口
    /**
     * 添加元素
     */
    fun addGraphic(labelViewData: LabelViewData, index:Int, isSelect: Boolean) {
        // viewType picks the element class; any value not listed returns without adding anything.
        val graphic = when(labelViewData.viewType) {
            3 -> {
                Barcode(photoEditorView, this, labelViewData)
            }
            0, 6 -> {
                Text(photoEditorView, this, labelViewData)
            }
            5, 8 -> {
                Graph(photoEditorView,this, labelViewData)
            }
            1 -> {
                Image(photoEditorView,this, labelViewData)
            }
            2 -> {
                Image(photoEditorView,this, labelViewData)
            }
            4 -> {
                Image(photoEditorView,this, labelViewData)
            }
            10 -> {
                Image(photoEditorView,this, labelViewData)
            }
            9 -> {
                Table(photoEditorView,this, labelViewData)
            }
            else -> return
        }.also {
            // The listener is captured when the element is created, so setOnPhotoEditorListener
            // must be called before addGraphic for drags to report onMove.
            it.setMultiTouchListener(MultiTouchListener(photoEditorView, mGraphicManager, it, onPhotoEditorListener))
        }
        mGraphicManager.addGraphic(index, graphic)
        if(isSelect) {
            select(graphic)
        }
    }

    /**
     * Set the listener for editor events
     *
     * @param onPhotoEditorListener callback for editor events
     */
    fun setOnPhotoEditorListener(onPhotoEditorListener: OnPhotoEditorListener) {
        this.onPhotoEditorListener = onPhotoEditorListener
        mGraphicManager.onPhotoEditorListener = onPhotoEditorListener
    }

    /*
    to select a graphic
     */
    fun select(graphic: Graphic?) {
        // onSelectChanged fires only when the manager reports that the selection was changed.
        if (mGraphicManager.selectGraphic(graphic)) {
            val id = graphic?.labelViewData?.uuid
            onPhotoEditorListener?.onSelectChanged(id)
        }
    }

    fun cancelSelect() {
        if(mGraphicManager.hasSelected()) {
            mGraphicManager.selectGraphic(null)
            onPhotoEditorListener?.onSelectChanged(null)
        }
    }

    fun selectById(elementId: String?) {
        val graphic = mGraphicManager.findGraphic(elementId)
        select(graphic)
    }

    fun selectTableCell(table: Table?, position: Int) {
        // The matching table gets the cell position and every other Table gets -1, so passing null
        // clears the cell selection of all tables.
        mGraphicManager.graphicList.forEach {
            if(table == it) {
                table?.selectCell(position)
            }else if(it is Table) {
                it.selectCell(-1)
            }
        }
    }

    /**
     * 移除元素
     */
    fun removeGraphic(elementId: String) {
        mGraphicManager.removeById(elementId)
    }

    /**
     * 刷新元素数据
     */
    fun refreshGraphic(labelViewData: LabelViewData) {
        val graphic = mGraphicManager.findGraphic(labelViewData.uuid)
        // An id with no matching element is ignored.
        if(graphic == null) return
        graphic.replaceData(labelViewData)
    }

    /**
     * 是否还有该元素
     */
    operator fun contains(elementId: String): Boolean {
        val graphic = mGraphicManager.findGraphic(elementId)
        return graphic != null
    }

    /**
     * 清除全部元素
     */
    fun clearAllViews() {
        mGraphicManager.clearGraphic()
    }

    /**
     * 生成画布
     */
    suspend fun generateBitmap(): Bitmap {
        // Runs on the main thread because it touches views, and clears the selection first so the
        // output shows no element as selected.
        return withContext(Dispatchers.Main) {
            cancelSelect()
            photoEditorView.generateBitmap()
        }
    }
    // endregion

    init {
        // Registers this editor with the view as soon as the editor is constructed.
        photoEditorView.setPhotoEditor(this)
    }
}
