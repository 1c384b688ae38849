/*
 * Handles the ActionScript call "trackUpdate": with exactly one non-null argument it first passes
 * that string to setRefId on the context's mat object, then calls trackUpdate on it and returns
 * true. Any exception is logged and yields null instead.
 */
package com.pridanix;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class TrackUpdateFunction implements FREFunction
{
    public static final String NAME = "trackUpdate";

    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject result = null;

        try {
            Log.i("MobileAppTrackerANE", "Call trackUpdate");

            MATExtensionContext ctx = (MATExtensionContext) context;


            // A call with zero or several arguments, or with a null first argument, skips
            // setRefId, so whatever ref id mat already holds is used.
            if (args.length == 1) {
                FREObject refIdObj = args[0];

                if( refIdObj != null ) {
                    String refId = refIdObj.getAsString();
                    ctx.mat.setRefId(refId);
                }

            }

            ctx.mat.trackUpdate();

            result = FREObject.newObject(true);
        }
        catch ( Exception e ) {
            Log.d("MobileAppTrackerANE","ERROR: " + e);
            e.printStackTrace();
        }

        return result;
    }
}
