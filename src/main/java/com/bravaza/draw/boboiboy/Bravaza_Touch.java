package com.bravaza.draw.boboiboy;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The zoomable image of one step: shown fitted, a pinch zooms it up to MAX_ZOOM times and a drag
 * pans a zoomed image within its edges.
 */
public class Bravaza_Touch extends ImageView {
	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector pinch;
	private final GestureDetector drag;
	private float zoom = 1f;

	public Bravaza_Touch(Context context) {
		super(context);
		pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				if (getScaleType() != ScaleType.MATRIX) {
					// The first pinch starts from the fitted matrix
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// The zoom stays within 1 to MAX_ZOOM, and postScale applies only the change. For
				// example, zoom 3.5 times factor 1.5 gives 5.25, clamped to 4, so the scale is
				// 4/3.5.
				float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
				matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = next;
				keepInside();
				return true;
			}
		});
		drag = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At fitted size the image does not move here, and canScrollHorizontally lets the
				// pager take the drag.
				if (zoom > 1f) {
					// The distances are the previous point minus the current one, so they are
					// negated to make the image follow the finger.
					matrix.postTranslate(-distanceX, -distanceY);
					keepInside();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Two fingers on the image pinch it and never turn the page
		if (event.getPointerCount() > 1)
			getParent().requestDisallowInterceptTouchEvent(true);
		pinch.onTouchEvent(event);
		drag.onTouchEvent(event);
		return true;
	}

	/** Whether a zoomed image can still pan to show more on that side; the pager asks it. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (zoom == 1f)
			return false;
		RectF shown = shown();
		// Rounded, so an edge within half a pixel of the view counts as reached and the page can
		// turn.
		return direction < 0 ? Math.round(shown.left) < 0 : Math.round(shown.right) > getWidth();
	}

	private RectF shown() {
		RectF shown = new RectF(getDrawable().getBounds());
		matrix.mapRect(shown);
		return shown;
	}

	// Centres a side that is smaller than the view, else leaves no gap at its edges
	private void keepInside() {
		RectF shown = shown();
		matrix.postTranslate(shift(shown.left, shown.right, getWidth()), shift(shown.top, shown.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, float size) {
		if (end - start <= size)
			return (size - end - start) / 2;
		// A gap at the start is closed by moving back, and a gap at the end by moving out.
		// Otherwise there is no shift.
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
