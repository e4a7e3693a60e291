/*
 * Ends a menu dismiss animation by detaching the menu view and reporting it hidden.
 */
package app.circlemenu;

import android.animation.Animator;

class MenuDismissListener extends MenuAnimatorListener {
    final CircleMenuView menuView;


    MenuDismissListener(CircleMenuView menu) {
        super(menu);
        menuView = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without a click listener, the menu stays attached.
        if (menuView.menuClickListener != null) {
            menuView.removeFromParent();
            menuView.menuClickListener.onMenuHidden();
        }
    }
}
