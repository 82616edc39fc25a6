/*
 * Draws its image cropped to a circle, with an optional fill behind it and an optional stroke
 * border around it. Every image setter turns the current drawable into a bitmap. Once the view has
 * a size, updateShader builds a clamped bitmap shader, fits a square into the padded area, derives
 * the border and image circles from it, and sets a center-crop matrix. Size, padding and
 * border-width changes rerun that step, and onDraw only paints circles from the stored rectangles,
 * radii and paints.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.R as RegistryR

class CircularImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
  val bitmapPaint = Paint()
  val borderPaint = Paint()
  val fillPaint = Paint()
  /**
   * Area of the image circle: borderRect inset by one pixel less than the border width.
   */
  val drawableRect = RectF()
  /**
   * Largest square centered in the padded content area; the border circle and the view outline
   * both come from it.
   */
  val borderRect = RectF()
  val shaderMatrix = Matrix()
  var bitmap: Bitmap? = null
  var bitmapShader: BitmapShader? = null
  var drawableRadius: Float = 0.toFloat()
  var borderRadius: Float = 0.toFloat()
  var showBorder: Boolean = false
    set(value) {
      field = value
      invalidate()
    }
  /**
   * Copied from the bitmap in updateShader and read by updateShaderMatrix, so the matrix is only
   * right after updateShader has run.
   */
  var bitmapWidth: Int = 0
  var bitmapHeight: Int = 0
  var borderWidth: Float = 0.toFloat()
    set(value) {
      field = value
      borderPaint.strokeWidth = value
      // Both radii and the image inset depend on the width, so the geometry is rebuilt.
      updateShader()
      invalidate()
    }
  var borderColor: Int = 0
    set(value) {
      field = value
      borderPaint.color = value
      invalidate()
    }
  var fillColor: Int = 0
    set(value) {
      field = value
      fillPaint.color = value
      invalidate()
    }
  var colorFilterToApply: ColorFilter? = null
    set(value) {
      field = value
      // The filter goes on the paint onDraw uses for the image, not through ImageView's own
      // filter.
      bitmapPaint.colorFilter = value
      invalidate()
    }

  init {
    // Defaults when an attribute is unset are a transparent fill, border shown, a dimension
    // resource for the width and a white border; the typed array is recycled even if a read
    // throws.
    val attributes = context?.obtainStyledAttributes(attrs, RegistryR.styleable.CircularImageView, defStyleAttr, 0)
    try {
      fillColor = attributes?.getColor(RegistryR.styleable.CircularImageView_fillColor, Color.TRANSPARENT)!!
      showBorder = attributes.getBoolean(RegistryR.styleable.CircularImageView_showBorder, true)
      borderWidth = attributes.getDimension(RegistryR.styleable.CircularImageView_borderWidth,
          resources.getDimension(R.dimen.choose_registry_photo_border_thickness))
      borderColor = attributes.getColor(RegistryR.styleable.CircularImageView_borderColor, Color.WHITE)
    } finally {
      attributes?.recycle()
    }

    initPaints()
  }

  fun initPaints() {
    bitmapPaint.isAntiAlias = true
    borderPaint.apply {
      isAntiAlias = true
      style = Paint.Style.STROKE
      color = borderColor
      strokeWidth = borderWidth
    }
    fillPaint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
      color = fillColor
    }

    outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View?, outline: Outline?) {
        val bounds = Rect()
        // The outline is the oval inscribed in borderRect rounded out to whole pixels;
        // updateShader refreshes it through invalidateOutline.
        borderRect.roundOut(bounds)
        outline?.setOval(bounds)
      }

    }
  }

  /**
   * Always center-crop, which matches the crop that updateShaderMatrix performs.
   */
  override fun getScaleType(): ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

  override fun setAdjustViewBounds(adjustViewBounds: Boolean) {
    // Bounds adjustment is ignored; the image is always drawn as a centered circle.
  }

  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(drawable)
    updateBitmap()
  }

  override fun setImageBitmap(bm: Bitmap?) {
    super.setImageBitmap(bm)
    updateBitmap()
  }

  override fun setImageURI(uri: Uri?) {
    super.setImageURI(uri)
    updateBitmap()
  }

  override fun setImageResource(resId: Int) {
    super.setImageResource(resId)
    updateBitmap()
  }

  override fun getColorFilter(): ColorFilter? = colorFilterToApply

  override fun setColorFilter(cf: ColorFilter?) {
    // An equal filter returns early and skips the redraw.
    if (cf == colorFilterToApply) return
    colorFilterToApply = cf
  }

  override fun onDraw(canvas: Canvas) {
    // With no bitmap nothing is drawn, not even the fill or the border.
    if (bitmap == null) return

    // The fill is painted first, then the image, then the border on top; a transparent fill is
    // skipped.
    if (fillColor != Color.TRANSPARENT)
      canvas?.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, fillPaint)

    canvas?.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint)

    if (showBorder && borderWidth > 0) canvas?.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    updateShader()
  }

  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    super.setPadding(left, top, right, bottom)
    updateShader()
  }

  override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {
    super.setPaddingRelative(start, top, end, bottom)
    updateShader()
  }

  private fun updateBitmap() {
    bitmap = createBitmapFromDrawable(drawable)

    updateShader()
  }

  private fun createBitmapFromDrawable(drawable: Drawable?): Bitmap? {
    if (drawable == null) return null
    // A BitmapDrawable's own bitmap is used directly.
    if (drawable is BitmapDrawable) return drawable.bitmap

    try {
      // A ColorDrawable has no intrinsic size, so it is rendered into a small 4x4 bitmap that the
      // shader scales up to the circle.
      val bitmap = if (drawable is ColorDrawable) {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
      } else {
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
      }

      val canvas = Canvas(bitmap)
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      return bitmap
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }

  private fun getSquareRect(): RectF {
    // Example: a 200x100 view with 10 px padding on each side has an 180x80 content area, so the
    // side is 80 and the square is RectF(60, 10, 140, 90).
    val width = width - paddingLeft - paddingRight
    val height = height - paddingTop - paddingBottom

    val smallestDimension = Math.min(width, height)

    val horizontalPadding = paddingLeft + (width - smallestDimension) / 2f
    val verticalPadding = paddingTop + (height - smallestDimension) / 2f
    return RectF(
        horizontalPadding,
        verticalPadding,
        horizontalPadding + smallestDimension,
        verticalPadding + smallestDimension
    )
  }

  private fun updateShader() {
    // Skipped while both dimensions are zero; onSizeChanged calls it again once the view is sized.
    if (width == 0 && height == 0) {
      return
    }

    if (bitmap == null) {
      // Without a bitmap only a redraw is requested, and onDraw then paints nothing.
      invalidate()
      return
    }

    bitmapShader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    bitmapPaint.shader = bitmapShader
    bitmapWidth = bitmap?.width ?: 0
    bitmapHeight = bitmap?.height ?: 0
    borderRect.set(getSquareRect())

    // The stroke is centered on the circle, so subtracting the width keeps it inside the square:
    // an 80 px square with a 4 px border gives radius 38, and the stroke spans 36 to 40.
    borderRadius = Math.min((borderRect.height() - borderWidth) / 2.0f, (borderRect.width() - borderWidth) / 2.0f)

    drawableRect.set(borderRect)
    if (borderWidth > 0) {
      // Insetting by one pixel less than the border makes the image run under the stroke's inner
      // edge: with a 4 px border, 80 becomes 74 and the radius becomes 37.
      drawableRect.inset(borderWidth - 1.0f, borderWidth - 1.0f)
    }
    drawableRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f)

    updateShaderMatrix()
    invalidateOutline()
  }

  fun updateShaderMatrix() {
    shaderMatrix.set(null)

    var scale: Float
    var dx = 0f
    var dy = 0f

    // Compares aspect ratios by cross-multiplying: a 200x100 bitmap in a 74x74 rect gives 14800 >
    // 7400, so it scales by height to 0.74 (148 wide) and shifts left by 37 to center the crop.
    if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
      scale = drawableRect.height() / bitmapHeight
      dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f
    } else {
      scale = drawableRect.width() / bitmapWidth
      dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f
    }

    shaderMatrix.setScale(scale, scale)
    // Moves the scaled image to drawableRect's top-left corner and adds half a pixel.
    shaderMatrix.postTranslate(dx + 0.5f + drawableRect.left, dy + 0.5f + drawableRect.top)
    bitmapShader?.setLocalMatrix(shaderMatrix)
  }
}
