/*
 * Reads SIM and network details from the TelephonyManager system service. readSIMCard reduces the
 * SIM state to one ready or not-ready flag. readSIMCardToastStr joins eight values into one
 * '@'-separated string in a fixed order: state label, serial number, SIM operator code, SIM
 * operator name, country ISO, network operator, network operator name and network type. When a
 * value is null, empty or zero, a Chinese placeholder message takes its place in the string.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取SIM卡的相关信息
 *
 */
public class ReadSimStatusUtils {
	/**
	 * 判断SIM卡是否就绪
	 * @param context
	 */
	public static boolean readSIMCard(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 读取SIM卡信息，返回String，便于显示Toast
	 */
	public static String readSIMCardToastStr(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Collects the fields in order, with '@' written before every field after the state label.
		StringBuffer sb = new StringBuffer();
		// A state not matched by any case appends nothing, so the result then starts directly with
		// "@".
		switch (tm.getSimState()) { //getSimState()取得sim的状态 有下面6中状态
			case TelephonyManager.SIM_STATE_ABSENT:
				sb.append("无卡");
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				sb.append("未知状态");
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				sb.append("需要NetworkPIN解锁");
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				sb.append("需要PIN解锁");
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				sb.append("需要PUK解锁");
				break;
			case TelephonyManager.SIM_STATE_READY:
				sb.append("良好");
				break;
		}

		// SIM卡序列号
		if (tm.getSimSerialNumber() != null) {
			// getSimSerialNumber() is called twice, once for the null test and once for the value.
			sb.append("@"+tm.getSimSerialNumber().toString());
		}else{
			sb.append("@无法取得SIM卡号");
		}

		// SIM卡供货商代码
		if (tm.getSimOperator().equals("")) {
			sb.append("@无法取得供货商代码");
		}else{
			sb.append("@"+tm.getSimOperator().toString());
		}

		// 获得SIM卡运营商名称
		if (tm.getSimOperatorName().equals("")) {
			sb.append("@无法取得供货商");
		}else{
			sb.append("@"+tm.getSimOperatorName().toString());
		}

		// An empty country code is replaced by a placeholder, in the same way as the operator
		// fields above.
		if ((tm.getSimCountryIso()).equals("")) {
			sb.append("@无法取得国籍");
		}else{
			sb.append("@"+tm.getSimCountryIso().toString());
		}

		// 网络运营商
		if ((tm.getNetworkOperator()).equals("")) {
			sb.append("@无法取得网络运营商");
		}else{
			sb.append("@"+tm.getNetworkOperator());
		}

		// 网络运营商名称
		if ((tm.getNetworkOperatorName()).equals("")) {
			sb.append("@无法取得网络运营商名称");
		}else{
			sb.append("@"+tm.getNetworkOperatorName());
		}

		// 获得网络类型
		if (tm.getNetworkType() == 0) {
			// Zero is TelephonyManager.NETWORK_TYPE_UNKNOWN. Any other type is appended as its raw
			// integer, not as a name.
			sb.append("@无法取得网络类型");
		}else{
			sb.append("@"+tm.getNetworkType());
		}
		// Splitting the result on '@' gives eight fields in the order above, unless a value itself
		// contains '@'.
		return sb.toString();
	}
}
