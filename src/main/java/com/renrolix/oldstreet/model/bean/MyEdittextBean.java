/*
 * Pairs an EditText with an int type tag in one mutable holder.
 */
package com.renrolix.oldstreet.model.bean;

import android.widget.EditText;

public class MyEdittextBean {
    public EditText mEditText;
    public int type;
}
