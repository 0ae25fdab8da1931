/*
 * Resets the saved custom-tab choice to -1, then swaps a fresh FragmentHelperMain into
 * Fragment4Container. It does nothing when activity is null. The preference is written before the
 * transaction, so the new page already sees -1 when it starts.
 */
package com.solsano.own.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentHelperMain;
import com.solsano.own.tools.UtilTools;

/**
 * “定制”页内的帮助页面返回定制列表：清除定制记录，用新的定制列表页（FragmentHelperMain）
 * 替换 Fragment4Container 中的页面（与 FragmentPageFourth 放入它的方式相同）。
 */
public class HelperFragmentTools {

	public static void GotoHelperMain(FragmentActivity activity, Fragment current) {
		if (activity == null) {
			return;
		}
		// -1 表示没有定制页面，FragmentHelperMain 据此显示定制列表
		UtilTools.setIntSharedPreferences(activity, CommonData.SP_CUSTOMTAB, CommonData.KEY_CUSTOMTABNAME, -1);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// replace only removes fragments that sit in Fragment4Container. A current page hosted in
		// another container is therefore removed explicitly, or it would stay on screen under the
		// new list.
		if (current != null && current.getId() != R.id.Fragment4Container) {
			transaction.remove(current);
		}
		transaction.replace(R.id.Fragment4Container, new FragmentHelperMain());
		transaction.commitAllowingStateLoss();
	}
}
