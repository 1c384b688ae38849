package com.example.velocityandroid;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Puts a full-screen layer over the activity's content. It feeds every touch to the fling and
 * pinch detectors and passes single-finger touches on to the view underneath.
 */
public class InitWomGestureDetector implements FREFunction {
	//logging constant
	public static final String TAG = "wom-ane-android";
	//event names main of this ANE 
	public static final String PAN_GESTURE_END = "UIPanGestureStateEnd";
	public static final String PAN_GESTURE_MOVE = "UIPanGestureStateMove";
	public static final String PINCH_GESTURE_MOVE = "UIPinchGestureStateMove";
	public static final String PINCH_GESTURE_END = "UIPinchGestureStateEnd";
	//Context and activity
	private Context context;
	private ViewGroup gestureDetectionLayer;
	private Activity womActivity;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Saving the extensionContext for future use
		VelocityExtensionInitializer.extensionContext = context;
		// Initialize the application context and activity.
		womActivity=context.getActivity();
		// Detectors take the activity while the layer uses the application context.
		this.context=womActivity.getApplicationContext();
				
		// Initialize GestureDetectors.
		gDetector = new GestureDetector(womActivity,new GListener(context));
		sDetector = new ScaleGestureDetector(womActivity,new SGListener(context));
		
		
		//initialize the child view with the gesture detector 
		gestureDetectionLayer = new RelativeLayout(this.context){
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				gDetector.onTouchEvent(event);
				sDetector.onTouchEvent(event);
				//to process every finger touch only once  
				if (event.getPointerCount()==1) parentView.dispatchTouchEvent(event);
				// Returning true keeps this layer receiving the rest of each gesture's event
				// stream.
				return true;
			}
		};
		//to display the ane layer on the top
		womActivity.addContentView(gestureDetectionLayer,new ViewGroup.LayoutParams
				(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		//detecting the main table view
		parentView= ((ViewGroup)gestureDetectionLayer.getParent()).getChildAt(0);
		try {
			// The AIR side gets an empty string back; null only if the object cannot be made on
			// this thread.
			return FREObject.newObject("");
		} catch (FREWrongThreadException e) {
			Log.wtf(TAG, "Problem with creating FREObject", e);
			return null;
		}
	}
	//Gesture Detector Objects.
	GestureDetector gDetector;
	ScaleGestureDetector sDetector;
	//linked parentView
	View parentView;
	
}
