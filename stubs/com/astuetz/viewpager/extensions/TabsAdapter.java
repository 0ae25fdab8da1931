// Stand-in for android-viewpagerextensions (not served): gives the tab view for a page.
package com.astuetz.viewpager.extensions;

import android.view.View;

public interface TabsAdapter {
    View getView(int position);
}
