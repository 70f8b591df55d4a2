package com.sylalix.clipart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas of the clip-art screen: the photo drawn at (0,0) as it is and, when there is one, a
 * clip art on top of it, centred at position and scaled by scale. One finger drags the clip, two
 * fingers pinch its size. All it shows is drawn here, so a snapshot of its parent holds it.
 */
public class ClipView extends View {

	/** Scale and centre of the clip, shared with ClipartActivity, which resets them for a new clip. */
	public static float scale = 1;
	public static final PointF position = new PointF();

	private Bitmap clip, base;
	private final PointF last = new PointF();
	private float pinchStart, scaleStart;

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows base with clip (which may be null) over it; w and h are base's size.
	 */
	public void initClip(Context context, Bitmap clip, Bitmap base, int w, int h) {
		this.clip = clip;
		this.base = base;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (base != null)
			canvas.drawBitmap(base, 0, 0, null);
		if (clip != null) {
			canvas.save();
			canvas.translate(position.x, position.y);
			canvas.scale(scale, scale);
			canvas.drawBitmap(clip, -clip.getWidth() / 2f, -clip.getHeight() / 2f, null);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clip == null)
			return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pinchStart = spacing(event);
			scaleStart = scale;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				if (pinchStart > 0)
					scale = scaleStart * spacing(event) / pinchStart;
			} else {
				position.offset(event.getX() - last.x, event.getY() - last.y);
				last.set(event.getX(), event.getY());
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays drags on from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			pinchStart = 0;
			break;
		}
		return true;
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
