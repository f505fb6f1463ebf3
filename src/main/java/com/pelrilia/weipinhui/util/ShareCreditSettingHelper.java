/*
 * Parses the option list JSON, whose "Data" array holds objects with Description and Rebate
 * strings, and shows the descriptions in a single-choice dialog. On confirm it shows the loading
 * dialog and, on a new thread, requests "share/goods" with the store id, the chosen rebate and the
 * product id if one is set. The handler gets 62 with the body, or 63 on IOException. The choice
 * lives in the static integralIndex, which every instance shares and which code outside this class
 * can also set.
 */
package com.pelrilia.weipinhui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.pelrilia.weipinhui.R;
import com.pelrilia.weipinhui.task.getGetIntegralListAsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick a share-credit option, then asks the backend for the goods' share link: the
 * handler gets 62 with the response body, or 63 when the backend can't be reached or times out.
 */
public class ShareCreditSettingHelper {
	/**
	 * Reset to 0 each time the dialog opens. The confirm thread reads it only when the request
	 * starts, so whatever value is set after the dialog opens decides the rebate that is sent.
	 */
	public static int integralIndex = 0;
	public String[] integral_description;
	private String[] rebates;
	private String productid;
	private int storeid;
	private Context context;
	private Handler handler;

	public ShareCreditSettingHelper(String productid, int storeid, Context context, Handler handler) {
		this.productid = productid;
		this.storeid = storeid;
		this.context = context;
		this.handler = handler;
	}

	public String[] getRebates() {
		return rebates;
	}

	public String[] getIntegral_description() {
		return integral_description;
	}

	public static int getIntegralIndex() {
		return integralIndex;
	}

	/**弹出积分选择框，确认后获取分享链接**/
	public void showCreditSettingDialog(String listData, String rebate) throws JSONException {
		// A missing "Data" array or field throws JSONException before any dialog is shown.
		JSONArray options = new JSONObject(listData).getJSONArray("Data");
		integral_description = new String[options.length()];
		rebates = new String[options.length()];
		for (int i = 0; i < options.length(); i++) {
			integral_description[i] = options.getJSONObject(i).getString("Description");
			rebates[i] = options.getJSONObject(i).getString("Rebate");
		}
		integralIndex = 0;
		new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.MyShopActivity_share_integral) + " " + context.getString(R.string.ShareCreditSettingHelper_rebate, rebate))
		.setSingleChoiceItems(integral_description, 0, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				integralIndex = which;
			}
		})
		.setPositiveButton(context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This class never dismisses the loading dialog.
				ProgressDialogOperate.showProgressDialog(context);
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// Example: store 7 with the option whose rebate is "5" gives
							// share/goods?storeid=7&rebate=5, followed by &productid=P1 when a
							// product is set.
							String path = "share/goods?storeid=" + storeid + "&rebate=" + URLEncoder.encode(rebates[integralIndex], "UTF-8");
							if (productid != null) {
								path += "&productid=" + URLEncoder.encode(productid, "UTF-8");
							}
							handler.obtainMessage(62, getGetIntegralListAsyncTask.httpGet(context, path)).sendToTarget();
						} catch (IOException e) {
							handler.sendEmptyMessage(63);
						}
					}
				}).start();
			}
		}).show();
	}
}
