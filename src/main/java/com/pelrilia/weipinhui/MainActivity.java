package com.pelrilia.weipinhui;

import android.app.Activity;
import android.os.Bundle;

import com.pelrilia.weipinhui.onekeyshare.MySharePlatformView;
import com.pelrilia.weipinhui.onekeyshare.OnekeyShare;

import java.util.HashMap;

/**
 * Opens the share panel; the intent's extras are the share data, and the extra "silent" is the
 * silent flag.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, Object> data = new HashMap<String, Object>();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				data.put(key, extras.get(key));
			}
		}
		OnekeyShare oks = new OnekeyShare(this);
		MySharePlatformView view = new MySharePlatformView(this, oks, false, data);
		view.setData(data, getIntent().getBooleanExtra("silent", false));
		oks.show(view);
	}
}
