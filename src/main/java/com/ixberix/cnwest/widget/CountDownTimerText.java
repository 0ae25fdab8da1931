/*
 * Drives a TextView from a CountDownTimer. Each tick writes the seconds left and blocks clicks,
 * and the finish restores the retry text and clicks. isFinish records which phase the timer is in.
 */
package com.ixberix.cnwest.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the "get SMS code" button: while it runs the text shows the seconds left
 * ("59秒后重新获取") and the view is not clickable; when it ends the text becomes "重新获取" and
 * the view can be clicked again.
 */
public class CountDownTimerText extends CountDownTimer {

    private TextView mTextView;
    private boolean isFinish = true;

    public CountDownTimerText(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * True before the first start and after the countdown has ended or been cancelled.
     */
    public boolean isFinish() {
        return isFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // isFinish only becomes false at the first tick, which the timer delivers after start().
        isFinish = false;
        mTextView.setClickable(false);
        // Adding 999 before dividing rounds up: 58,001 ms left shows 59. Since a tick always has
        // time left, the text never shows 0 while ticking.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        isFinish = true;
        mTextView.setClickable(true);
        mTextView.setText("重新获取");
    }
}
