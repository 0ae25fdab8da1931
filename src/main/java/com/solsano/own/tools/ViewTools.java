/*
 * Static helpers that build and show common UI pieces: toasts, alert, confirm and progress
 * dialogs, an empty-input check, a reusable list footer and a height fix for a ListView inside a
 * scroll container. The dialog methods create and show at once and most return the dialog so the
 * caller can dismiss it later. The footer method reuses the view it is given, so the caller keeps
 * the returned footer and passes it back on each state change.
 */
package com.solsano.own.tools;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;

/**
 * 界面工具：提示、对话框、列表底部“加载更多”。
 */
public class ViewTools {
	/** 底部状态：正在加载 */
	public static final int FOOTER_LOADING = 1;
	/** 底部状态：加载失败 */
	public static final int FOOTER_ERROR = 3;
	/** 底部状态：没有更多数据 */
	public static final int FOOTER_NOMORE = 4;

	public static void showShortToast(Context context, String msg) {
		// A null context makes the toast a silent no-op instead of a crash.
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLongToast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

	/** 只有“确定”按钮的提示框 */
	public static void showMessage(Context context, String msg) {
		if (context == null) {
			return;
		}
		// The dialog is not returned, so it can be closed only from the UI.
		new AlertDialog.Builder(context).setTitle("提示信息").setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 只有一个按钮、不能点外面关闭的提示框（如强制升级），按键交给 keyListener。
	 */
	public static AlertDialog showMessage(Context context, String title, String msg, String ok,
			DialogInterface.OnClickListener okListener, DialogInterface.OnKeyListener keyListener) {
		// Unlike the one-argument overload, context is not checked here. setCancelable(false)
		// stops the back key from cancelling, while keyListener still receives key events, so the
		// caller decides what back does.
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(ok, okListener).setOnKeyListener(keyListener).setCancelable(false).create();
		// Keeps outside touches from closing the dialog, matching the non-cancelable setting.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/** 确认框，取消按钮只关闭对话框 */
	public static AlertDialog showConfirm(Context context, String title, String msg, String ok, String cancel,
			DialogInterface.OnClickListener okListener) {
		// Supplies a cancel listener that only dismisses, then delegates to the seven-argument
		// overload.
		return showConfirm(context, title, msg, ok, cancel, okListener, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	public static AlertDialog showConfirm(Context context, String title, String msg, String ok, String cancel,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		// show() both creates and displays the dialog and returns it for later dismissal.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).show();
	}

	public static ProgressDialog showLoading(Context context, String msg) {
		return showLoading(context, null, msg);
	}

	public static ProgressDialog showLoading(Context context, String title, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		// A null title, as passed by the two-argument overload, leaves the dialog untitled.
		if (title != null) {
			dialog.setTitle(title);
		}
		dialog.setMessage(msg);
		// Back may cancel the loading dialog but an outside tap may not; the caller still
		// dismisses it when the work ends.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * 输入框为空时提示“请输入name”并返回 true。
	 */
	public static boolean validateDataIsNull(Context context, EditText editText, String name) {
		// Trimming makes whitespace-only input count as empty: "  " gives length 0, so the prompt
		// toast shows, focus moves to the field and true is returned.
		String str = editText.getText().toString().trim();
		if (str.length() == 0) {
			showShortToast(context, "请输入" + name);
			editText.requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * 列表底部视图：footer 为 null 时新建，再按 state 显示“正在加载”“加载更多”“加载失败”“没有更多了”。
	 */
	public static RelativeLayout getMoreFooterView(Context context, int state, RelativeLayout footer) {
		// Inflating with a null parent leaves layout params to the list the caller adds the footer
		// to; passing the returned footer back later skips inflation and only updates its state.
		if (footer == null) {
			footer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.more_footer, null);
		}
		ProgressBar progressBar = (ProgressBar) footer.findViewById(R.id.footer_progress);
		TextView textView = (TextView) footer.findViewById(R.id.footer_text);
		// Always made visible, so a footer the caller hid reappears on any state update.
		footer.setVisibility(View.VISIBLE);
		switch (state) {
		case FOOTER_LOADING:
			progressBar.setVisibility(View.VISIBLE);
			textView.setText("正在加载...");
			break;
		case FOOTER_ERROR:
			progressBar.setVisibility(View.GONE);
			textView.setText("加载失败，点击重试");
			break;
		case FOOTER_NOMORE:
			progressBar.setVisibility(View.GONE);
			textView.setText("没有更多了");
			break;
		// Any state other than the three constants, for example 2, shows the idle "load more" text
		// without a spinner.
		default:
			progressBar.setVisibility(View.GONE);
			textView.setText("加载更多");
			break;
		}
		return footer;
	}

	/** 放在 ScrollView 中的 ListView 按全部子项设定高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item is built fresh with no recycled view and measured unconstrained, since 0
			// is an UNSPECIFIED measure spec.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between items: 3 items of 50 px with a 2 px divider give 150 + 2*2 =
		// 154; for an empty adapter the max keeps the divider count at 0 instead of -1.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
