// Stand-in for MagicIndicator (not served): blends two ARGB colours.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int a = blend((startValue >> 24) & 0xff, (endValue >> 24) & 0xff, fraction);
        int r = blend((startValue >> 16) & 0xff, (endValue >> 16) & 0xff, fraction);
        int g = blend((startValue >> 8) & 0xff, (endValue >> 8) & 0xff, fraction);
        int b = blend(startValue & 0xff, endValue & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int from, int to, float fraction) {
        return from + (int) ((to - from) * fraction);
    }
}
