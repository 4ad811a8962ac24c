/*
 * Static helper for tearing down a view tree when its screen is destroyed.
 */
package com.zalrotro.korea.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class ViewUtils {

	/**
	 * Detaches every background drawable in the tree from its view and empties the groups, so the
	 * screen's images can be collected once it is destroyed. AdapterViews keep their children,
	 * since they do not support removeAllViews.
	 */
	public static void unbindDrawables(View view) {
		// A null view throws NullPointerException here at once.
		if (view.getBackground() != null) {
			// Clearing the callback drops the drawable's reference back to its view.
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are visited before removeAllViews, because removing first would leave
			// nothing to walk.
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
