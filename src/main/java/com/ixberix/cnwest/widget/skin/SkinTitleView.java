/*
 * Adds a weight change on top of the library title view's selection callbacks: as the page
 * changes, the navigator calls onSelected and onDeselected, and this class swaps the typeface
 * after the superclass has run.
 */
package com.ixberix.cnwest.widget.skin;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title of the skinned tab strips. The caller picks the normal and selected colours for the
 * current day/night mode; the selected title is drawn bold, the others in the normal weight.
 */
public class SkinTitleView extends ColorTransitionPagerTitleView {

    public SkinTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
