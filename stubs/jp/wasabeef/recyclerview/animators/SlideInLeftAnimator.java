/*
 * Stand-in for the item animator of jp.wasabeef:recyclerview-animators: as SlideInRightAnimator,
 * but an added row slides in from the left edge.
 */
package jp.wasabeef.recyclerview.animators;

public class SlideInLeftAnimator extends SlideInRightAnimator {

    public SlideInLeftAnimator() {
        super(-1);
    }
}
