/*
 * Shows a reminder that a booked program on a station has started, built from the "stationName"
 * and "programName" intent extras; the confirm button closes it.
 */
package com.ixberix.cnwest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberix.cnwest.R;

public class NotifyDialogActivity extends Activity {
    private TextView tvContent = null;
    private Button btnConfirm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        tvContent = (TextView) findViewById(R.id.tvContent);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        Intent msgIntent=new Intent();
        msgIntent=new Intent(this.getIntent());
        // Both extras are joined by string concatenation, so a missing extra appears in the
        // message as "null".
        String content = "温馨提示：您预订的"+msgIntent.getStringExtra("stationName")+"节目  "+
                        msgIntent.getStringExtra("programName")+" 开始了";
        // The extras are removed from a copy once read, so a later getIntent() on this activity
        // still carries them.
        msgIntent.removeExtra("stationName");
        msgIntent.removeExtra("programName");

        tvContent.setText(content);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
