/*
 * Stand-in for wx WheelView's ArrayWheelAdapter (com.wx.wheelview), which no registry serves: shows
 * each item of a WheelView as its text (toString()).
 */
package com.wx.wheelview.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    public ArrayWheelAdapter(Context context) {
    }

    /** The text of an item. */
    public String getText(T item) {
        return item == null ? "" : item.toString();
    }
}
