/*
 * Turns pinch gestures into PINCH_GESTURE_MOVE and PINCH_GESTURE_END events for ActionScript.
 * onScaleBegin resets lastScale to 1. Each later callback sends the ratio of the detector's
 * current scale factor to the one seen before, then stores the current one.
 */
package com.example.velocityandroid;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.adobe.fre.FREContext;

class SGListener  extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Example: after begin, factors of 1.05 then 1.02 send 1.05/1 = 1.05 and then 1.02/1.05 ≈
		// 0.971.
		float scaleChange=detector.getScaleFactor()/lastScale;
		lastScale=detector.getScaleFactor();
		//(x,y,angle,scale)
		String gestureData = detector.getFocusX()+","+detector.getFocusY()+","+0+","+scaleChange;
		freContext.dispatchStatusEventAsync(InitWomGestureDetector.PINCH_GESTURE_MOVE,gestureData);
		Log.i(InitWomGestureDetector.TAG, "OnScalePerforming");
		
		return super.onScale(detector);
	}
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		lastScale=1f;
		Log.i(InitWomGestureDetector.TAG, "OnScaleBegin");
		return super.onScaleBegin(detector);
	}
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
		float scaleChange=detector.getScaleFactor()/lastScale;
		lastScale=detector.getScaleFactor();
		//(x,y,angle,scale)
		String gestureData = detector.getFocusX()+","+detector.getFocusY()+","+0+","+scaleChange;
		freContext.dispatchStatusEventAsync(InitWomGestureDetector.PINCH_GESTURE_END,gestureData);
		Log.i(InitWomGestureDetector.TAG, "OnScaleEnd");
		super.onScaleEnd(detector);
	}
	
	//initialize the context
	private FREContext freContext;
	private float lastScale;
	SGListener(FREContext context){
		freContext=context;
	}
	
}
