/*
 * Wraps another LayoutInflater so that each layout inflated without a parent comes back inside a
 * DialogFrameLayout that carries the outside-touch listener. The inflation itself is done by the
 * wrapped inflater. cloneInContext keeps this wrapping and passes the same listener to the clone.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

/**
 * 全屏对话框用的 LayoutInflater：把对话框的内容放进 DialogFrameLayout，点内容之外会告知监听者。
 */
public class DialogLayoutInflater extends LayoutInflater {

    private final LayoutInflater mOriginal;
    private final DialogFrameLayout.OnTouchOutsideListener mListener;

    public DialogLayoutInflater(Context context, LayoutInflater original, DialogFrameLayout.OnTouchOutsideListener listener) {
        super(original, context);
        mOriginal = original;
        mListener = listener;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // The wrapped inflater is cloned as well, so its own settings follow into the new context,
        // and the listener carries over so the clones still wrap.
        return new DialogLayoutInflater(newContext, mOriginal.cloneInContext(newContext), mListener);
    }

    /** The dialog's root layout (inflated without a parent) is wrapped; any other goes as it is. */
    @Override
    public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
        View view = mOriginal.inflate(parser, root, attachToRoot);
        // When a parent is given, the view is returned as inflated, attached or not according to
        // attachToRoot.
        if (root != null) {
            return view;
        }
        DialogFrameLayout frame = new DialogFrameLayout(getContext(), mListener);
        // An inflated view with no parent normally has no layout params, so it then gets full
        // width and content height.
        frame.addView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }
}
