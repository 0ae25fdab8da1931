package com.ixberix.cnwest.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentChaBus;
import com.ixberix.cnwest.fragment.FragmentChaCoach;
import com.ixberix.cnwest.fragment.FragmentChaFilm;
import com.ixberix.cnwest.fragment.FragmentChaLost;
import com.ixberix.cnwest.fragment.FragmentChaPlane;
import com.ixberix.cnwest.fragment.FragmentChaSubway;
import com.ixberix.cnwest.fragment.FragmentChaTrain;
import com.solsano.own.base.BaseFragmentActivity;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.common.CommonStaticData;

/**
 * 单独打开一个生活页面。Intent 参数 activity_id：小于 CommonStaticData.chaClasses.length 时是
 * 帮助页面（随手拍、听新闻、追热点、泡论坛），其后依次是查航班、查火车、查地铁、查公交、查班车、查失物、查电影。
 */
public class VariedFragmentActivity extends BaseFragmentActivity {
	public static final String EXTRA_ACTIVITY_ID = "activity_id";

	/** 编号在帮助页面之后的查询页面 */
	private static final Class<?>[] CHA_PAGES = { FragmentChaPlane.class, FragmentChaTrain.class,
			FragmentChaSubway.class, FragmentChaBus.class, FragmentChaCoach.class, FragmentChaLost.class,
			FragmentChaFilm.class };

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_varied_fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		int id = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, -1);
		Class<?> cls = null;
		int helpCount = CommonStaticData.chaClasses.length;
		if (id >= 0 && id < helpCount) {
			cls = CommonStaticData.chaClasses[id];
		} else if (id >= helpCount && id - helpCount < CHA_PAGES.length) {
			cls = CHA_PAGES[id - helpCount];
		}
		if (cls == null) {
			finish();
			return;
		}
		try {
			Fragment fragment = (Fragment) cls.newInstance();
			Bundle args = new Bundle();
			args.putBoolean(TwowaysBaseFragment.ARG_ISACTIVITY, true);
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.varied_container, fragment).commit();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
}
