/*
 * Reports fling gestures to ActionScript as the end of a pan, using the extension context passed
 * in at construction.
 */
package com.example.velocityandroid;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.adobe.fre.FREContext;

class GListener extends GestureDetector.SimpleOnGestureListener {
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
		// Sends the fling's starting point and velocities as x,y,vx,vy, with the Y velocity
		// negated so upward flings come out positive.
		String gestureData = e1.getX()+","+e1.getY()+","+velocityX+","+(-velocityY);
		freContext.dispatchStatusEventAsync(InitWomGestureDetector.PAN_GESTURE_END,gestureData);
		Log.i(InitWomGestureDetector.TAG, "OnFlingPerformed");
		return super.onFling(e1, e2, velocityX, velocityY);
		
	}
	
	//initialize the context
	private FREContext freContext;
	GListener(FREContext context){
		freContext=context;
	}
	
}
