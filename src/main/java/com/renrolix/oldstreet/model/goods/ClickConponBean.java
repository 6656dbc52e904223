/*
 * Public title and id strings; callers read fields directly, without accessors.
 */
package com.renrolix.oldstreet.model.goods;

public class ClickConponBean {
	public String title;
	public String id;
}
