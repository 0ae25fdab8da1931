/*
 * Lets a user request a password reset by entering a user name and an email address. initView
 * inflates the layout and binds the views, and onCreate attaches the back and submit handlers.
 * Submit runs validate, then sends both values as a JSON object through FindUserPasswordRequest. A
 * loading dialog is shown when the request begins and dismissed when it ends. A result code of 1
 * shows a confirmation toast and closes the screen, while codes 2 and 3 show the server's own
 * message.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.request.FindUserPasswordRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 找回密码 <br/>
 */
public class FindPasswordActivity extends BaseActivity
{

    private ImageView btnLeft;

    private TextView tvCenterTitle;

    private EditText etEmailAddress;

    private EditText etUserName;

    /**
     * Created in onRequestServerBegin and dismissed in onRequestServerEnd, so it stays null until
     * the first request starts.
     */
    private ProgressDialog progressDialog;

    private Button btnSubmit;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The listeners below dereference btnLeft and btnSubmit, which are assigned only in
        // initView, so those views must already be bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Nothing is sent when validation fails; validate has already shown the reason as
                // a toast.
                if(validate()){
                    try {
                        // The request body keys are username and email, taken from the fields
                        // exactly as typed, without trimming.
                        JSONObject parms = new JSONObject();
                        parms.put("username", etUserName.getText().toString());
                        parms.put("email", etEmailAddress.getText().toString());
                        
                        FindUserPasswordRequest findUserPasswordRequest = new FindUserPasswordRequest(aContext,new BaseRequestAsyncTask.RequestServerListener() {
                            @Override
                            public void onRequestServerBegin() {
                                progressDialog = ViewTools.showLoading(aContext,
                                        "提交数据中...");
                            }
                            
                            @Override
                            public void onRequestServerEnd(Object result) {
                                // The dialog is dismissed before the result is inspected, so it
                                // closes on every outcome, including a null result.
                                progressDialog.dismiss();
                                JSONObject jsonResult = (JSONObject) result;
                                try {
                                    // A different result code or a null result leaves the screen
                                    // open with no message. A missing result key throws
                                    // JSONException, which is only logged.
                                    if(jsonResult != null && "1".equals(jsonResult.getString("result"))){
                                        ViewTools.showShortToast(aContext, "新密码已发送到你的邮箱，请注意查收！");
                                        finish();
                                    }else if(jsonResult != null && "2".equals(jsonResult.getString("result"))){
                                        ViewTools.showShortToast(aContext, jsonResult.getString("message"));
                                    }else if(jsonResult != null && "3".equals(jsonResult.getString("result"))){
                                        ViewTools.showShortToast(aContext, jsonResult.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        findUserPasswordRequest.execute(parms);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ViewTools.showShortToast(aContext, "网络错误");
                    }
                    
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        
    }
    
    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast appears:
     * empty user name, empty email, email format, then a user name length of 6 to 20 characters
     * inclusive. For example, a 5-character name together with a malformed email reports the email
     * first.
     */
    public boolean validate(){
        if (validateDataIsNull(etUserName, "用户名")) {
            return false;
        }
        if (validateDataIsNull(etEmailAddress, "电子邮箱")) {
            return false;
        }
        if(!UtilTools.isEmail(etEmailAddress.getText().toString())){
            ViewTools.showShortToast(aContext, "邮箱格式不正确");
            return false;
        }
        if (etUserName.getText().toString().length() < 6) {
            ViewTools.showShortToast(aContext, "用户名至少需要6位");
            return false;
        }
        if (etUserName.getText().toString().length() > 20) {
            ViewTools.showShortToast(aContext, "用户名最多20位");
            return false;
        }
        return true;
    }
    
    /**
     * Returns true when the field is empty as judged by UtilTools.isNullOrEmpty, after showing a
     * toast built from the label and moving focus to that field. Callers treat true as a failure.
     */
    private boolean validateDataIsNull(EditText editText,String str)
    {
        String value = editText.getText().toString();
        if (UtilTools.isNullOrEmpty(value)) 
        {
            ViewTools.showShortToast(aContext,str+"不能为空");
            editText.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected void initView()
    {
        // The layout must be set before any findViewById call, otherwise those lookups return
        // null.
        setContentView(R.layout.activity_findpassword);
        btnLeft = (ImageView) findViewById(R.id.btnLeft);
        tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
        etEmailAddress = (EditText) findViewById(R.id.etEmailAddress);
        etUserName = (EditText) findViewById(R.id.etUserName);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        btnLeft.setVisibility(View.VISIBLE);
        tvCenterTitle.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("找回密码");
    }

}
