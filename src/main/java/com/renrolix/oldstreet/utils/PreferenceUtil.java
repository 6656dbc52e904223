/*
 * Lazily creates one shared instance on the application context from BaseApplication, which opens
 * the private "oldstreet_pre" preferences file and keeps a single editor for it. Each setter and
 * clear method writes through that editor with apply(), and each getter reads the same
 * SharedPreferences object. The file holds three separate keys: an ignored version, the user id
 * saved before quitting, and the user id saved after login.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrolix.oldstreet.base.BaseApplication;

public class PreferenceUtil {

	private static PreferenceUtil mPreferenceUtils;
	/**
	 * Static and reused for every write; each apply() call saves only that call's change to memory
	 * at once and writes it to disk in the background.
	 */
	private static SharedPreferences.Editor editor;
	private static SharedPreferences mSharedPreferences;
	public static final String PREFERENCE_NAME = "oldstreet_pre";

	private PreferenceUtil(Context context) {
		mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		editor = mSharedPreferences.edit();
	}

	/**
	 * Not synchronized; BaseApplication.getInstance() must already return the running application
	 * before the first call.
	 */
	public static PreferenceUtil getInstance() {
		if (mPreferenceUtils == null) {
			mPreferenceUtils = new PreferenceUtil(BaseApplication.getInstance().getApplicationContext());
		}
		return mPreferenceUtils;
	}

	/*
	 * 存储已经忽略了的版本
	 */
	public void setIgnoreVersion(String version) {
		editor.putString("ignore_version", version).apply();
	}

	public String getIgnoreVersion() {
		// Returns "" both when the key was never set and after clearIgnoreVersion, so callers
		// cannot tell an empty stored value from a missing one.
		return mSharedPreferences.getString("ignore_version", "");
	}

	public void clearIgnoreVersion() {
		editor.remove("ignore_version").apply();
	}

	/*
	 * 记录退出登录前用户ID
	 */
	public void setQuitUserId(String userId){
		editor.putString("quit_userId",userId).apply();
	}

	public String getQuitUserId(){
		return mSharedPreferences.getString("quit_userId", "");
	}

	public void clearQuitUserId(){
		editor.remove("quit_userId").apply();
	}

	/*
	 * 记录登录成功后用户ID
	 */
	public void setLoginUserId(String userId){
		editor.putString("login_userId",userId).apply();
	}

	public String getLoginUserId(){
		return mSharedPreferences.getString("login_userId", "");
	}

	public void clearLoginUserId(){
		editor.remove("login_userId").apply();
	}
}
