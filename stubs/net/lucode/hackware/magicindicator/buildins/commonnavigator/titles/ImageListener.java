// Stand-in for MagicIndicator (not served, app's modified copy): told when an image title is selected or deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

public interface ImageListener {
    void onSelect(int position);

    void onDeselected(int position);
}
