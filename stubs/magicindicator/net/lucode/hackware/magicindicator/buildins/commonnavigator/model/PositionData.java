/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, which no registry
 * serves): where one title of a CommonNavigator lies, in the navigator's pixels.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width() {
        return right - left;
    }
}
