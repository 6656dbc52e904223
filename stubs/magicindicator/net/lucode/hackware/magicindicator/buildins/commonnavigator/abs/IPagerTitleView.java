/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, which no registry
 * serves): a title of a CommonNavigator (a View), told when its page is selected or left.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
