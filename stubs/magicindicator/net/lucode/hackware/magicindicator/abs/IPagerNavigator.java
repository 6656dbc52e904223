/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator, which no registry
 * serves): what a MagicIndicator shows, told where its pager is.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
