package com.pelrilia.weipinhui.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelrilia.weipinhui.R;

/**
 * Keeps one loading dialog in a static field. Showing dismisses any dialog already shown first, so
 * at most one opened here is visible, and dismissing does nothing when none is showing.
 */
public class ProgressDialogOperate {
	private static ProgressDialog progressDialog;

	/**只显示一个加载框**/
	public static void showProgressDialog(Context context) {
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, null, context.getString(R.string.common_loading));
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
