/*
 * Answers an ActionScript call by reading android.os.Build fields into a JSON object and returning
 * its text as a string, ignoring the arguments. Each field is stored under one of the key
 * constants below.
 */
package net.renroria.ane.DeviceInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class GetDeviceInfoFunction implements FREFunction {

    public static final String ANE_TAG = "AirDeviceInfoANE";

    /**
     * These strings are the key names in the returned JSON, so renaming one changes the name the
     * ActionScript side must read.
     */
    public static final String SDK_INT = "sdk-int";
    public static final String RELEASE = "release";
    public static final String BOARD = "board";
    public static final String BOOTLOADER = "bootloader";
    public static final String BRAND = "brand";
    public static final String DISPLAY = "display";
    public static final String HARDWARE = "hardware";
    public static final String HOST = "host";
    public static final String ID = "id";
    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String PRODUCT = "product";
    public static final String SERIAL = "serial";
    public static final String TAGS = "tags";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        JSONObject jsonObj = new JSONObject();
        try {
            // SDK_INT goes in as a JSON number, e.g. 30, while every other field goes in as a
            // string; org.json drops a key whose value is null rather than storing null.
            jsonObj.put(SDK_INT, android.os.Build.VERSION.SDK_INT);
            jsonObj.put(RELEASE, android.os.Build.VERSION.RELEASE);
            jsonObj.put(BOARD, android.os.Build.BOARD);
            jsonObj.put(BOOTLOADER, android.os.Build.BOOTLOADER);
            jsonObj.put(BRAND, android.os.Build.BRAND);
            jsonObj.put(DISPLAY, android.os.Build.DISPLAY);
            jsonObj.put(HARDWARE, android.os.Build.HARDWARE);
            jsonObj.put(HOST, android.os.Build.HOST);
            jsonObj.put(ID, android.os.Build.ID);
            jsonObj.put(MANUFACTURER, android.os.Build.MANUFACTURER);
            jsonObj.put(MODEL, android.os.Build.MODEL);
            jsonObj.put(PRODUCT, android.os.Build.PRODUCT);
            jsonObj.put(SERIAL, android.os.Build.SERIAL);
            jsonObj.put(TAGS, android.os.Build.TAGS);
        } catch (JSONException e) {
            AirDeviceInfoExtension.log("AirDeviceInfoANEDevice Info json creation failed");
        }
        // Stays null when newObject throws FREWrongThreadException, so a call off the runtime's
        // thread returns null to ActionScript.
        FREObject retVal = null;
        try {
            retVal = FREObject.newObject(jsonObj.toString());
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return retVal;
    }
}
