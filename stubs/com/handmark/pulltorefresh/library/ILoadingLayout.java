// Stand-in for Android-PullToRefresh 2.1.x (not served as a jar): the texts and image of a pull header/footer.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Lacks the library's setTextTypeface method.
 */
public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
