/*
 * ImageView for board cells whose measured height follows the width constraint.
 */
package com.zalrotro.korea.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * A board cell: as high as the grid column is wide.
 */
public class CellImageView extends ImageView {

	public CellImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed as the height spec too, so an exact width of 40 px gives a
		// height of 40 px.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
