/*
 * Hosts the Cocos2d-x game view and connects it to the ECUnionSDK advertising, payment, login and
 * analytics calls. onCreate stores the activity in the static mGameMainActivity, builds the seven
 * ECAd objects with their listeners, starts login and initializes SDKWrapper; the public static
 * methods then act on that one instance's ad fields and visibility flags. Visibility setters save
 * the requested state so an ad's onAdReady can apply it once loading finishes, while the reward
 * and full-screen video listeners reload after dismissal and post script callbacks to the GL
 * thread. Each lifecycle override forwards the event to SDKWrapper, ECUnionSDK and every non-null
 * ad.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = AppActivity.class.getSimpleName();

    /**
     * Ad handles stay null until initAd runs, which is why every static helper checks for null
     * before using one. feedAd and feedAd1 are both FEED ads but are shown with different ids and
     * have their own flags and counters.
     */
    private ECAd bannerAd;
    private ECAd interstitialAd;
    private ECAd feedAd;
    private ECAd feedAd1;
    private ECAd infeedAd;
    private ECAd rewardVideoAd;
    private ECAd fullVideoAd;

    /**
     * The last visibility requested for each ad. A setter writes it even when the ad is null, and
     * the ad's onAdReady reapplies it, so a request made before loading finished still takes
     * effect.
     */
    private boolean mBannerIsShow = false;
    private boolean mFeedIsShow = false;
    private boolean mFeedIsShow1 = false;
    private boolean mInfeedIsShow = false;

    /**
     * Counts of "visible" requests for each ad. The matching show method runs only when the count
     * before incrementing is a multiple of 5: on the 1st, 6th, 11th request, and so on.
     */
    private long mBannerShowNum = 0;
    private long mFeedShowNum = 0;
    private long mFeedShowNum1 = 0;
    private long mInfeedShowNum = 0;

    /**
     * Set in onCreate and read by every static helper. Only channelFlag checks it for null, so the
     * other helpers must run after onCreate.
     */
    public static AppActivity mGameMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be assigned before initAd and login, because login passes this static reference to
        // the SDK and the ad callbacks use it to reach the GL thread.
        mGameMainActivity = this;

        // The SDK is told about the main activity before any ad object is created or login is
        // requested.
        ECUnionSDK.onMainActivityCreate(this);
        initAd();
        login();
        SDKWrapper.getInstance().init(this);
    }

    /**
     * Creates each ad only while its field is null, so calling this again keeps the existing
     * objects and listeners. Nothing is loaded here: video ads load through loadRewardVideoAd and
     * loadFullVideoAd, when a show finds them not ready, or after each dismissal. Banner, feed and
     * infeed listeners apply their saved visibility flag in onAdReady.
     */
    public void initAd() {
        if (null == bannerAd) {
            bannerAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");

                    // Applies the visibility saved in mBannerIsShow. For example, if
                    // showBannerAdForVisibility(false) ran while the banner was still loading, the
                    // banner is hidden as soon as it becomes ready.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "banner onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        if (null == interstitialAd) {
            interstitialAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "interstitial onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if (null == rewardVideoAd) {
            rewardVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");

                    // Starts loading the next video with the same id that showRewardVideoAd uses,
                    // so a later show call can find isReady true.
                    if (rewardVideoAd != null) {
                        // 重新加载视频广告
                        rewardVideoAd.loadAd("100000928");
                    }

                    // The JavaScript engine is evaluated on the GL thread, so the close
                    // notification is posted there rather than run on the thread that delivered
                    // the SDK callback.
                    mGameMainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("g_onRewardVideoClose();");
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");

                    // The reward signal is separate from the close signal sent in onAdDismissed,
                    // so the script gets g_RewardVideoAward and g_onRewardVideoClose as two
                    // distinct calls.
                    mGameMainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("g_RewardVideoAward();");
                        }
                    });
                }
            }, ECAdType.REWARDVIDEO);
        }

        if (null == fullVideoAd) {
            fullVideoAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "fullVideo onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");

                    // Reloads with the id used by showFullVideoAd and loadFullVideoAd, then tells
                    // the script on the GL thread that the video closed.
                    if (fullVideoAd != null) {
                        // 重新加载视频广告
                        fullVideoAd.loadAd("100000923");
                    }

                    mGameMainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("g_FullVideoAdClose();");
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
        }

        if (null == feedAd) {
            feedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");

                    // Applies whatever visibility setFeedShow last recorded, even if it was set
                    // before this ad existed.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "feed onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }

        if (null == feedAd1) {
            // Second feed ad with its own flag mFeedIsShow1 and counter mFeedShowNum1, so it can
            // be shown and hidden independently of feedAd.
            feedAd1 = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");

                    // Uses setFeedShowOne, so readiness of this ad only affects feedAd1, not
                    // feedAd.
                    setFeedShowOne(mFeedIsShow1);
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "feed onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }


        if (null == infeedAd) {
            infeedAd = new ECAd(this, new IECAdListener() {
                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");

                    // Applies the infeed visibility that setInfeedShow recorded.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdFailed(ECAdError err) {
                    Log.i(TAG, "infeed onAdFailed: " + err.toString());
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                }

                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }
    }

    /**
     * Passes the integer straight to the SDK; this class only logs before forwarding it.
     */
    public static void clickGameView(int gameView) {
        Log.i(TAG, "---点击透视---->");
        ECUnionSDK.clickGameView(gameView);
    }

    /**
     * The dialog is requested only when the SDK reports isShowBlock as true; otherwise the call
     * does nothing.
     */
    public static void showClDialog(){
        if (ECUnionSDK.isShowBlock()) {
            ECUnionSDK.showClDialog();
        }
    }

    /**
     * Returns 1 when the package name ends with ".mi", 2 when it ends with ".nearme.gamecenter",
     * and 0 otherwise. For example, a package such as "com.example.game.mi" yields 1. It also
     * returns 0 if onCreate has not yet run.
     */
    public static int channelFlag(){
        if(mGameMainActivity != null){
            boolean package_mi = mGameMainActivity.getPackageName().endsWith(".mi");
            boolean package_oppo = mGameMainActivity.getPackageName().endsWith(".nearme.gamecenter");

            if (package_mi) {
                return 1;
            } else if (package_oppo) {
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Visibility is set first, so a hide request takes effect immediately and is not counted. On
     * show requests the counter goes 0, 1, 2, ...; showFeedAd runs when it is 0, 5, 10, so four of
     * every five show requests only make the existing ad visible.
     */
    public static void showFeedAdForVisibility(boolean visibility) {
        setFeedShow(visibility);

        if (visibility) {
            if (mGameMainActivity.mFeedShowNum % 5 == 0) {
                showFeedAd();
            }

            mGameMainActivity.mFeedShowNum++;
        }
    }

    /**
     * Same five-request cycle as showFeedAdForVisibility, but uses feedAd1 and its own counter, so
     * the two feed ads keep separate counts.
     */
    public static void showFeedAdOneForVisibility(boolean visibility) {
        setFeedShowOne(visibility);

        if (visibility) {
            if (mGameMainActivity.mFeedShowNum1 % 5 == 0) {
                showFeedAdOne();
            }

            mGameMainActivity.mFeedShowNum1++;
        }
    }


    /**
     * Shows the feed ad directly, without the counter or any readiness check.
     */
    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("100000924");
        }
    }

    public static void showFeedAdOne() {
        Log.i(TAG, "展示feed广告---->");
        if (mGameMainActivity.feedAd1 != null) {
            mGameMainActivity.feedAd1.showAd("100000995");
        }
    }

    /**
     * The flag is saved before the null check so onAdReady can apply it later if the ad is not
     * created yet.
     */
    public static void setFeedShow(boolean isShow) {
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            mGameMainActivity.feedAd.setVisibility(isShow);
        }
    }

    public static void setFeedShowOne(boolean isShow) {
        mGameMainActivity.mFeedIsShow1 = isShow;
        if (mGameMainActivity.feedAd1 != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            mGameMainActivity.feedAd1.setVisibility(isShow);
        }
    }

    /**
     * Time in milliseconds of the last accepted showFullVideoAd call; 0 means no call has been
     * accepted. It is static, so it is shared across activity instances.
     */
    private static long mFullVideoTime = 0;
    public static void loadFullVideoAd() {
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("100000923");
        }
    }

    /**
     * Calls that come within 3000 ms of the last accepted call return without doing anything. The
     * timestamp is updated before the readiness check, so a call that only starts a load also
     * blocks retries for 3 seconds. Example: accepted at 10000, then a call at 13000 is ignored
     * (difference 3000) and one at 13001 is accepted.
     */
    public static void showFullVideoAd() {
        long curTime = System.currentTimeMillis();
        if (0 != mFullVideoTime && (curTime - mFullVideoTime) <= 3000) {
            return;
        }
        mFullVideoTime = curTime;

        if (mGameMainActivity.fullVideoAd != null) {
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd("100000923");
            } else {
                Log.i(TAG, "full video ad is not ready");
                // When the video is not ready, this call only starts a load and shows nothing; the
                // caller has to call again after the throttle window.
                mGameMainActivity.fullVideoAd.loadAd("100000923");
            }
        }
    }

    /**
     * Last accepted showRewardVideoAd time, kept separately from the full-video timestamp, so the
     * two throttles do not affect each other.
     */
    private static long mRewardVideoTime = 0;
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("100000928");
        }
    }

    /**
     * Same 3000 ms throttle and load-if-not-ready behaviour as showFullVideoAd. The reward itself
     * is reported only through the listener's onAdReward, not by this method.
     */
    public static void showRewardVideoAd() {
        long curTime = System.currentTimeMillis();
        if (0 != mRewardVideoTime && (curTime - mRewardVideoTime) <= 3000) {
            return;
        }
        mRewardVideoTime = curTime;

        if (mGameMainActivity.rewardVideoAd != null) {
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("100000928");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                mGameMainActivity.rewardVideoAd.loadAd("100000928");
            }
        }
    }

    /**
     * No throttle or readiness check here; the request goes straight to the SDK.
     */
    public static void showInterstitialAd() {
        if (mGameMainActivity.interstitialAd != null) {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd.showAd("100000929");
        }
    }

    /**
     * Same pattern as the feed variant: set visibility, then call showBanner on the 1st, 6th, 11th
     * show request, using mBannerShowNum.
     */
    public static void showBannerAdForVisibility(boolean visibility) {
        setBannerShow(visibility);

        if (visibility) {
            if (mGameMainActivity.mBannerShowNum % 5 == 0) {
                showBanner();
            }

            mGameMainActivity.mBannerShowNum++;
        }
    }

    public static void showBanner() {
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("100000925");
        }
    }

    /**
     * The flag is saved even when bannerAd is null, so the banner listener's onAdReady can apply
     * it.
     */
    public static void setBannerShow(boolean isShow) {
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            mGameMainActivity.bannerAd.setVisibility(isShow);
        }
    }

    /**
     * Uses mInfeedShowNum for the same one-in-five show cycle as the banner and feed ads.
     */
    public static void showInfeedAdForVisibility(boolean visibility) {
        setInfeedShow(visibility);

        if (visibility) {
            if (mGameMainActivity.mInfeedShowNum % 5 == 0) {
                showInfeedAd();
            }

            mGameMainActivity.mInfeedShowNum++;
        }
    }

    public static void showInfeedAd() {
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "展示贴片广告---->");
            mGameMainActivity.infeedAd.showAd("");
        }
    }

    /**
     * Like the other setters, this records the requested state first so onAdReady can reapply it.
     */
    public static void setInfeedShow(boolean isShow) {
        mGameMainActivity.mInfeedIsShow = isShow;
        if (mGameMainActivity.infeedAd != null) {
            Log.i(TAG, "设置infeed广告Visibility：" + isShow);
            mGameMainActivity.infeedAd.setVisibility(isShow);
        }
    }

    /**
     * Builds a PayInfo with a new order id from getOrderIdByTime and the fixed pay code, then
     * hands it to the SDK. Success and failure are only logged, and cancel does nothing, so the
     * game is not told the outcome from here.
     */
    public static void pay() {
        PayInfo payInfo = new PayInfo();
        // 设置游戏方订单号
        payInfo.setCpOrderId(getOrderIdByTime());
        // 计费代码
        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Builds an id from the current local time formatted as yyyyMMddhhmmssSSS (17 characters)
     * followed by a 5-digit random suffix, giving 22 characters. For example, a random value of 42
     * becomes the suffix "00042".
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom secureRandom = new SecureRandom();
        // Java's % keeps the sign of the dividend, so this is in -99999..99999; negating the
        // negative values gives 0..99999, which always fits the %05d field.
        int randomNum = secureRandom.nextInt() % 100000;
        if (randomNum < 0)
            randomNum = -randomNum;
        return String.format("%s%05d", dateFormat.format(new Date()), randomNum);
    }

    /**
     * Asks the SDK for paid orders whose reward was not yet delivered. Each result is only logged
     * here.
     */
    public static void checkMissingOrders() {
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Called from onCreate right after initAd, so it depends on mGameMainActivity already being
     * set. On success, the user id and name are copied into locals that default to empty strings
     * when the SDK value is empty.
     */
    public static void login() {
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());

                    String playerId = "";
                    String playerName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        playerId = userInfo.getUserId();
                    }

                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        playerName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }


    public static void jumpSpecialArea() {
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * Reports a map with the eight fixed keys the SDK receives for role and progress data. Every
     * value is filled in as a constant here.
     */
    public static void reportUserGameInfoData() {

        Map<String, String> userGameInfo = new HashMap<>();
        userGameInfo.put("roleId", "");
        userGameInfo.put("roleName", "");
        userGameInfo.put("roleLevel", "");
        userGameInfo.put("areaId", "");
        userGameInfo.put("areaName", "");
        userGameInfo.put("chapter", "");
        userGameInfo.put("combatValue", "");
        userGameInfo.put("pointValue", "");

        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, userGameInfo);
    }

    public static void onEvent(String eventId) {
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * Sends the event with a one-entry map whose key "ss" is set to "1".
     */
    public static void onEventObject(String eventId) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, eventData);
    }

    /**
     * Sends the event with an empty attribute map plus the numeric value.
     */
    public static void onEventValue(String eventId, int value) {
        HashMap<String,String> eventData = new HashMap<>();
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, eventData, value);
    }


    /**
     * Skips a null list. For each subscription it reads the pay code, validity flag, purchase time
     * and expiration date.
     */
    public static void querySubscriptionStatus() {
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsInfoList) {
                if (subsInfoList != null) {
                    for (int i = 0; i < subsInfoList.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subsInfoList.get(i);
                        String itemSku = subscriptionInfo.getPayCode();
                        boolean validity = subscriptionInfo.isSubsValid();
                        long purchaseTime = subscriptionInfo.getPurchaseTime();
                        long expirationDate = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * Walks the returned records like querySubscriptionStatus, but does not read the validity
     * flag.
     */
    public static void querySubscriptionRecords() {
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subsInfoList) {
                if (subsInfoList != null) {
                    for (int i = 0; i < subsInfoList.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = subsInfoList.get(i);
                        String itemSku = subscriptionInfo.getPayCode();
                        long purchaseTime = subscriptionInfo.getPurchaseTime();
                        long expirationDate = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * Only the back key's ACTION_DOWN is handled here. It opens the SDK's quit flow and consumes
     * the event. The matching ACTION_UP and all other keys fall through to the framework. If the
     * user cancels, nothing happens and the game keeps running.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.i(TAG, "调用退出接口---->");
                ECUnionSDK.quit(this, new IECQuitResultListener() {
                    @Override
                    public void onQuit() {
                        // On confirmed quit, the activity is finished, then the process is killed
                        // and the VM exits, so no later lifecycle work can be counted on to run.
                        AppActivity.this.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Returning true keeps the framework from also handling this back press.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The framework's handling runs first; then the SDK receives the same request code and
        // arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns "" when the context is null, the key is empty, or an exception is thrown. That
     * includes a missing package and a null metaData bundle when the manifest declares no entries.
     * It returns defaultValue when the key is absent or maps to an empty string. Other values are
     * converted with String.valueOf, so an integer entry 5 becomes "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        String ret = "";

        if (context == null || TextUtils.isEmpty(key)) {
            return ret;
        }

        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (app != null) {
                Object value = app.metaData.get(key);
                // null or empty string values fall back to the default
                if (value != null && !(value instanceof String && ((String) value).isEmpty())) {
                    ret = String.valueOf(value);
                } else {
                    ret = defaultValue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil sizes: RGB565 color with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // The wrapper gets the view and activity before the view is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        // Order is framework, then SDKWrapper, then ECUnionSDK, then each non-null ad in the order
        // banner, interstitial, reward video, full video, feed, feedAd1, infeed. The other
        // forwarding overrides use the same ad order.
        super.onResume();
        SDKWrapper.getInstance().onResume();
        ECUnionSDK.onResume(this);

        if (null != bannerAd) {
            bannerAd.onResume();
        }

        if (null != interstitialAd) {
            interstitialAd.onResume();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onResume();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onResume();
        }

        if (null != feedAd) {
            feedAd.onResume();
        }

        if (null != feedAd1) {
            feedAd1.onResume();
        }

        if (null != infeedAd) {
            infeedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The framework pauses first, then the wrapper, the SDK and each ad, in the same order as
        // onResume.
        super.onPause();
        SDKWrapper.getInstance().onPause();
        ECUnionSDK.onPause(this);

        if (null != bannerAd) {
            bannerAd.onPause();
        }

        if (null != interstitialAd) {
            interstitialAd.onPause();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onPause();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onPause();
        }

        if (null != feedAd) {
            feedAd.onPause();
        }

        if (null != feedAd1) {
            feedAd1.onPause();
        }

        if (null != infeedAd) {
            infeedAd.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The SDK and every ad are destroyed before super.onDestroy, while the activity is still
        // intact. SDKWrapper is notified last.
        ECUnionSDK.onDestroy(this);

        if (null != bannerAd) {
            bannerAd.onDestroy();
        }

        if (null != interstitialAd) {
            interstitialAd.onDestroy();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onDestroy();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onDestroy();
        }

        if (null != feedAd) {
            feedAd.onDestroy();
        }

        if (null != feedAd1) {
            feedAd1.onDestroy();
        }

        if (null != infeedAd) {
            infeedAd.onDestroy();
        }

        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the framework, then SDKWrapper, then ECUnionSDK; the ad objects do
        // not receive it.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        ECUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // Ads receive the intent after the SDK, in the usual ad order.
        ECUnionSDK.onNewIntent(this, intent);

        if (null != bannerAd) {
            bannerAd.onNewIntent(intent);
        }

        if (null != interstitialAd) {
            interstitialAd.onNewIntent(intent);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onNewIntent(intent);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onNewIntent(intent);
        }

        if (null != feedAd) {
            feedAd.onNewIntent(intent);
        }

        if (null != feedAd1) {
            feedAd1.onNewIntent(intent);
        }

        if (null != infeedAd) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    protected void onRestart() {
        // Restart is forwarded in the same order as resume: framework, wrapper, SDK, then the ads.
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        ECUnionSDK.onRestart(this);

        if (null != bannerAd) {
            bannerAd.onRestart();
        }

        if (null != interstitialAd) {
            interstitialAd.onRestart();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onRestart();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onRestart();
        }

        if (null != feedAd) {
            feedAd.onRestart();
        }

        if (null != feedAd1) {
            feedAd1.onRestart();
        }

        if (null != infeedAd) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onStop() {
        // The framework stops first, then the wrapper, the SDK and each non-null ad.
        super.onStop();
        SDKWrapper.getInstance().onStop();
        ECUnionSDK.onStop(this);

        if (null != bannerAd) {
            bannerAd.onStop();
        }

        if (null != interstitialAd) {
            interstitialAd.onStop();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onStop();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onStop();
        }

        if (null != feedAd) {
            feedAd.onStop();
        }

        if (null != feedAd1) {
            feedAd1.onStop();
        }

        if (null != infeedAd) {
            infeedAd.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // The wrapper sees the back press before the framework's default handling runs.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The wrapper is notified before super; the SDK and the ads are notified after it.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onConfigurationChanged(this, newConfig);

        if (null != bannerAd) {
            bannerAd.onConfigurationChanged(newConfig);
        }

        if (null != interstitialAd) {
            interstitialAd.onConfigurationChanged(newConfig);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }

        if (null != feedAd) {
            feedAd.onConfigurationChanged(newConfig);
        }

        if (null != feedAd1) {
            feedAd1.onConfigurationChanged(newConfig);
        }

        if (null != infeedAd) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The wrapper reads the bundle before the framework restores view state; ECUnionSDK and
        // the ads get no restore call here.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper writes first, then the framework, then each ad adds to the same bundle.
        // ECUnionSDK is not given this event.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

        if (null != bannerAd) {
            bannerAd.onSaveInstanceState(outState);
        }

        if (null != interstitialAd) {
            interstitialAd.onSaveInstanceState(outState);
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onSaveInstanceState(outState);
        }

        if (null != fullVideoAd) {
            fullVideoAd.onSaveInstanceState(outState);
        }

        if (null != feedAd) {
            feedAd.onSaveInstanceState(outState);
        }

        if (null != feedAd1) {
            feedAd1.onSaveInstanceState(outState);
        }

        if (null != infeedAd) {
            infeedAd.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        // The wrapper starts before super.onStart, while the SDK and the ads start after it.
        SDKWrapper.getInstance().onStart();
        super.onStart();
        ECUnionSDK.onStart(this);

        if (null != bannerAd) {
            bannerAd.onStart();
        }

        if (null != interstitialAd) {
            interstitialAd.onStart();
        }

        if (null != rewardVideoAd) {
            rewardVideoAd.onStart();
        }

        if (null != fullVideoAd) {
            fullVideoAd.onStart();
        }

        if (null != feedAd) {
            feedAd.onStart();
        }

        if (null != feedAd1) {
            feedAd1.onStart();
        }

        if (null != infeedAd) {
            infeedAd.onStart();
        }
    }

}
