/*
 * Stores and reads single values in the private "share_date" preferences file. The choice of typed
 * put or get call depends on the runtime class simple name of the value or the default. setParam
 * saves with a synchronous commit. listToStr and strTolist turn a string list into and back from
 * the bracketed form produced by List.toString().
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedPreferencesUtils {
	// 文件名，用来存放SharedPreferences文件
	private static final String FILE_NAME = "share_date";

	// 保存数据方法
	public static void setParam(Context context, String key, Object object) {
		// A null object throws NullPointerException here. A type other than the five handled below
		// writes nothing, though commit() still runs.
		String type = object.getClass().getSimpleName();// 判断数据类型
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}

		// commit() writes to disk before returning, unlike apply() in PreferenceUtil.
		editor.commit();
	}

	// 读取数据的方法
	public static Object getParam(Context context, String key,
								  Object defaultObject) {
		// The default's type selects the getter, so reading a key stored as a String with an
		// Integer default throws ClassCastException. Unsupported default types return null.
		String type = defaultObject.getClass().getSimpleName();// 判断数据类型
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	// 将List转换为字符串
	public static String listToStr(List<String> list) {
		// Produces the form "[a, b]", with ", " between elements.
		return list.toString();
	}

	// 将字符串转换为List
	public static List<String> strTolist(String str) {
		String tmpstr = str;
		// str must not be empty, because substring(0, 1) on "" throws. Example: "[a, b]" gives
		// ["a", "b"]. listToStr joins with ", ", so the single space after each comma is dropped.
		// "[]" gives an empty list.
		if (tmpstr.substring(0, 1).equals("[")) {
			tmpstr = tmpstr.substring(1, tmpstr.length());
		}
		if (tmpstr.substring(tmpstr.length() - 1, tmpstr.length()).equals("]")) {
			tmpstr = tmpstr.substring(0, tmpstr.length() - 1);
		}
		List<String> list = new ArrayList<String>();
		if (tmpstr.length() == 0) {
			return list;
		}
		// Arrays.asList returns a fixed-size list, so add or remove throw
		// UnsupportedOperationException. An element that itself contains ", " is split, so ["a,
		// b"] comes back as ["a", "b"].
		list = Arrays.asList(tmpstr.split(", ?"));
		return list;
	}

}
