package com.ixberix.qidian.widget.floatbutton;

/**
 * MagnetView 的点击回调：拖动后松手不算点击，只有短按才回调
 */
public interface MagnetViewListener {

    void onClick(MagnetView magnetView);
}
