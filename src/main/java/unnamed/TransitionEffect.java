package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Item animations of JazzyHelper. initView puts an item entering the screen into its start state;
 * setupAnimation sets where the animator takes it. scrollDirection is 1 for an item entering at
 * the bottom, -1 at the top. JazzyHelper.setTransitionEffect(int) takes the ordinal.
 */
public enum TransitionEffect {
    // 无动画
    STANDARD,
    // 淡入
    FADE {
        @Override
        public void initView(View item, int position, int scrollDirection) {
            item.setAlpha(0f);
        }

        @Override
        public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
            animator.alpha(1f);
        }
    },
    // 从小放大
    GROW {
        @Override
        public void initView(View item, int position, int scrollDirection) {
            item.setPivotX(item.getWidth() / 2f);
            item.setPivotY(item.getHeight() / 2f);
            item.setScaleX(0.01f);
            item.setScaleY(0.01f);
        }

        @Override
        public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
            animator.scaleX(1f).scaleY(1f);
        }
    },
    // 沿滚动方向滑入
    SLIDE_IN {
        @Override
        public void initView(View item, int position, int scrollDirection) {
            item.setTranslationY(item.getHeight() / 2f * scrollDirection);
        }

        @Override
        public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
            animator.translationY(0f);
        }
    };

    public void initView(View item, int position, int scrollDirection) {
    }

    public void setupAnimation(View item, int position, int scrollDirection, ViewPropertyAnimator animator) {
    }
}
