/*
 * Loads the dialog settings from a stored, encrypted string and answers other app-level questions:
 * meta-data values, the app label and whether the channel is special. loadConfig fetches the
 * string under the key built by buildKey(act, 1) and passes it through Ut.decry_RC4_string. It
 * then parses the result as JSON, scans data.q for the entry whose q1 equals TOOL_NAME, and
 * Base64-decodes that entry's q3 into the config object. The object is stored in cachedConfig. The
 * text and flag getters all go through loadConfig and return null or false when nothing could be
 * loaded.
 */
package com.ec.union.ecdialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogConfig {
    /**
     * Set only by a successful loadConfig and never cleared, so once filled every getter reuses
     * it; while it is null, each getter call repeats the full lookup and parse. Public static, so
     * it is shared by all callers.
     */
    public static JSONObject cachedConfig;
    
    /**
     * Returns null when no config is available; a loaded config that lacks the key yields an empty
     * string instead (org.json optString), so callers must handle both cases.
     */
    public static String getTitle(Activity act){
        JSONObject jsonObject = loadConfig(act);
        if(jsonObject!=null){
            return jsonObject.optString(DialogConstants.KEY_TITLE);
        }
        return null;
    }

    /**
     * With a context the package name and x are joined before hashing, e.g. package "a.b" and x=1
     * pass "a.b1" to Ut.getSHA; without one only "1" is passed, so the key no longer depends on
     * the app.
     */
    private static String buildKey(Context c,int x) {
        return c == null ? Ut.getSHA(String.valueOf(x)) : Ut.getSHA(c.getPackageName()+x);
    }

    /**
     * Numeric or boolean meta-data is turned into text with String.valueOf, e.g. an integer 1006
     * becomes "1006". A null context, an empty key, an absent entry or any exception during lookup
     * all return defValue unchanged.
     */
    public static String getMetaData(Context c,String key,String defValue){
        String v = defValue;
        if(c!=null &&!TextUtils.isEmpty(key) ){
            try {
                PackageManager packageManager = c.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo!=null){
                    Object metaDatObj =applicationInfo.metaData.get(key);
                    if (metaDatObj!=null){
                        if (metaDatObj instanceof String) {
                            v=(String)metaDatObj;
                        }else{
                            v = String.valueOf(metaDatObj);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }
    /**
     * True only when the string resource named by KEY_IAP_CHANNEL_ID exists and equals one of the
     * four CHANNEL_ID constants exactly; a null context or a missing resource gives false.
     */
    public static boolean isSpecialChannel(Context c){
        boolean flag = false;
        if(c!=null){
            int strid =Ut.getStringId(c, DialogConstants.KEY_IAP_CHANNEL_ID);
            // Ut.getStringId is treated as not finding the resource when it returns an id below 1;
            // only the log is written and the result stays false.
            if(strid <1){
                Ut.logE("strid is "+strid);
            }else{
                String channelId = c.getResources().getString(strid);
                if (DialogConstants.CHANNEL_ID_1006.equals(channelId)
                        || DialogConstants.CHANNEL_ID_1070.equals(channelId)
                        || DialogConstants.CHANNEL_ID_1007.equals(channelId)
                        || DialogConstants.CHANNEL_ID_1017.equals(channelId)) {
                    flag = true;
                }
            }
        }
        return flag;
    }
    public static String getSubTitle(Activity act){
        JSONObject jsonObject = loadConfig(act);
        if(jsonObject!=null){
            return jsonObject.optString(DialogConstants.KEY_SUB_TITLE);
        }
        return null;
    }
    /**
     * Uses the localized label resource when labelRes is positive, otherwise falls back to
     * ApplicationInfo.name. A failed package lookup returns null; the context must not be null.
     */
    public static String getAppName(Context context){
        String name = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            ApplicationInfo app = packageInfo.applicationInfo;
            int labelRes = app.labelRes;
            name = labelRes > 0 ? context.getResources().getString(
                    labelRes) : app.name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getContent(Activity act){
        JSONObject jsonObject = loadConfig(act);
        if(jsonObject!=null){
            return jsonObject.optString(DialogConstants.KEY_CONTENT);
        }
        return null;
    }

    public static String getConfirmText(Activity act){
        JSONObject jsonObject = loadConfig(act);
        if(jsonObject!=null){
            return jsonObject.optString(DialogConstants.KEY_CONFIRM_TEXT);
        }
        return null;
    }
    /**
     * False when no config loaded or the key is absent; optBoolean also accepts the string "true".
     */
    public static boolean isShowEntry(Activity act){
        JSONObject jsonObject = loadConfig(act);
        if(jsonObject!=null){
            return jsonObject.optBoolean(DialogConstants.KEY_IS_SHOW_ENTRY);
        }
        return false;
    }


    /**
     * The first call that succeeds fills cachedConfig. An empty stored string, no matching entry
     * or any parse failure returns null without caching, so the next call tries again.
     */
    private static JSONObject loadConfig(Activity act){
        try {
            if (cachedConfig != null) {
                return cachedConfig;
            }
            String json = Ut.getStringParam(act, Ut.deCode("BAEmBAYNAA=="),
                buildKey(act, 1), Ut.deCode(""), 1);
            // An empty or missing stored string skips parsing and falls through to return null.
            if (!(Ut.isStringEmpty(json))) {
                String jsonStr = Ut.decry_RC4_string(json);

                JSONObject jobj = new JSONObject(jsonStr);

                // The payload list sits two levels deep: the top-level object holds "data", which
                // holds the array "q".
                JSONObject jdata= jobj.optJSONObject(DialogConstants.KEY_DATA);

                JSONArray jsonArray = jdata.getJSONArray(DialogConstants.KEY_LIST);

                if (jsonArray != null && jsonArray.length() > 0) {
                    int length = jsonArray.length();
                    // The first entry whose q1 matches wins; any later entries with the same name
                    // are ignored.
                    for (int i = 0; i < length; i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        String jsonName = o.optString(DialogConstants.KEY_TOOL_NAME_FIELD);
                        if (DialogConstants.TOOL_NAME.equals(jsonName)) {
                            // q3 carries a Base64 text of a JSON object; the decoded bytes become
                            // a String in the platform default charset before parsing.
                            String data = new String(Base64.decode(o.optString(DialogConstants.KEY_TOOL_PAYLOAD_FIELD), Base64.DEFAULT));
                            cachedConfig = new JSONObject(data);
                            return cachedConfig;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in decoding or parsing, including a missing "data" object or "q"
            // array, is only logged; the method then returns null and leaves cachedConfig null.
            Ut.logD("param error");
        }
        return null;

    }
}
