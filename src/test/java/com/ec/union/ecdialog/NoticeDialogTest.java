/*
 * Robolectric tests of the notice module that starts when AppActivity launches. Each test stores a
 * config in the encrypted form the module reads from SharedPreferences and launches AppActivity.
 * It then checks the latest AlertDialog (title, message and button) or the CircleMenuView added to
 * the content view. The parsed config is cached in the static DialogConfig.cachedConfig, so
 * forgetConfig clears it before each test to keep one test's config out of the next.
 */
package com.ec.union.ecdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.Ut;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.circlemenu.CircleMenuView;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Before
    public void forgetConfig() {
        DialogConfig.cachedConfig = null;
    }

    /** Stores the module's config as the SDK does: see README. */
    private static void storeConfig(JSONObject moduleConfig) throws Exception {
        // Builds the wrapper the module unpacks: the module JSON, Base64-encoded, goes into q3 of
        // an entry whose q1 names ECDialogTool, inside data.q. The whole wrapper is then
        // RC4-encrypted with the key Ut.decry_RC4_string uses and Base64-encoded before it is
        // stored.
        JSONObject tool = new JSONObject()
                .put("q1", "ECDialogTool")
                .put("q3", Base64.encodeToString(moduleConfig.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        JSONObject online = new JSONObject().put("data", new JSONObject().put("q", new JSONArray().put(tool)));
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("ecunionsdk".getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
        storeRaw(Base64.encodeToString(rc4.doFinal(online.toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
    }

    private static void storeRaw(String value) {
        Context context = RuntimeEnvironment.getApplication();
        // The preference file name comes from Ut.deCode of a fixed literal, and the key is the
        // Ut.getSHA hex digest of the package name followed by "1"; commit writes synchronously,
        // so the value is present before the next launch.
        context.getSharedPreferences(Ut.deCode("BAEmBAYNAA=="), Context.MODE_PRIVATE).edit()
                .putString(Ut.getSHA(context.getPackageName() + "1"), value).commit();
    }

    /**
     * Notice fields shared by the tests; each test adds the flags that choose what appears, such
     * as is_show_entry or is_show_menu.
     */
    private static JSONObject notice() throws Exception {
        return new JSONObject()
                .put("title", "公告")
                .put("sub_title", "示例游戏")
                .put("content", "<p>欢迎</p>")
                .put("confirm_text", "好的");
    }

    private static AppActivity launch() {
        // setup() takes the activity through create, start and resume, so anything shown at start
        // is already showing when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String message(AlertDialog dialog) {
        // Reads the message through the shadow, which holds the text the dialog was given.
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Looks only at direct children of the content view; null means no menu was added.
     */
    private static CircleMenuView findMenu(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CircleMenuView) {
                return (CircleMenuView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void noticeDialogShowsTheStoredConfig() throws Exception {
        // With is_show_entry the notice shows at launch; the message is expected to be sub_title
        // and content joined by a newline, with the paragraph tags of content removed.
        storeConfig(notice().put("is_show_entry", true));
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("公告", shadowOf(dialog).getTitle().toString());
        assertEquals("示例游戏\n欢迎", message(dialog).trim());
        assertEquals("好的", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void menuPrivacyItemOpensTheNoticeDialog() throws Exception {
        // Without is_show_entry no dialog shows at launch; the menu holds the ad and privacy
        // items, and the tap at 1.5 cells hits the second one, which must open the notice.
        storeConfig(notice().put("is_show_menu", true).put("is_show_item_ad", true)
                .put("is_show_item_priv", true).put("item_ad_posid", "100000930"));
        AppActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        CircleMenuView menu = findMenu(activity);
        menu.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        // Unrounded here, unlike CircleMenuViewTest; a tap at the middle of the cell lies inside
        // it either way.
        float itemSize = 50 * activity.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, itemSize * 1.5f, itemSize / 2, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("公告", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void ageTipsFillInTheAge() throws Exception {
        // A config with only age-tip fields: the dialog takes the age-tips title, and the
        // player_age value fills the age into the first line of the message.
        storeConfig(new JSONObject().put("is_show_agetips", true).put("player_age", "12"));
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(DialogConstants.TITLE_AGE_TIPS, shadowOf(dialog).getTitle().toString());
        assertTrue(message(dialog).startsWith("1.本游戏适用于年满12周岁及以上的用户"));
    }

    @Test
    public void noConfigOrUndecryptableConfigShowsNothing() {
        AppActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(findMenu(activity));

        // A value that decodes as Base64 but is not the encrypted config must show nothing and
        // leave cachedConfig null, so a failed parse is not cached.
        storeRaw(Base64.encodeToString("not the config".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(findMenu(activity));
        assertNull(DialogConfig.cachedConfig);
    }

    @Test
    public void noticeWaitsForAnActivity() throws Exception {
        storeConfig(notice().put("is_show_entry", true));
        AppActivity activity = launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // With Entry.activity cleared, message 1 to Entry.handler must not open a new dialog
        // during 1000 ms of looper time. Once the activity is back, a new notice must appear
        // within 500 ms more, so the handler is expected to keep waiting for an activity rather
        // than give up.
        Entry.activity = null;
        Entry.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        Entry.activity = activity;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("公告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void channelAppNameAndMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        // The test application counts as a special channel while a null context does not; a
        // missing meta-data key gives the default passed in.
        assertTrue(DialogConfig.isSpecialChannel(context));
        assertFalse(DialogConfig.isSpecialChannel(null));
        assertEquals("Game", DialogConfig.getAppName(context));
        assertEquals("def", DialogConfig.getMetaData(context, "absent", "def"));
    }
}
