/*
 * Stand-in for the youth banner's OnBannerClickListener (com.youth.banner), which no registry
 * serves: told which page of a Banner was tapped, counted from 1.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
