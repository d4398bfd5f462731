/*
 * Stand-in for the item animator of jp.wasabeef:recyclerview-animators (only its AndroidX line is
 * served, and this app uses the support library): the default animations, except that an added
 * row slides in from the right edge.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInRightAnimator extends DefaultItemAnimator {

    private final int side;

    public SlideInRightAnimator() {
        this(1);
    }

    SlideInRightAnimator(int side) {
        this.side = side;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        view.animate().cancel();
        view.setTranslationX(side * view.getRootView().getWidth());
        // Starts the slide at once and returns false. The library's animator queues the add for
        // runPendingAnimations and returns true.
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.animate().setListener(null);
                view.setTranslationX(0);
                dispatchAddFinished(holder);
            }
        }).start();
        return false;
    }
}
