/*
 * Shows the share text in an editable field inside a dialog. The share button writes the edited
 * text back into the share map, looks up the platform named by its "platform" entry, closes the
 * dialog and passes a one-platform map to the parent's share. setShareData must be called before
 * show, which reads the text at once, and setParent before the button is pressed.
 */
package com.pelrilia.weipinhui.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.pelrilia.weipinhui.R;

import java.util.HashMap;

/**
 * Lets the user edit the share's text before sharing to the platform named by "platform".
 */
public class EditPage {
	/**
	 * This is the caller's map itself, so the edited text put here is also seen by whoever holds
	 * it.
	 */
	private HashMap<String, Object> reqData;
	private OnekeyShare parent;
	private boolean dialogMode;

	public void setShareData(HashMap<String, Object> data) {
		this.reqData = data;
	}

	public void setParent(OnekeyShare parent) {
		this.parent = parent;
	}

	public void setDialogMode() {
		this.dialogMode = true;
	}

	/**弹窗模式为对话框，否则全屏**/
	public void show(final Context context, Intent i) {
		// Theme 0 gives the context's default dialog theme; without setDialogMode the page fills
		// the screen with no title bar.
		final Dialog dialog = new Dialog(context, dialogMode ? 0 : android.R.style.Theme_NoTitleBar_Fullscreen);
		View page = LayoutInflater.from(context).inflate(R.layout.edit_page, null);
		final EditText et_text = (EditText) page.findViewById(R.id.et_text);
		et_text.setText((String) reqData.get("text"));
		page.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reqData.put("text", et_text.getText().toString());
				HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
				shareData.put(ShareSDK.getPlatform(context, (String) reqData.get("platform")), reqData);
				dialog.dismiss();
				parent.share(shareData);
			}
		});
		dialog.setContentView(page);
		dialog.show();
	}
}
