/*
 * Lets a signed-in user post a hotline message with a title, body and optional topic. getData
 * reads the topic and column ids, initView sets up the topic label from extras and registers for
 * EventBus, and submit checks the input before passing it to HotIssuePresenter. The presenter
 * answers through onSubmitSuccess or fail. A topic picked in TopicListActivity comes back through
 * onTopicSelected and replaces the id taken from the extras. The EventBus registration made in
 * initView is removed in onDestroy.
 */
package com.ixberix.cnwest.module.hotline.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicListBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.module.hotline.issue.presenter.HotIssuePresenter;
import com.ixberix.cnwest.module.hotline.issue.ui.HotIssueUi;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 热线留言（投诉）：标题、正文、话题，提交给 HotIssuePresenter。
 * extras（都可无）: "topicId" 话题 id（int），"topicName" 话题名，
 * "topicButtonSwtich" 为 "1" 时不能改话题，"objButtonSwtich" 为 "1" 时不显示话题栏，"columnId" 栏目 id（int）
 */
public class HotIssueActivity extends BaseSlideCloseActivity implements HotIssueUi, View.OnClickListener {

    private HotIssuePresenter mPresenter;
    private EditText et_title;
    private EditText et_content;
    private TextView tv_topic;
    private TextView tv_submit;
    /**
     * 0 when the extra is missing or unreadable; the value is passed to the presenter as it is.
     */
    private int mTopicId;
    private int mColumnId;
    /**
     * Blocks repeat submits while a request is in flight; reset in both onSubmitSuccess and fail.
     */
    private boolean isSubmitting = false;

    public HotIssueActivity() {
        super(R.layout.act_module_hot_issue);
    }

    @Override
    protected void getData() {
        mTopicId = readInt("topicId");
        mColumnId = readInt("columnId");
    }

    /**
     * 调用方有的传 int，有的传 String
     */
    private int readInt(String key) {
        Bundle extras = getIntent().getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new HotIssuePresenter(this);
        et_title = findViewById(R.id.et_hot_issue_title);
        et_content = findViewById(R.id.et_hot_issue_content);
        tv_topic = findViewById(R.id.tv_hot_issue_topic);
        tv_submit = findViewById(R.id.tv_hot_issue_submit);
        findViewById(R.id.iv_hot_issue_back).setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        String topicName = getIntent().getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic.setText("#" + topicName + "#");
        }
        // A "1" in objButtonSwtich hides the label and wins over the other flag; a "1" in only
        // topicButtonSwtich leaves the label visible but not clickable.
        if ("1".equals(getIntent().getStringExtra("objButtonSwtich"))) {
            tv_topic.setVisibility(View.GONE);
        } else if (!"1".equals(getIntent().getStringExtra("topicButtonSwtich"))) {
            tv_topic.setOnClickListener(this);
        }
        // Registered here and undone in onDestroy; without it onTopicSelected never receives the
        // chosen topic.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_hot_issue_back) {
            finish();
        } else if (id == R.id.tv_hot_issue_topic) {
            // 话题列表在选择模式下把选中的话题发到 EventBus 后关闭
            Intent intent = new Intent(this, TopicListActivity.class);
            // Opens TopicListActivity with isShowMore set to false.
            intent.putExtra("isShowMore", false);
            IntentUtil.startIntent(this, intent);
        } else if (id == R.id.tv_hot_issue_submit) {
            submit();
        }
    }

    private void submit() {
        if (isSubmitting) {
            return;
        }
        // Login is checked before any input so an anonymous user is sent to LoginActivity without
        // losing what they typed.
        UserBean user = ProjectApplication.getCurrentUser();
        if (user == null) {
            ToastUtil.showToast("请先登录");
            IntentUtil.startIntent(this, LoginActivity.class);
            return;
        }
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        if (title.trim().length() == 0) {
            ToastUtil.showToast("标题不能为空");
            return;
        }
        // The limit counts the raw text, spaces included, while the empty check above uses trimmed
        // text; a title with 31 characters including padding is rejected.
        if (title.length() > 30) {
            ToastUtil.showToast("标题不能超过30个字");
            return;
        }
        if (content.trim().length() == 0) {
            ToastUtil.showToast("正文不能为空");
            return;
        }
        isSubmitting = true;
        // Disabled together with the flag; only fail re-enables it, because success closes the
        // screen.
        tv_submit.setEnabled(false);
        // Sends an empty list as the last argument, along with the user's nickname.
        mPresenter.submit(title, content, mTopicId, mColumnId, user.getNickName(), new ArrayList<String>());
    }

    @Subscribe
    public void onTopicSelected(TopicListBean.ListBean topic) {
        // Replaces the topic id from the extras; the column id is left as it was.
        mTopicId = topic.getId();
        tv_topic.setText("#" + topic.getName() + "#");
    }

    @Override
    public void onSubmitSuccess() {
        isSubmitting = false;
        ToastUtil.showToast("提交成功，审核通过后显示");
        finish();
    }

    @Override
    public void fail(String msg) {
        isSubmitting = false;
        tv_submit.setEnabled(true);
        // An empty message from the presenter falls back to a generic network failure text.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? "提交失败，请检查网络" : msg);
    }

    @Override
    protected void onDestroy() {
        // Guarded with isRegistered so onDestroy does not fail if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
