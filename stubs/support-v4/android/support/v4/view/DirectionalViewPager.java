/*
 * Stand-in for Jake Wharton's Android-DirectionalViewPager (android.support.v4.view.
 * DirectionalViewPager), which no registry serves in a version that fits support-v4 19.1.0.
 * This small replacement builds on support-v4's ViewPager and holds only what the app calls: the
 * app pages horizontally (orientation 0), which is ViewPager's own paging.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class DirectionalViewPager extends ViewPager {

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param orientation 0 (horizontal); vertical paging is not part of this stand-in
     */
    public void setOrientation(int orientation) {
        if (orientation != 0) {
            throw new UnsupportedOperationException("only horizontal paging is stood in for");
        }
    }
}
