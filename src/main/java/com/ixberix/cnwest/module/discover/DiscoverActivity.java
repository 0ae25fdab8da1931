/*
 * Shows every discover entry from the "mine" data in a four-column grid, and uses the tip text as
 * the empty notice, the error notice and the retry button. initView wires the views, builds the
 * adapter over the shared mData list and starts load. load hides the tip and runs GetMineData
 * through UseCaseHandler. Its callback refills mData with only the entries that have a list
 * picture, then refreshes the adapter. When nothing remains the tip shows an empty message, on
 * error it shows a failure message, and tapping the tip calls load again.
 */
package com.ixberix.cnwest.module.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.MineDiscoverNewAdapter;
import com.ixberix.cnwest.bean.MineDataBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.mine.usecase.GetMineData;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseSlideCloseActivity;

/**
 * 发现：“我的”页发现栏目的全部入口（我的页只显示前八个），四列网格，点一项按稿件类型打开。
 * 不读 extras。
 */
public class DiscoverActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * The one list handed to the adapter, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private final List<NewsListBean> mData = new ArrayList<>();
    private MineDiscoverNewAdapter mAdapter;
    private TextView tv_tip;

    public DiscoverActivity() {
        super(R.layout.act_module_simple_list);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_simple_list_title)).setText("发现");
        findViewById(R.id.iv_simple_list_back).setOnClickListener(this);
        tv_tip = findViewById(R.id.tv_simple_list_tip);
        tv_tip.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_simple_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new MineDiscoverNewAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
        // Runs only after mAdapter and tv_tip are assigned, because both callbacks use them.
        load();
    }

    private void load() {
        // Hidden first so a retry clears an earlier failure message; on success it stays hidden
        // unless the result is empty.
        tv_tip.setVisibility(View.GONE);
        UseCaseHandler.getInstance().execute(new GetMineData(), new GetMineData.RequestValues(),
                new UseCase.UseCaseCallback<GetMineData.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMineData.ResponseValues response) {
                        // The callback can arrive after the activity is gone, and the views are
                        // not touched then.
                        if (isDestroyed()) {
                            return;
                        }
                        MineDataBean bean = response.getBean();
                        mData.clear();
                        if (bean != null && bean.getWebsite() != null) {
                            for (NewsListBean item : bean.getWebsite()) {
                                // 没有图标的入口无法显示
                                if (item.getListPicUrl() != null && !item.getListPicUrl().isEmpty()) {
                                    mData.add(item);
                                }
                            }
                        }
                        // Called even when the list ends up empty, so entries from a previous load
                        // disappear.
                        mAdapter.notifyDataSetChanged();
                        if (mData.isEmpty()) {
                            tv_tip.setText("暂无内容");
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                        if (!isDestroyed()) {
                            tv_tip.setText("加载失败，点击重试");
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_simple_list_back) {
            finish();
        } else if (id == R.id.tv_simple_list_tip) {
            load();
        }
    }
}
