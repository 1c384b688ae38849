/*
 * Starts an analytics session from three ActionScript arguments: key, debug flag and app version.
 * The device's ANDROID_ID is hashed with MD5 and reduced to a decimal number that is passed as the
 * session's device id; without an ANDROID_ID the session starts without one. After the session
 * starts, the version is sent as device information under "v_maj". A closing log line is written
 * whether or not these steps succeeded.
 */
package net.renroria.ane.kontagent;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.kontagent.Kontagent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class InitFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        Log.d("KontagentANE", "Initialize");

        try {
            // The argument order is fixed; if any of the three conversions fails, control jumps to
            // the catch blocks, so no session is started.
            String key = args[0].getAsString();
            Boolean debug = args[1].getAsBool();
            String appversion = args[2].getAsString();
            String androidId = Settings.Secure.getString(context.getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
            if(androidId != null){
                MessageDigest md;
                try {
                    md = MessageDigest.getInstance("MD5");
                    byte[] bytes = androidId.getBytes();
                    md.reset();
                    md.update(bytes);
                    byte[] digestBytes = md.digest();
                    StringBuffer hexString = new StringBuffer();
                    for (int i=0;i<digestBytes.length;i++) {
                        hexString.append(Integer.toHexString(0xFF & digestBytes[i]));
                    }
                    // The digest is read as a positive 128-bit number and printed in hex without
                    // leading zeros; its first 15 hex digits (60 bits) always fit in a long, so
                    // e.g. "fffffffffffffff" parses to 1152921504606846975.
                    BigInteger big = new BigInteger(1,digestBytes);
                    String hashtext = big.toString(16);
                    String id15 = hashtext.substring(0,15);
                    androidId = String.valueOf(Long.parseLong(id15, 16));
                } catch (NoSuchAlgorithmException e) {e.printStackTrace();}
            }
            if(androidId != null){
                // A debug value of true selects the "test" mode; false selects "production".
                Kontagent.startSession(key, context.getActivity().getApplicationContext(), debug ? "test" : "production", androidId);
            }else{
                Kontagent.startSession(key, context.getActivity().getApplicationContext(), debug ? "test" : "production");
            }
            Map<String,String> appv = new HashMap<String,String>();
            appv.put("v_maj",appversion);
            Kontagent.sendDeviceInformation(appv);
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        KontagentExtension.log("InitFunction end");
        return null;
    }
}
