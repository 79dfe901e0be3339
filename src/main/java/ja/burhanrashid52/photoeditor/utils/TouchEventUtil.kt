/*
 * Converts touch coordinates between a parent's space and a child view's own space, using the
 * parent's scroll, the child's left/top and the child's transformation matrix. isAnyPointerInView
 * and dispatchTransformedEvent map parent points inward through the inverted matrix, while
 * getXYOfParent maps a child point outward through the forward matrix. matrix, floatArray and
 * rectF are shared scratch objects that each call overwrites.
 */
package ja.burhanrashid52.photoeditor.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.torvevel.common.appContext

/**
 * ビューのタッチ座標の変換、タッチイベントの配分、タッチ判定のユーティリティ
 */
object TouchEventUtil {
    /**
     * Computed from appContext on first access, then cached.
     */
    val touchSlop: Int by lazy {
        ViewConfiguration.get(appContext).scaledTouchSlop
    }

    private val matrix = Matrix()
    private val floatArray = FloatArray(2)

    /**
     * いずれかのタッチ点がビューの範囲内にあるかどうか
     */
    fun isAnyPointerInView(view: View, event: MotionEvent): Boolean {
        val parent = view.parent as? ViewGroup
        for (i in 0 until event.pointerCount) {
            // 親のスクロール量を加え、ビューの位置を引いたタッチ点の座標
            floatArray[0] = event.getX(i) + (parent?.scrollX ?: 0) - view.left
            floatArray[1] = event.getY(i) + (parent?.scrollY ?: 0) - view.top
            // ビューの変換を逆行列で打ち消す
            view.matrix.invert(matrix)
            matrix.mapPoints(floatArray)
            rectF.set(
                0f,
                0f,
                view.width.toFloat(),
                view.height.toFloat()
            )
            // Returns on the first pointer inside; with no pointers the loop is skipped and the
            // result is false.
            if (rectF.contains(floatArray[0], floatArray[1])) {
                return true
            }
        }

        return false
    }

    private val rectF = RectF()

    /**
     * @param action 指定してもよい
     * @return 子ビューがイベントを処理したかどうか
     */
    fun dispatchTransformedEvent(
        child: View, event: MotionEvent, action: Int? = null
    ): Boolean {
        if (child.parent == null) return false
        // A parent that is not a ViewGroup makes this cast throw.
        val parent = child.parent as ViewGroup

        // 元のイベントを変更しないようにコピーを作成する
        val transformedEvent = MotionEvent.obtain(event)

        if (action != null) {
            transformedEvent.action = action
        }
        // parent の座標系から child の座標系へ
        // parent の scrolloffset を考慮してオフセットする
        transformedEvent.offsetLocation(
            (parent.scrollX - child.left).toFloat(),
            (parent.scrollY - child.top).toFloat()
        )

        // child の matrix の逆行列で transform し、child の座標系の touch event にする
        child.matrix.invert(matrix)
        transformedEvent.transform(matrix)

        val handled = child.dispatchTouchEvent(transformedEvent)
        // The copy is recycled after dispatch, so it must not be kept beyond this call.
        transformedEvent.recycle()
        return handled
    }


    /**
     * 現在 view の　matrix , &view の　位置に従い
     * 　点 の　parent view 上　の位置
     */
    fun getXYOfParent(v: View, event: MotionEvent, index: Int): Pair<Float, Float> {
        floatArray[0] = event.getX(index)
        floatArray[1] = event.getY(index)
        // はじめに　自身の matrix で座標を変換します
        v.matrix.mapPoints(floatArray)

        // parent view の 位置と scrollOffset に従って自身の View が位置をオフセットします
        val parent = v.parent
        var child2parentDx = 0
        var child2parentDy = 0
        if (parent is ViewGroup) {
            // E.g. with left 100 and scrollX 30, a point at local x 10 under an identity matrix
            // maps to 80.
            child2parentDx = v.left - parent.scrollX
            child2parentDy = v.top - parent.scrollY
        }

        // スクロールされたレイアウト内の位置は、はじめに parent のスクロールを戻す必要があります
        // scrollOffset ---> child2parent
        return Pair(
            floatArray[0] + child2parentDx,
            floatArray[1] + child2parentDy
        )
    }
}
