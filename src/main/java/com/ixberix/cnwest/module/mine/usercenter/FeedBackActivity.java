/*
 * Collects feedback text and optional contact details and sends them as one string through the
 * NewsFeedbackComment use case, finishing the page on success. submit checks the content, builds
 * the message and disables the submit button while the request runs. Only a failure enables the
 * button again.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.list.usecase.NewsFeedbackComment;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.util.UpdateUtil;

/**
 * 意见反馈：内容和联系方式，经反馈接口提交（不针对某条新闻，新闻 id 为 "0"）。
 * 内容前加“来自android-版本号:”。不读 extras。
 */
public class FeedBackActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * 应用反馈不属于任何新闻
     */
    private static final String APP_FEEDBACK_ID = "0";

    /**
     * Fields are assigned in initView and read in submit, so submit relies on initView having run.
     */
    private EditText et_content;
    private EditText et_contact;
    private TextView tv_submit;

    public FeedBackActivity() {
        super(R.layout.act_module_feedback);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_content = findViewById(R.id.et_feedback_content);
        et_contact = findViewById(R.id.et_feedback_contact);
        tv_submit = findViewById(R.id.tv_feedback_submit);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.iv_feedback_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_feedback_back) {
            finish();
        } else if (id == R.id.tv_feedback_submit) {
            submit();
        }
    }

    private void submit() {
        String content = et_content.getText().toString().trim();
        // The content is trimmed first, so input made only of spaces counts as empty and is
        // refused.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入您要反馈的内容");
            return;
        }
        hideKeyboard(et_content);
        // The message is built as the prefix, a dash and the version name when one exists, a
        // colon, the trimmed content, and finally the contact label and contact if any. Without a
        // version name the dash is left out.
        StringBuilder feedback = new StringBuilder("来自android");
        String version = UpdateUtil.getCurrentVersionName();
        if (version != null) {
            feedback.append("-").append(version);
        }
        feedback.append(":").append(content);
        String contact = et_contact.getText().toString().trim();
        if (contact.length() > 0) {
            feedback.append(" 联系方式:").append(contact);
        }
        // Disabling the button blocks repeat submissions while the request is pending. Success
        // finishes the page, so only onError needs to enable it again.
        tv_submit.setEnabled(false);
        UseCaseHandler.getInstance().execute(new NewsFeedbackComment(),
                new NewsFeedbackComment.RequestValues(APP_FEEDBACK_ID, feedback.toString()),
                new UseCase.UseCaseCallback<NewsFeedbackComment.ResponseValues>() {
                    @Override
                    public void onSuccess(NewsFeedbackComment.ResponseValues response) {
                        ToastUtil.showToast("反馈信息已提交");
                        finish();
                    }

                    // The typed text stays in the fields, so the user can submit again after the
                    // failure.
                    @Override
                    public void onError() {
                        tv_submit.setEnabled(true);
                        ToastUtil.showToast("反馈信息提交失败");
                    }
                });
    }
}
