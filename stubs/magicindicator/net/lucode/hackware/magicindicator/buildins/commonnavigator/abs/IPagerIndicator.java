/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, which no registry
 * serves): the mark drawn under a CommonNavigator's titles (a View). It is given where each title
 * lies and follows the pager's scrolling.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
