/*
 * A feedback form that sends the entered text, phone and email to the server through
 * SubmitFeedbackRequest. It submits only when the feedback text is not empty, and the content sent
 * is prefixed with an Android label and, when available, the app version. While the request runs,
 * all inputs and the submit button are disabled, and they are enabled again when it ends. A
 * "result" of "1" counts as success and closes the screen; any other value shows a failure toast.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.request.SubmitFeedbackRequest;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.update.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
	private Button btnSubmit;
	private EditText etEmail;
	private EditText etPhone;
	private EditText etFeedBack;
	private TextView tvCenterTitle;
	private ImageView btnLeft;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Hides the soft keyboard using the feedback field's window token before finishing, so it does
	 * not stay open over the previous screen.
	 */
	protected void handlerTitleBarEvent(int mode) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etFeedBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            aContext.finish();
	}
	
	/**
	 * Only the feedback text is required, and phone and email may be empty; the text is not
	 * trimmed, so whitespace alone passes.
	 */
	public boolean viladate(){
		boolean flag = true;
		if(etFeedBack.getText().toString().equals("")){
			ViewTools.showShortToast(this.aContext, "请输入您要反馈的内容");
			flag = false;
		}
		return flag;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_feedback);
		etFeedBack = (EditText) findViewById(R.id.etFeedback);
		etEmail = (EditText) findViewById(R.id.etEmail);
		etPhone = (EditText) findViewById(R.id.etPhone);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(viladate()){
					JSONObject jsonparams = new JSONObject();
					try {
						// For example, version "1.2" and text "hi" give "来自android-1.2:hi"; with
						// no version name the result is "来自android:hi".
						String content = "来自android";
						if(UpdateManager.getVersionName() != null){
							content += "-"+UpdateManager.getVersionName();
						}
						content += ":"+ etFeedBack.getText().toString();
						jsonparams.put("content",content );
						jsonparams.put("phonenum", etPhone.getText().toString());
						jsonparams.put("email", etEmail.getText().toString());
					} catch (JSONException e) {
						// The error is only logged, and the request is still sent with whatever
						// fields were put before the exception.
						e.printStackTrace();
					}
					// onRequestServerBegin locks the form and onRequestServerEnd unlocks it, so
					// the button cannot submit again while a request is pending.
					new SubmitFeedbackRequest(FeedBackActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerEnd(Object result) {
							setIsEnable(true);
							try {
								// A null result and any result other than "1" both show the
								// failure toast. A missing "result" key makes getString throw,
								// which is only logged, so no toast appears.
								if (result != null) {
									JSONObject jsonObject = (JSONObject) result;
									if ("1".equals(jsonObject.getString("result"))) {
										ViewTools.showShortToast(FeedBackActivity.this.aContext, "反馈信息已提交");
										FeedBackActivity.this.aContext.finish();
									}else{
										ViewTools.showShortToast(FeedBackActivity.this.aContext, "反馈信息提交失败");
									}
								}else{
									ViewTools.showShortToast(FeedBackActivity.this.aContext, "反馈信息提交失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onRequestServerBegin() {
							setIsEnable(false);
						}

					}).execute(jsonparams);
				}
			}
		});
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("意见反馈");
		
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FeedBackActivity.this.finish();
			}
		});
	}
	
	/**
	 * Switches the three inputs and the submit button on or off together.
	 */
	private void setIsEnable(boolean isEnable){
		etFeedBack.setEnabled(isEnable);
		etEmail.setEnabled(isEnable);
		etPhone.setEnabled(isEnable);
		btnSubmit.setEnabled(isEnable);
	}
}
