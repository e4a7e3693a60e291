/*
 * Sets up the dialog entry point for an activity and holds its settings in static fields that stay
 * readable after init returns. init stores the activity, builds a handler on the main looper and
 * stops if a required class cannot be loaded. It then reads the dialog texts from DialogConfig and
 * posts message 1 when the entry should show. Finally it reads the cached JSON config and posts
 * messages 2 and 4 for the menu and the age tips.
 */
package com.ec.union.ecdialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONObject;

public class Entry {
    public static Activity activity;
    public static Handler handler;

    public static String dialogTitle;
    public static String dialogSubTitle;
    public static String dialogContent;
    public static String dialogConfirmText;

    public static boolean menuExpanded;
    public static boolean showItemAd;
    public static boolean showItemPrivacy;
    public static boolean showItemMore;
    public static String itemAdPosId;

    public static String playerAge;
    public static String ageContent;

    public static void init(Activity act) {
        activity = act;
        // The handler is given the main looper, so messages sent here are queued to the main
        // thread whatever thread calls init.
        handler = new DialogMessageHandler(Looper.getMainLooper());
        try {
            // If this class is missing, init returns right after logging. activity and handler are
            // already set, but no text is read and no message is sent.
            Class.forName(DialogConstants.NOTICE_UTIL_CLASS);
        } catch (ClassNotFoundException e) {
            Ut.logE(DialogConstants.MSG_MAIN_CLASS_NOT_FOUND);
            return;
        }

        dialogTitle = DialogConfig.getTitle(act);
        dialogSubTitle = DialogConfig.getSubTitle(act);
        dialogContent = DialogConfig.getContent(act);
        dialogConfirmText = DialogConfig.getConfirmText(act);
        if (DialogConfig.isShowEntry(act)) {
            handler.sendEmptyMessage(1);
        }

        // A null cached config ends init here, after message 1 may already have been sent.
        JSONObject config = DialogConfig.cachedConfig;
        if (config == null) {
            return;
        }
        // optBoolean gives false for an absent key, so these fields change only when the flag is
        // present and true. Otherwise they keep their earlier values.
        if (config.optBoolean(DialogConstants.KEY_IS_SHOW_MENU)) {
            menuExpanded = config.optBoolean(DialogConstants.KEY_IS_MENU_EXP);
            showItemAd = config.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_AD);
            showItemPrivacy = config.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_PRIV);
            showItemMore = config.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_MORE);
            itemAdPosId = config.optString(DialogConstants.KEY_ITEM_AD_POSID);
            handler.sendEmptyMessage(2);
        }
        if (config.optBoolean(DialogConstants.KEY_SHOW_AGE_TIPS)) {
            playerAge = config.optString(DialogConstants.KEY_PLAYER_AGE);
            // The two-argument optString falls back to AGE_TIPS_CONTENT when the key is absent.
            ageContent = config.optString(DialogConstants.KEY_AGE_CONTENT, DialogConstants.AGE_TIPS_CONTENT);
            handler.sendEmptyMessage(4);
        }
    }
}
