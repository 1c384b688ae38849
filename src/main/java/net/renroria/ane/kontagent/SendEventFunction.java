/*
 * Forwards an ActionScript event to the analytics library: the first argument names the event and
 * the second is JSON object text. "mtu" is sent as revenue tracking, and every other name as a
 * custom event whose parameters are the object's top-level values as strings. Each listed failure
 * type is caught, logged with its message through KontagentExtension.log and printed. After that,
 * as on success, "SendEvent end" is logged and null is returned.
 */
package net.renroria.ane.kontagent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.kontagent.Kontagent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class SendEventFunction implements FREFunction {
    public static final String ANE_TAG = "KontagentANE";

    /**
     * Converts a parsed value recursively: null stays null, a json-simple object becomes a string
     * map via toMap, an org.json array becomes a list via toList, and anything else is returned
     * unchanged.
     */
    private static Object fromJson(Object json) throws JSONException {
        if (json == null) {
            return null;
        } else if(json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if(json instanceof JSONArray) {
            return toList((JSONArray) json);
        }
        return json;
    }

    /**
     * Builds the list in index order, converting each element with fromJson, so nested arrays
     * become nested lists.
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for(int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    /**
     * Flattens one level only. Each value becomes its toString, so 5 becomes "5", null becomes
     * "null" and a nested object becomes its JSON text.
     */
    public static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keysIter = object.keySet().iterator();
        while(keysIter.hasNext()) {
            String key = keysIter.next();
            Object value = object.get(key);
            String string = String.valueOf(value);
            map.put(key, string);
            // Every pair is logged, so a large payload produces one log line and, with a live
            // context, one status event per key.
            KontagentExtension.log("Key : " + key + " Value : " + string);
        }
        return map;
    }

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            String event = args[0].getAsString();
            String payload = args[1].getAsString();

            JSONParser parser = new JSONParser();
            // Object text yields a json-simple JSONObject here; invalid text raises
            // ParseException, which is logged, and no event is sent.
            JSONObject json = (JSONObject) parser.parse(payload);

            KontagentExtension.log("EVENT NAME : " + event);


            // For "mtu", only "v" is used. It must read as an integer, so {"v":199} or {"v":"199"}
            // gives 199, while 1.5 or a missing "v" does not parse and is logged. An empty map is
            // sent with it.
            if(event.equals("mtu")) {
                KontagentExtension.log("MONETIZATION value : "+json.get("v"));
                Kontagent.revenueTracking(Integer.valueOf(String.valueOf(json.get("v"))), new HashMap<String, String>());
            } else {
                // Event names are passed on as given; only the exact, case-sensitive name "mtu"
                // takes the revenue path.
                Kontagent.customEvent(event, toMap(json));
            }
        } catch (ParseException e) {
            KontagentExtension.log("ParseException start" + e.getMessage());
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            KontagentExtension.log("FREInvalidObjectException start" + e.getMessage());
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            KontagentExtension.log("FREWrongThreadException start" + e.getMessage());
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            KontagentExtension.log("FRETypeMismatchException start" + e.getMessage());
            e.printStackTrace();
        } catch (JSONException e) {
            KontagentExtension.log("JSONException" + e.getMessage());
            e.printStackTrace();
        } catch (NumberFormatException e) {
            KontagentExtension.log("NumberFormatException " + e.getMessage());
            e.printStackTrace();
        }
        KontagentExtension.log("SendEvent end");
        return null;
    }
}
