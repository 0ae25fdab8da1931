/*
 * Shows the user-centre tab, switching between a logged-out panel with a login button and a
 * logged-in panel with name, points, portrait and logout. initData builds the menu list and sets
 * the panels, and onActivityCreated then attaches the adapter and buttons. onResume checks the
 * login state again each time the tab becomes visible, so changes made in LoginActivity or
 * UserInfoActivity show up. A separate live-stream entry is added to or removed from the shared
 * menu list as the login state and the user's living flag change, and the adapter is notified each
 * time.
 */
package com.ixberix.cnwest.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.goso.utility.StringTools;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MyListViewAdapter;
import com.ixberix.cnwest.ui.LoginActivity;
import com.ixberix.cnwest.ui.UserInfoActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.bean.LvBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的tabView界面Fragment
 **/
public class FragmentMine extends BaseFragment {

    private View rootView;
    View lltopView;
    private ListView gvOthers;
    private MyListViewAdapter othersAdapter;
    private List<BaseBean> otherList;

    private LinearLayout LlUnLogin;
    private RelativeLayout RlLogining;
    private Button btnLogin;
    private CircleImageView ivPortrait;
    private Button btnUserInfo;
    private Button btnQuit;

    private TextView tvUser;
    private TextView tvPoint;

    private ImageView btnLeft;

    private TextView tvCenterTitle;

    /**
     * Kept outside otherList so that it can be added or removed by identity; while present it sits
     * after the five fixed entries.
     */
    private LvBean livingbean;

	private boolean isLocal = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		/* 使用不同的XML Layout Resource 就可以生成不同的View对象 */
        rootView = inflater.inflate(R.layout.fragment_usercenter, null);
        lltopView = rootView.findViewById(R.id.lltopView);
        gvOthers = (ListView) rootView.findViewById(R.id.gvOthers);

        tvCenterTitle = (TextView) rootView.findViewById(R.id.tvCenterTitle);

        LlUnLogin = (LinearLayout) rootView.findViewById(R.id.LlUnLogin);
        RlLogining = (RelativeLayout) rootView.findViewById(R.id.RlLogining);
        tvUser = (TextView) rootView.findViewById(R.id.tvUser);
        tvPoint = (TextView) rootView.findViewById(R.id.tvPoint);
        btnUserInfo = (Button) rootView.findViewById(R.id.btnUserInfo);
        btnLeft = (ImageView) rootView.findViewById(R.id.btnLeft);
        btnLeft.setVisibility(View.GONE);
        btnLogin = (Button) rootView.findViewById(R.id.btnLogin);
        btnQuit = (Button) rootView.findViewById(R.id.btnQuit);
        ivPortrait = (CircleImageView) rootView
                .findViewById(R.id.ivPortrait);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the adapter below is created, because it creates otherList.
        initData();

        tvCenterTitle.setText("个人中心");


        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(aContext, LoginActivity.class);
                FragmentMine.this.startActivity(i);
            }
        });

        btnUserInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(aContext, UserInfoActivity.class);
                FragmentMine.this.startActivity(i);
            }
        });

        btnQuit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startQuit();
            }
        });

        // Built after initData so that it wraps the same list object that onResume and startQuit
        // change later.
        othersAdapter = new MyListViewAdapter(mInflater, aContext, otherList);
        gvOthers.setAdapter(othersAdapter);

    }

    @Override
    public void initData() {
        // Id 3 is left out of the fixed list; onResume appends this entry at the end when the
        // user's living flag is 1.
        livingbean = new LvBean(3, "直播", R.drawable.ucenter_living);
        otherList = new ArrayList<BaseBean>();
        otherList.add(new LvBean(0, "收藏", R.drawable.ucenter_store));
        otherList.add(new LvBean(1, "评论", R.drawable.ucenter_comment));
        otherList.add(new LvBean(2, "订阅", R.drawable.ucenter_custom));
        otherList.add(new LvBean(4, "搜索", R.drawable.ucenter_search));
        otherList.add(new LvBean(5, "设置", R.drawable.ucenter_settings));
        // Sets the panels right away; onResume repeats this check and also fills in the user
        // details.
        if (UtilTools.isLogin()) {
            LlUnLogin.setVisibility(View.GONE);
            RlLogining.setVisibility(View.VISIBLE);
        } else {
            LlUnLogin.setVisibility(View.VISIBLE);
            RlLogining.setVisibility(View.GONE);
        }
    }

    /**
     * Logs out only after the user confirms; the cancel button does nothing.
     */
    public void startQuit() {
        ViewTools.showConfirm(aContext, "提示", "您确定退出登录吗？", "确定",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the stored user info and the in-memory login bean, so
                        // UtilTools.isLogin then reports logged out.
                        UtilTools.clearSharedPreferences(aContext, CommonData.SP_USERINFO);
                        BaseApplication.setLoginUserBean(null);
                        LlUnLogin.setVisibility(View.VISIBLE);
                        // The contains check avoids a needless adapter refresh when the
                        // live-stream entry is absent.
                        if(otherList.contains(livingbean)){
                            otherList.remove(livingbean);
                            othersAdapter.notifyDataSetChanged();
                        }
                        RlLogining.setVisibility(View.GONE);

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated, so othersAdapter already exists for the notifications
        // below.
        if (UtilTools.isLogin()) {
            LlUnLogin.setVisibility(View.GONE);
            RlLogining.setVisibility(View.VISIBLE);
            String nickName = BaseApplication.getLoginUserBean().getNickname();
            String userName = BaseApplication.getLoginUserBean().getUsername();
            String userFace = BaseApplication.getLoginUserBean()
                    .getUserfacepic();
            int sex = BaseApplication.getLoginUserBean().getSex();
            int point = BaseApplication.getLoginUserBean().getPoint();
            int living = BaseApplication.getLoginUserBean().getLiving();
            // Falls back to the username when the nickname is null or empty.
            if (null != nickName && !"".equals(nickName)) {
                tvUser.setText(nickName);
            } else {
                tvUser.setText(userName);
            }
            tvPoint.setText(point + "");
            // The contains check keeps repeated resumes from adding the live-stream entry twice.
            if (living == 1 && !otherList.contains(livingbean)) {
                otherList.add(livingbean);
                othersAdapter.notifyDataSetChanged();
            }
            // Without a face URL, sex 1 gets the man drawable and any other value the woman
            // drawable.
            if (StringTools.isEmpty(userFace)) {
                if (sex == 1) {
                    ivPortrait.setImageResource(R.drawable.man);
                } else {
                    ivPortrait.setImageResource(R.drawable.woman);
                }

            } else {
                imageLoader.displayImage(userFace, ivPortrait);
            }
        } else {
            LlUnLogin.setVisibility(View.VISIBLE);
            RlLogining.setVisibility(View.GONE);
            // Removing an entry that isn't there changes nothing, but the adapter is still
            // notified.
            otherList.remove(livingbean);
            othersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the inflated view from its parent and drops the reference, so that the next
        // onCreateView builds a new one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        rootView = null;
        super.onDestroyView();
    }

}
