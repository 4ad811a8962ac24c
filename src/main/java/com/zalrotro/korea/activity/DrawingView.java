package com.zalrotro.korea.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.zalrotro.korea.utils.GameUtils;

public class DrawingView extends View {
	final Search_Activity activity;

	/**
	 * The paint is stored on the activity. penColor 0, 1 and 2 give red, blue and green, and any
	 * other value draws transparent.
	 */
	DrawingView(Search_Activity activity, Context context) {
		super(context);
		this.activity = activity;
		activity.paint = new Paint();
		switch (activity.penColor) {
			case 0:
				activity.paint.setColor(Color.RED);
				break;
			case 1:
				activity.paint.setColor(Color.BLUE);
				break;
			case 2:
				activity.paint.setColor(Color.GREEN);
				break;
			default:
				activity.paint.setColor(Color.TRANSPARENT);
				break;
		}
		activity.paint.setStrokeWidth(GameUtils.dpToPx(2.0f));
		activity.paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		invalidate();
		canvas.drawColor(Color.TRANSPARENT);
		// Starts at 1 so strokePoints.get(i - 1) is always valid. The first recorded point is drawn
		// only as the start of a following line.
		for (int i = 1; i < activity.strokePoints.size(); i++) {
			if (activity.strokePoints.get(i).connectsToPrevious) {
				canvas.drawLine(activity.strokePoints.get(i - 1).pointX, activity.strokePoints.get(i - 1).pointY, 
								activity.strokePoints.get(i).pointX, activity.strokePoints.get(i).pointY, 
								activity.paint);
			} else {
				canvas.drawPoint(activity.strokePoints.get(i).pointX, activity.strokePoints.get(i).pointY, 
								 activity.paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ACTION_DOWN starts an unconnected point and ACTION_MOVE links to the last one. Returning
		// true keeps the move events coming.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.strokePoints.add(new StrokePoint(activity, ev.getX(), ev.getY(), false));
				break;
			case MotionEvent.ACTION_MOVE:
				activity.strokePoints.add(new StrokePoint(activity, ev.getX(), ev.getY(), true));
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}
}
