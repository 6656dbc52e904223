/*
 * Tells whether a package is installed by collecting the name of every installed package and
 * checking that list for the given name.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// 包名相关的工具类
public class PackageUtils {
	
	// 判断某一个包名是否存在
	public static boolean isAppInstalled(Context context, String packagename) {


		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<>();
		if (packinfos != null) {

			for (int i = 0; i < packinfos.size(); i++) {
				String pakName = packinfos.get(i).packageName;
				pName.add(pakName);

			}
		}

		// An exact, case-sensitive string match, so only a full package name is found.
		if (pName.contains(packagename)){
			return true;
		}
		return false;
	}
	
	
	

}
