// Stand-in for the photo-zoom view library (a PhotoView fork, package com.elvivik.giftregsitry.photoview)
// that no registry serves. An ImageView that shows its drawable through a display matrix: a base
// matrix that fits the drawable in the view (centred), or with drag bounds the smallest that covers
// them (centred on them), followed by the user's matrix (zoom and drag, also set through
// setDisplayMatrix and setScale). The displayed image is kept covering its
// drag bounds (a rectangle in view coordinates, e.g. a crop frame), or, without drag bounds, kept
// filling the view where it is large enough and centred where it is not.
package com.elvivik.giftregsitry.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final RectF displayRect = new RectF();
    private RectF dragBounds;

    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private int activePointers;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** The area, in view coordinates, that the displayed image must keep covering; null for none. */
    public RectF getDragBounds() {
        return dragBounds;
    }

    public void setDragBounds(RectF dragBounds) {
        this.dragBounds = dragBounds == null ? null : new RectF(dragBounds);
        updateBaseMatrix();
    }

    /** Copies the matrix that maps drawable coordinates to view coordinates into [matrix]. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(computeDisplayMatrix());
    }

    /** Sets the user's matrix, applied after the fitting base matrix; returns false without a drawable. */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        if (finalMatrix == null) {
            throw new IllegalArgumentException("Matrix cannot be null");
        }
        if (getDrawable() == null) {
            return false;
        }
        suppMatrix.set(finalMatrix);
        applyMatrix();
        return true;
    }

    /** The user's zoom: 1 shows the drawable fitted to the view. */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to [scale] about the centre of the view. */
    public void setScale(float scale) {
        suppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets a drawable given in XML before this view's fields exist.
        if (baseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        int pointers = event.getPointerCount();
        float x = 0f;
        float y = 0f;
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointers;
        y /= pointers;
        if (pointers != activePointers) {
            lastX = x;
            lastY = y;
            activePointers = pointers;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || dragBounds != null);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    suppMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointers = 0;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (dragBounds != null) {
                float scale = Math.max(dragBounds.width() / source.width(), dragBounds.height() / source.height());
                baseMatrix.setScale(scale, scale);
                baseMatrix.postTranslate(dragBounds.centerX() - source.width() * scale / 2f, dragBounds.centerY() - source.height() * scale / 2f);
            } else {
                RectF target = new RectF(getPaddingLeft(), getPaddingTop(),
                        getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
            }
        }
        suppMatrix.reset();
        applyMatrix();
    }

    private Matrix computeDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Keeps the image on its bounds, then shows it through the display matrix. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            computeDisplayMatrix().mapRect(displayRect);
            RectF bounds = dragBounds != null ? dragBounds
                    : new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            suppMatrix.postTranslate(correction(displayRect.left, displayRect.right, bounds.left, bounds.right),
                    correction(displayRect.top, displayRect.bottom, bounds.top, bounds.bottom));
        }
        super.setImageMatrix(computeDisplayMatrix());
    }

    /** The shift along one axis that keeps [start, end] covering [min, max], or centred when it cannot. */
    private static float correction(float start, float end, float min, float max) {
        if (end - start <= max - min) {
            return (min + max) / 2f - (start + end) / 2f;
        }
        if (start > min) {
            return min - start;
        }
        if (end < max) {
            return max - end;
        }
        return 0f;
    }
}
