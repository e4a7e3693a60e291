/*
 * Runs the notice UI through ECNoticeUtil on the Looper it is given, chosen by message code: 1
 * shows the dialog, 2 the menu and 4 the age tips. Every value shown is read from Entry's static
 * fields when the message is handled, not when it was sent. If Entry.activity is still null, the
 * handler sends code 3 with the original code in arg1. Code 3 sends that code again after 500 ms,
 * so the request keeps repeating until an activity is set. Exceptions from ECNoticeUtil are
 * printed and dropped.
 */
package com.ec.union.ecdialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.recy.ecsic.ECNoticeUtil;

final class DialogMessageHandler extends Handler {

    /**
     * The looper decides which thread runs handleMessage; since the ECNoticeUtil calls build UI,
     * it should be the main looper.
     */
    DialogMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Shows the notice dialog with the title, subtitle, content and confirm text currently
            // held by Entry.
            case 1:
                try {
                    // no activity yet: retry later
                    if (Entry.activity == null) {
                        // The retry goes through Entry.handler rather than this instance, so it is
                        // handled by whichever handler Entry currently holds.
                        Message m = new Message();
                        m.arg1 = 1;
                        m.what = 3;
                        Entry.handler.sendMessage(m);
                        break;
                    }
                    ECNoticeUtil.showDialog(Entry.activity, Entry.dialogTitle, Entry.dialogSubTitle, Entry.dialogContent,false, false, Entry.dialogConfirmText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (Entry.activity == null) {
                        Message m = new Message();
                        m.arg1 = 2;
                        m.what = 3;
                        Entry.handler.sendMessage(m);
                        break;
                    }
                    ECNoticeUtil.showMenu(Entry.activity, Entry.menuExpanded, Entry.showItemAd,
                            Entry.showItemPrivacy, Entry.showItemMore, Entry.dialogTitle, Entry.dialogSubTitle, Entry.dialogContent,
                            Entry.dialogConfirmText, Entry.itemAdPosId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Trace: what=3 with arg1=2 sends an empty message what=2 after 500 ms, which runs the
            // activity check in case 2 again.
            case 3:
                // re-post the original message type after a short delay
                Entry.handler.sendEmptyMessageDelayed(msg.arg1, 500);
                break;
            // Title and close text come from constants; only the player age and content come from
            // Entry.
            case 4:
                try {
                    if (Entry.activity == null) {
                        Message m = new Message();
                        m.arg1 = 4;
                        m.what = 3;
                        Entry.handler.sendMessage(m);
                        break;
                    }
                    ECNoticeUtil.showAgeTips(Entry.activity, Entry.playerAge, 
                            DialogConstants.TITLE_AGE_TIPS, Entry.ageContent, DialogConstants.TEXT_CLOSE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
