package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.adobe.fre.FREContext;

/**
 * Stand-in for the AIR runtime that AppEntry loads: it does not run a game. Started on an
 * activity, it shows a plain stage view as the activity's content, which logs the touches it
 * gets, and attaches the activity for FREContext.getActivity().
 */
public final class AndroidActivityWrapper {
    public static final String TAG = "AIRRuntime";
    private final Activity activity;

    private AndroidActivityWrapper(Activity activity, boolean debug) {
        this.activity = activity;
        Log.i(TAG, "runtime created, debug=" + debug);
    }

    public static AndroidActivityWrapper CreateAndroidActivityWrapper(Activity activity, Boolean debug) {
        return new AndroidActivityWrapper(activity, debug);
    }

    public void onCreate() {
        View stage = new View(activity);
        stage.setBackgroundColor(0xff203040);
        stage.setOnTouchListener((view, event) -> {
            Log.i(TAG, "stage touch " + event.getActionMasked() + " at " + event.getX() + "," + event.getY());
            return true;
        });
        activity.setContentView(stage);
        FREContext.attachActivity(activity);
        Log.i(TAG, "runtime started");
    }
}
