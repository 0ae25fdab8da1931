/*
 * Shows a tabbed pager of subscription categories. It reads the "showTag" extra at start, loads
 * the category list with GetAreaList, and builds a fixed set of pages titled from DEFAULT_NAMES,
 * each filled with the server category of the same name. A failed load shows an error view, and
 * tapping that view runs the load again. Callbacks that arrive after the activity is destroyed are
 * ignored.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SubClassAdapter;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetAreaList;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.PositionIndicator;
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
    /**
     * Page titles in page order. showPages indexes this array by page number, so it must hold at
     * least PAGE_COUNT entries.
     */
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
        // The tag is stored here and used only once the pages are built. A missing extra leaves it
        // null, which opens page 1.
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
        // The error view is hidden before each attempt, so only a new failure shows it again.
        tv_error.setVisibility(View.GONE);
        // A new GetAreaList with its own PositionIndicator is built for every attempt instead of
        // being kept in a field.
        UseCaseHandler.getInstance().execute(new GetAreaList(new PositionIndicator()), new GetAreaList.RequestValues(true, false),
                new UseCase.UseCaseCallback<GetAreaList.ResponseValues>() {
                    @Override
                    public void onSuccess(GetAreaList.ResponseValues response) {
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
     * 第 i 页用与其标题（DEFAULT_NAMES[i]）同名的分类，第 0 页“我的”不用分类。服务器没有的分类用 id 为 -1
     * 的空分类（没有陕西号）
     */
    private void showPages(List classes) {
        List<SubClassBean> list = new ArrayList<>();
        // Builds exactly PAGE_COUNT pages, using list.size() as both the page index and the index
        // into DEFAULT_NAMES.
        while (list.size() < PAGE_COUNT) {
            SubClassBean bean = new SubClassBean();
            bean.setId(-1);
            bean.setSubclassName(DEFAULT_NAMES[list.size()]);
            if (classes != null) {
                // Every server category is scanned, and when several share a name the last one
                // wins. For example, a response holding 推荐 (id 3) and 政务 (id 7) yields 我的, 推荐(3),
                // 融媒(-1), 政务(7), 国企(-1) and 学校(-1). A null response yields six placeholder pages.
                for (Object c : classes) {
                    if (c instanceof SubClassBean && bean.getSubclassName().equals(((SubClassBean) c).getSubclassName())) {
                        bean = (SubClassBean) c;
                    }
                }
            }
            list.add(bean);
        }
        // Besides the full list, the adapter also receives the page 1 bean on its own.
        SubClassAdapter adapter = new SubClassAdapter(getSupportFragmentManager(), list.get(1));
        adapter.setList(list);
        vp_class.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        vp_class.setOffscreenPageLimit(1);
        tl_class.setupWithViewPager(vp_class);
        // Only the exact tag "my" opens page 0. Anything else, including null, opens page 1, the
        // first category.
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
