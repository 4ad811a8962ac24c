/*
 * Holds one touch sample for DrawingView: its coordinates and whether it joins the previous sample
 * in a line.
 */
package com.zalrotro.korea.activity;

class StrokePoint {
	final Search_Activity activity;
	float pointX;  
	float pointY;
	/**
	 * DrawingView records false for a finger-down sample and true for a move sample.
	 */
	boolean connectsToPrevious;

	StrokePoint(Search_Activity activity, float pointX, float pointY, boolean connectsToPrevious) {
		this.activity = activity;
		this.pointX = pointX;
		this.pointY = pointY;
		this.connectsToPrevious = connectsToPrevious;
	}
}
