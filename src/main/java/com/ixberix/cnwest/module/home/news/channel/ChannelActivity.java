/*
 * Lets the user move channels between two grids: "my" channels and the rest. Both grids read their
 * lists directly. getData loads both lists through GetChannels and refreshes the adapters if they
 * exist. A tap moves a channel from one list to the other and sets isChanged. Outside edit mode, a
 * tap on one of my channels records its id and closes. finish() is the one exit path: it saves my
 * channels when changed, posts a ChannelChangeEvent when anything changed or a channel was picked,
 * then resets both flags.
 */
package com.ixberix.cnwest.module.home.news.channel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.eventbus.ChannelChangeEvent;
import com.ixberix.cnwest.module.home.news.channel.usecase.GetChannels;
import com.ixberix.cnwest.repository.channel.disk.DiskChannelDataSource;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseActivity;
import net.obvitra.common.util.ToastUtil;

/**
 * 频道管理：我的频道（可删除，第一个“推荐”频道固定）和其余频道（点击添加）。
 * 非编辑状态下点我的频道，关闭页面并切到该频道。关闭时有改动就保存并通知新闻页重新加载频道。
 */
public class ChannelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 每行频道数
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Both lists are shared with their adapters and only changed in place, so notifyDataSetChanged
     * is enough to redraw.
     */
    private final List<ChannelBean> mMyChannels = new ArrayList<>();
    private final List<ChannelBean> mOtherChannels = new ArrayList<>();
    private ChannelAdapter mMyAdapter;
    private ChannelAdapter mOtherAdapter;
    private TextView tv_edit;
    /**
     * The adapter reads this flag while binding, so toggling it means the my grid must be rebound.
     */
    private boolean isEdit = false;
    /**
     * Set by any move between the lists and never cleared by a move back, so removing and then
     * re-adding a channel still saves.
     */
    private boolean isChanged = false;
    /**
     * 关闭后要切到的频道，-1 为不切换
     */
    private int mSelectChannelId = -1;

    public ChannelActivity() {
        super(R.layout.act_module_channel_manage);
    }

    @Override
    protected void getData() {
        UseCaseHandler.getInstance().execute(new GetChannels(), new GetChannels.RequestValues(true),
                new UseCase.UseCaseCallback<GetChannels.ResponseValues>() {
                    @Override
                    public void onSuccess(GetChannels.ResponseValues response) {
                        if (isDestroyed()) {
                            return;
                        }
                        mMyChannels.clear();
                        mMyChannels.addAll(response.getMyChannels());
                        mOtherChannels.clear();
                        mOtherChannels.addAll(response.getOtherChannels());
                        // The adapters are null until initView runs. If this callback comes first,
                        // the filled lists are picked up when the adapters are created.
                        if (mMyAdapter != null) {
                            mMyAdapter.notifyDataSetChanged();
                            mOtherAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast("获取频道失败");
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_channel_close).setOnClickListener(this);
        tv_edit = findViewById(R.id.tv_channel_edit);
        tv_edit.setOnClickListener(this);

        RecyclerView rvMy = findViewById(R.id.rv_channel_my);
        rvMy.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mMyAdapter = new ChannelAdapter(mMyChannels, true);
        rvMy.setAdapter(mMyAdapter);

        RecyclerView rvOther = findViewById(R.id.rv_channel_other);
        rvOther.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mOtherAdapter = new ChannelAdapter(mOtherChannels, false);
        rvOther.setAdapter(mOtherAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_channel_close) {
            finish();
        } else if (id == R.id.tv_channel_edit) {
            isEdit = !isEdit;
            tv_edit.setText(isEdit ? "完成" : "编辑");
            // Only the my grid shows edit state, so the other grid is not refreshed.
            mMyAdapter.notifyDataSetChanged();
        }
    }

    private void onMyChannelClick(int position) {
        // getAdapterPosition gives -1 while a layout is pending, and this range check drops it.
        if (position < 0 || position >= mMyChannels.size()) {
            return;
        }
        if (isEdit) {
            // 第一个频道固定，不能删除
            if (position == 0) {
                return;
            }
            ChannelBean bean = mMyChannels.remove(position);
            // The removed channel goes to the front of the other list; e.g. removing the channel
            // at position 2 makes it item 0 below.
            mOtherChannels.add(0, bean);
            isChanged = true;
            mMyAdapter.notifyDataSetChanged();
            mOtherAdapter.notifyDataSetChanged();
        } else {
            // Selecting a channel outside edit mode closes the page, and finish posts this id.
            mSelectChannelId = mMyChannels.get(position).getId();
            finish();
        }
    }

    private void onOtherChannelClick(int position) {
        if (position < 0 || position >= mOtherChannels.size()) {
            return;
        }
        ChannelBean bean = mOtherChannels.remove(position);
        // An added channel goes to the end of my list.
        mMyChannels.add(bean);
        isChanged = true;
        mMyAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // An empty list is never saved, but the change event below is still posted.
        if (isChanged && !mMyChannels.isEmpty()) {
            DiskChannelDataSource.getInstance().saveChannels(new ArrayList<>(mMyChannels));
        }
        if (isChanged || mSelectChannelId != -1) {
            // Carries -1 when channels moved but none was picked.
            EventBus.getDefault().post(new ChannelChangeEvent(mSelectChannelId));
        }
        // Reset so that a second finish call neither saves nor posts again.
        isChanged = false;
        mSelectChannelId = -1;
        super.finish();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {

        private final List<ChannelBean> mData;
        private final boolean isMine;

        ChannelAdapter(List<ChannelBean> data, boolean isMine) {
            mData = data;
            this.isMine = isMine;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Fixed sizes of 36 and 4 density-independent pixels are converted to pixels; e.g.
            // density 2.0 gives a 72px height and 8px margins.
            int height = (int) (36 * parent.getResources().getDisplayMetrics().density);
            int margin = (int) (4 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            textView.setSingleLine(true);
            textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            return new Holder(textView);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            ChannelBean bean = mData.get(position);
            String name = bean.getClassName();
            if (isMine) {
                // The first of my channels never shows the delete mark and is drawn grey, matching
                // the rule in onMyChannelClick that it cannot be removed.
                boolean canDelete = isEdit && position != 0;
                holder.textView.setText(canDelete ? name + " ×" : name);
                holder.textView.setTextColor(position == 0 ? Color.parseColor("#999999") : Color.parseColor("#333333"));
            } else {
                holder.textView.setText("+ " + name);
                holder.textView.setTextColor(Color.parseColor("#333333"));
            }
            // The position is read at click time, because the position bound here is out of date
            // once items have moved.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (isMine) {
                        onMyChannelClick(pos);
                    } else {
                        onOtherChannelClick(pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView textView;

            Holder(TextView itemView) {
                super(itemView);
                textView = itemView;
            }
        }
    }
}
