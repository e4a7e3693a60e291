/*
 * Adapts Animator.AnimatorListener so that subclasses only need to implement onAnimationEnd, since
 * the start, cancel and repeat callbacks do nothing.
 */
package app.circlemenu;

import android.animation.Animator;

abstract class MenuAnimatorListener implements Animator.AnimatorListener {

    /**
     * The menu argument is accepted but not stored.
     */
    MenuAnimatorListener(CircleMenuView menu) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
