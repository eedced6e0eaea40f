// Stand-in for the technolifestyle "imageslider" library (not served by any registry), written from
// this app's calls: shows one FlipperView at a time and flips to the next every three seconds.
package technolifestyle.com.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

public class FlipperLayout extends ViewAnimator {
    private final Runnable flip = this::flipNext;

    public FlipperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    private void flipNext() {
        showNext();
        postDelayed(flip, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(flip, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    public void addFlipperView(FlipperView view) {
        addView(view);
    }

    public int getCurrentPagePosition() {
        return getDisplayedChild();
    }
}
