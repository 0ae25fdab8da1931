package net.obvitra.common.widget.flipview;

/**
 * 翻过第一页或最后一页时的效果
 */
public enum OverFlipMode {
    /**
     * 页面不动，只回调 OnOverFlipListener
     */
    GLOW,
    /**
     * 页面随手指移动一段（阻尼），松手后弹回
     */
    RUBBER_BAND
}
