package com.ixberix.cnwest.module.subscription.mysubscription;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SubClassAdapter;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaNew;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseSlideCloseActivity;

/**
 * 陕西号分类：第一页“我的”（我订阅的），后面是各分类的陕西号。
 * extras: "showTag" 为 "my" 时打开“我的”，为 "more"（或没有）时打开第一个分类
 */
public class SubscriptionClassActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * 页数，与 SubClassAdapter 的标题数一致
     */
    private static final int PAGE_COUNT = 6;
    private static final String[] DEFAULT_NAMES = {"我的", "推荐", "融媒", "政务", "国企", "学校"};

    private ViewPager vp_class;
    private TabLayout tl_class;
    private View tv_error;
    private String mShowTag;

    public SubscriptionClassActivity() {
        super(R.layout.act_module_subscription_class);
    }

    @Override
    protected void getData() {
        mShowTag = getIntent().getStringExtra("showTag");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_sub_class_back).setOnClickListener(this);
        vp_class = findViewById(R.id.vp_sub_class);
        tl_class = findViewById(R.id.tl_sub_class);
        tv_error = findViewById(R.id.tv_sub_class_error);
        tv_error.setOnClickListener(this);
        loadClasses();
    }

    private void loadClasses() {
        tv_error.setVisibility(View.GONE);
        UseCaseHandler.getInstance().execute(new GetAreaNew(), new GetAreaNew.RequestValues(),
                new UseCase.UseCaseCallback<GetAreaNew.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaNew.ResponseValues response) {
                        if (!isDestroyed()) {
                            showPages(response.getData());
                        }
                    }

                    @Override
                    public void onError() {
                        if (!isDestroyed()) {
                            tv_error.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 分类列表的第 i 项对应第 i 页，第 0 项不用（“我的”）。服务器给的分类不够时用默认名补齐
     */
    private void showPages(List areas) {
        List<SubClassBean> list = new ArrayList<>();
        SubClassBean mine = new SubClassBean();
        mine.setSubclassName(DEFAULT_NAMES[0]);
        list.add(mine);
        if (areas != null) {
            for (Object area : areas) {
                if (area instanceof SubClassBean && list.size() < PAGE_COUNT) {
                    list.add((SubClassBean) area);
                }
            }
        }
        while (list.size() < PAGE_COUNT) {
            SubClassBean bean = new SubClassBean();
            bean.setSubclassName(DEFAULT_NAMES[list.size()]);
            list.add(bean);
        }
        SubClassAdapter adapter = new SubClassAdapter(getSupportFragmentManager(), list.get(1));
        adapter.setList(list);
        vp_class.setAdapter(adapter);
        vp_class.setOffscreenPageLimit(1);
        tl_class.setupWithViewPager(vp_class);
        vp_class.setCurrentItem("my".equals(mShowTag) ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sub_class_back) {
            finish();
        } else if (id == R.id.tv_sub_class_error) {
            loadClasses();
        }
    }
}
