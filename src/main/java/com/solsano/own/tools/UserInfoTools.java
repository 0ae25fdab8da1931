/*
 * Changes the in-memory user's point count and writes the whole user record back to preferences;
 * does nothing when no user is logged in.
 */
package com.solsano.own.tools;

import android.content.Context;

import com.solsano.own.base.BaseApplication;
import com.solsano.own.bean.LoginUserBean;

/**
 * 登录用户信息的更新
 */
public class UserInfoTools {

	/** 更新当前用户的积分并保存到本地 */
	public static void updatePoint(Context context, int point) {
		LoginUserBean bean = BaseApplication.getLoginUserBean();
		if (bean == null) {
			return;
		}
		bean.setPoint(point);
		UtilTools.setSPFromLoginUserBean(context, bean);
	}
}
