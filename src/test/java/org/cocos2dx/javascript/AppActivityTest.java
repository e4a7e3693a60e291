/*
 * Robolectric tests of AppActivity's static bridge methods, run against ECUnionSDK and ECAd, which
 * here log what they receive. The helpers read those messages back from ShadowLog by tag, so the
 * tests count a message or check the latest one. launch gives each test a fresh activity that has
 * gone through create, start and resume, so startup calls such as the first sign-in are already in
 * the log. Tests that turn on a static ECUnionSDK flag turn it off in a finally block so it cannot
 * carry into other tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Messages logged under one tag, oldest first.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts exact matches only, so a message with extra text is not counted.
     */
    private static int count(String tag, String msg) {
        int n = 0;
        for (String m : logs(tag)) {
            if (m.equals(msg)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The most recent message for the tag; throws if nothing was logged under it.
     */
    private static String last(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }


    @Test
    public void startShowsGlViewSignsInAndRunsLifecycle() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // launch has already signed in once, and ECUnionSDK here answers every sign-in with a
        // guest user.
        assertEquals(1, count("AppActivity", "login onSuccess "));
        assertEquals(activity, AppActivity.mGameMainActivity);
        // Runs the rest of the lifecycle through save, pause, stop and destroy, so each step must
        // complete without throwing.
        controller.saveInstanceState(new Bundle()).pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    /**
     * Calls a slot's visibility method six times and expects two of the calls to reach showAd and
     * one load for the position id. ECAd here loads inside showAd only when it is not ready, and
     * never clears ready for banner, feed or infeed ads. So a second load would have to come from
     * AppActivity itself. Hiding the slot must end with setVisibility(false).
     */
    private static void checkSlot(Consumer<Boolean> showForVisibility, Consumer<Boolean> setShow,
            String type, String posId) {
        for (int i = 0; i < 6; i++) {
            showForVisibility.accept(true);
        }
        assertEquals(2, count("ECAd", type + " show " + posId));
        assertEquals(1, count("ECAd", type + " load " + posId));
        setShow.accept(false);
        assertEquals(type + " hidden", last("ECAd"));
    }

    @Test
    public void slotsShowByVisibilityWithNewAdEveryFifthShow() {
        // The two feed slots share the type FEED but differ in position id, so their log counts
        // stay apart within this one test.
        checkSlot(AppActivity::showBannerAdForVisibility, AppActivity::setBannerShow, "BANNER", "100000925");
        checkSlot(AppActivity::showFeedAdForVisibility, AppActivity::setFeedShow, "FEED", "100000924");
        checkSlot(AppActivity::showFeedAdOneForVisibility, AppActivity::setFeedShowOne, "FEED", "100000995");
        checkSlot(AppActivity::showInfeedAdForVisibility, AppActivity::setInfeedShow, "INFEED", "");
    }

    @Test
    public void interstitialShowsAndCloses() {
        // ECAd here dismisses full-screen ads right after showing them, so one call logs both the
        // show and the dismiss callback.
        AppActivity.showInterstitialAd();
        assertEquals(1, count("AppActivity", "interstitial onAdShow"));
        assertEquals(1, count("AppActivity", "interstitial onAdDismissed"));
    }

    @Test
    public void rewardVideoLoadsThenRewardsClosesReloadsAndThrottles() throws InterruptedException {
        AppActivity.showRewardVideoAd();
        // Just after launch the test expects a "not ready" log and no show.
        assertEquals(1, count("AppActivity", "reward video ad is not ready"));
        assertEquals(0, count("ECAd", "REWARDVIDEO show 100000928"));

        // A real three-second wait, not looper time, so the test takes that long to run.
        Thread.sleep(3100);
        AppActivity.showRewardVideoAd();
        assertEquals(1, count("ECAd", "REWARDVIDEO show 100000928"));
        // Reward and close reach the game as script strings logged under the JavaScript bridge
        // tag; the ad is dismissed right after showing, and the last ad log must be a fresh load.
        assertEquals(1, count("Cocos2dxJavascriptJavaBridge", "g_RewardVideoAward();"));
        assertEquals(1, count("Cocos2dxJavascriptJavaBridge", "g_onRewardVideoClose();"));
        assertEquals("REWARDVIDEO load 100000928", last("ECAd"));

        AppActivity.showRewardVideoAd();
        // Called right after the close while the reloaded ad is ready, yet no second show is
        // expected, so AppActivity itself holds back a call that comes this soon.
        assertEquals(1, count("ECAd", "REWARDVIDEO show 100000928"));
    }

    @Test
    public void fullVideoShowsAndCallsCloseBack() {
        // Same flow as the reward video without a reward: the close callback reaches the script
        // and a reload follows.
        AppActivity.loadFullVideoAd();
        AppActivity.showFullVideoAd();
        assertEquals(1, count("ECAd", "FULLVIDEO show 100000923"));
        assertEquals(1, count("Cocos2dxJavascriptJavaBridge", "g_FullVideoAdClose();"));
        assertEquals("FULLVIDEO load 100000923", last("ECAd"));
    }

    @Test
    public void payIsUnpaidUnlessSetPaid() {
        // ECUnionSDK here answers every payment unpaid unless setPaid(true) is called; the success
        // message must carry a 22-digit cpOrderId and payCode test1.
        AppActivity.pay();
        assertEquals("pay onFailure errMsg=unpaid", last("AppActivity"));
        ECUnionSDK.setPaid(true);
        try {
            AppActivity.pay();
        } finally {
            ECUnionSDK.setPaid(false);
        }
        assertTrue(last("AppActivity"),
                last("AppActivity").matches("pay onSuccess PaymentResultInfo\\{cpOrderId=\\d{22}, payCode=test1}"));
    }

    @Test
    public void loginMissingOrdersAndSubscriptionsAreAnswered() {
        AppActivity.login();
        // Two successes, one from launch and one here; the last line is the user info, with a
        // 36-character random UUID as id and the name guest.
        assertEquals(2, count("AppActivity", "login onSuccess "));
        assertTrue(last("AppActivity").matches("UserInfo\\{userId=[0-9a-f-]{36}, userName=guest}"));
        AppActivity.checkMissingOrders();
        // ECUnionSDK here always fails this check; the two subscription queries get empty lists
        // and are checked only not to throw.
        assertEquals("checkMissingOrders onFailure errMsg=no missing orders", last("AppActivity"));
        AppActivity.querySubscriptionStatus();
        AppActivity.querySubscriptionRecords();
    }

    @Test
    public void eventsAndGameInfoReachTheSdk() {
        AppActivity.onEvent("level_start");
        AppActivity.onEventObject("level_end");
        AppActivity.onEventValue("coins", 5);
        AppActivity.clickGameView(2);
        AppActivity.jumpSpecialArea();
        AppActivity.reportUserGameInfoData();
        List<String> sdk = logs("ECUnionSDK");
        assertTrue(sdk.contains("onEvent level_start"));
        // onEventObject is expected to send a map with ss=1, and onEventValue an empty map with
        // the value 5.
        assertTrue(sdk.contains("onEventObject level_end {ss=1}"));
        assertTrue(sdk.contains("onEventValue coins {} 5"));
        assertTrue(sdk.contains("clickGameView 2"));
        assertTrue(sdk.contains("jumpSpecialArea"));
        // The game info goes as a map whose logged form must include a roleId entry.
        assertTrue(last("ECUnionSDK").startsWith("reportUserGameInfoData {"));
        assertTrue(last("ECUnionSDK").contains("roleId="));
    }

    @Test
    public void blockDialogOnlyWhenBlockIsOn() {
        // With the block flag off, AppActivity must not forward the call at all.
        AppActivity.showClDialog();
        assertEquals(0, count("ECUnionSDK", "showClDialog"));
        ECUnionSDK.setShowBlock(true);
        try {
            AppActivity.showClDialog();
        } finally {
            ECUnionSDK.setShowBlock(false);
        }
        assertEquals(1, count("ECUnionSDK", "showClDialog"));
    }

    @Test
    public void channelFlagIsZeroForThisPackage() {
        assertEquals(0, AppActivity.channelFlag());
    }

    @Test
    public void backKeyOpensQuitDialogAndCancelStays() {
        // The back key must be consumed and open the quit dialog. Cancel calls the listener's
        // onCancel, idling the main looper lets the dismissal run, and the activity must not be
        // finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void metaDataFromApplication() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "oppo");
        metaData.putString("blank", "");
        // Replaces the application meta-data held by the shadow package manager so the lookup sees
        // these values.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("oppo", AppActivity.getMetaDataFromApplication(activity, "channel", "def"));
        assertEquals("def", AppActivity.getMetaDataFromApplication(activity, "absent", "def"));
        // A blank value gives the default, just as a missing key does.
        assertEquals("def", AppActivity.getMetaDataFromApplication(activity, "blank", "def"));
        assertEquals("", AppActivity.getMetaDataFromApplication(activity, "", "def"));
    }
}
