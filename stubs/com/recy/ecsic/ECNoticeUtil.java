// Working replacement of the notice jar's ECNoticeUtil: the notice dialog, the age tips and the
// floating menu (an app.circlemenu menu) that the notice module shows.
package com.recy.ecsic;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ec.union.ecu.pub.ECUnionSDK;

import app.circlemenu.CircleMenuBuilder;
import app.circlemenu.CircleMenuView;
import app.circlemenu.MenuItem;
import app.circlemenu.OnMenuClickListener;

public class ECNoticeUtil {
    private static final String TAG = "ECNoticeUtil";
    private static final String ITEM_AD = "广告";
    private static final String ITEM_PRIVACY = "隐私政策";
    private static final String ITEM_MORE = "更多游戏";

    /** The two flags are the notice jar's own; this replacement does not use them. */
    public static void showDialog(Activity activity, String title, String subTitle, String content,
            boolean flag1, boolean flag2, String confirmText) {
        show(activity, title, TextUtils.concat(subTitle, "\n", Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)),
                confirmText);
    }

    public static void showAgeTips(Activity activity, String age, String title, String content, String closeText) {
        show(activity, title, Html.fromHtml(content.replace("@age", age), Html.FROM_HTML_MODE_LEGACY), closeText);
    }

    private static void show(Activity activity, String title, CharSequence message, String buttonText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }

    /** {@code expanded} is the notice jar's own; this replacement does not use it. */
    public static void showMenu(final Activity activity, boolean expanded, boolean showAd, boolean showPrivacy,
            boolean showMore, final String title, final String subTitle, final String content,
            final String confirmText, final String adPosId) {
        CircleMenuBuilder builder = new CircleMenuBuilder(activity);
        if (showAd) {
            builder.addItem(newItem(activity, ITEM_AD, 0xffe53935));
        }
        if (showPrivacy) {
            builder.addItem(newItem(activity, ITEM_PRIVACY, 0xff1e88e5));
        }
        if (showMore) {
            builder.addItem(newItem(activity, ITEM_MORE, 0xff43a047));
        }
        CircleMenuView menu = builder.build();
        menu.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuHidden() {
                Log.i(TAG, "menu hidden");
            }

            @Override
            public void onItemClick(int index, String itemTitle) {
                if (ITEM_PRIVACY.equals(itemTitle)) {
                    showDialog(activity, title, subTitle, content, false, false, confirmText);
                } else if (ITEM_MORE.equals(itemTitle)) {
                    ECUnionSDK.jumpSpecialArea(activity);
                } else {
                    Log.i(TAG, "ad item " + adPosId);
                }
            }
        });
        activity.addContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Each item's icon is a solid square of its own colour, at the 25dp that the menu draws icons at. */
    private static MenuItem newItem(Activity activity, String title, int color) {
        int size = (int) (25 * activity.getResources().getDisplayMetrics().density + 0.5f);
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        return new MenuItem(icon, title);
    }
}
