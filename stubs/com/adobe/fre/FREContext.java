package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AIR runtime's extension context. The runtime stand-in attaches the activity it
 * runs in; status events sent to the game are logged, printed and kept in EVENTS, in order, as
 * "code level".
 */
public abstract class FREContext {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());
    private static Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** Called by the runtime once it runs on an activity. */
    public static void attachActivity(Activity runtimeActivity) {
        activity = runtimeActivity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        Log.i("FREContext", "status event " + code + " " + level);
        System.out.println("[status event] " + code + " " + level);
        EVENTS.add(code + " " + level);
    }

    /** Resolves "type.name", such as "drawable.icon", through the app's own resources. */
    public int getResourceId(String name) {
        String[] typeAndName = name.split("\\.", 2);
        return activity.getResources().getIdentifier(typeAndName[1], typeAndName[0], activity.getPackageName());
    }
}
