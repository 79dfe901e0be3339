/*
 * Graphic subclass that shows labelViewData's bitmap, binarized for viewType 1 and stretched to
 * fill the view for viewType 10.
 */
package ja.burhanrashid52.photoeditor

import android.view.View
import android.widget.ImageView
import com.torvevel.common.util.BitmapUtils

/**
 * 子类图片,外部勿用
 */
class Image internal constructor(
  photoEditorView: PhotoEditorView,
  photoEditor: PhotoEditor,
  labelViewData: LabelViewData
) : Graphic(
  photoEditorView,
  photoEditor,
  R.layout.view_photo_editor_image,
  labelViewData
) {

  private lateinit var mImageView: ImageView
  /**
   * Runs during Graphic's init after setUpView, so mImageView is already assigned; the binarized
   * result is only displayed, and labelViewData.imgBitmap is not reassigned.
   */
  override fun refresh() {
    super.refresh()
    var imgBitmap = labelViewData.imgBitmap
    if (viewType == 1 && imgBitmap != null) {
      imgBitmap = BitmapUtils.bitmapBinarization(imgBitmap)
    }
    mImageView.setImageBitmap(imgBitmap)
  }

  override fun setUpView(rootView: View) {
    super.setUpView(rootView)
    mImageView = rootView.findViewById(R.id.imgPhotoEditorImage)
    mImageView.scaleType = if (viewType == 10) {
      ImageView.ScaleType.FIT_XY
    } else {
      ImageView.ScaleType.FIT_CENTER
    }
  }
}
