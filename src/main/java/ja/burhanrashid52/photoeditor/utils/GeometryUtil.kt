/*
 * Planar helpers: recovering an unrotated top-left corner from a rotated one, and measuring the
 * straight-line distance between two points.
 */
package ja.burhanrashid52.photoeditor.utils

import android.graphics.Matrix
import kotlin.math.pow
import kotlin.math.sqrt

internal object GeometryUtil {
    /**
     * Rotates the box center about the rotated top-left by degree, then steps back half the size;
     * e.g. a 100x50 box at (0,0) rotated 90° gives center (-25,50) and result (-75,25).
     */
    fun calculateBeforeTopLeft(
        rotatedLTX: Float, rotatedLTY: Float,
        width: Float, height: Float, degree: Float,
        tempPoints: FloatArray = FloatArray(2)
    ): Pair<Float, Float> {
        val halfW: Float = width / 2
        val halfH: Float = height / 2

        // 回転前の中心点
        tempPoints[0] = rotatedLTX + halfW
        tempPoints[1] = rotatedLTY + halfH

        // 回す
        val matrix = Matrix()
        matrix.setRotate(degree, rotatedLTX, rotatedLTY)

        // Overwrites tempPoints in place, so an array passed in by the caller loses its previous
        // contents.
        matrix.mapPoints(tempPoints)
        val centerX: Float = tempPoints[0]
        val centerY: Float = tempPoints[1]

        val left: Float = centerX - halfW
        val top: Float = centerY - halfH

        return Pair(left, top)
    }

    fun calculateDistance(aX: Float, aY: Float, bX: Float, bY: Float): Float {
        // 一般的な二次元公式:
        // distance = √( (x_2−x_1)^2 + (y_2−y_1)^2)
        return sqrt(((bX - aX).pow(2) + (bY - aY).pow(2)))
    }
}
