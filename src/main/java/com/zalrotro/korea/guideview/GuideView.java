/*
 * ImageView subclass that has only the attribute-set constructor, which layouts use when they
 * inflate it by class name.
 */
package com.zalrotro.korea.guideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of one guide page, inflated from the guide_view layout.
 */
public class GuideView extends ImageView {

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
