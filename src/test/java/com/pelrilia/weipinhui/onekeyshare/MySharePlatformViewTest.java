/*
 * Robolectric tests open the share panel as MainActivity does and check results through side
 * effects: Platform's "ShareSDK" log lines, started activities, toasts, dialogs and view
 * visibility. Goods-share tests start the local Backend on port 18080, tap an icon, then choose a
 * credit option and confirm. They wait on the main looper after each step because the option list
 * and the link arrive from background work. open takes the panel from the latest dialog; panel
 * builds one by hand so it can attach a click listener and keep its OnekeyShare.
 */
package com.pelrilia.weipinhui.onekeyshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.pelrilia.weipinhui.MainActivity;
import com.pelrilia.weipinhui.R;
import com.pelrilia.weipinhui.util.ShareCreditSettingHelper;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import stubs.server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MySharePlatformViewTest {
	/**
	 * Icon ids in the same order as the platform names checked in
	 * startShowsTitleAndTenTaggedIcons; the other tests click them by id.
	 */
	private static final int[] ICONS = {R.id.ll_share_xl, R.id.ll_share_douban, R.id.ll_share_qqkj, R.id.ll_share_wx_f, R.id.ll_share_wx_q,
			R.id.ll_share_sms, R.id.ll_share_qq, R.id.ll_share_yixin, R.id.ll_share_qweibo, R.id.ll_share_renren};
	/**
	 * The link Backend builds for product P1 and store 7; each check appends the rebate of the
	 * chosen option.
	 */
	private static final String LINK = "http://localhost:18080/goods/P1?storeid=7&rebate=";
	private MainActivity activity;
	private OnekeyShare oks;
	private HttpServer backend;

	@After
	public void stopBackend() {
		// Only goods-share tests start the server; stopping it after each test frees port 18080
		// for the next one.
		if (backend != null) {
			backend.stop(0);
		}
	}

	/** MainActivity 打开的分享面板 **/
	private MySharePlatformView open(Intent extras) {
		// setup runs onCreate, which shows the panel dialog, so the panel is the first child of
		// that dialog's content frame.
		activity = Robolectric.buildActivity(MainActivity.class, extras).setup().get();
		return (MySharePlatformView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** 与 MainActivity 相同的接法，另加监听 **/
	private MySharePlatformView panel(MySharePlatformView.ShareDialogOnClickListener listener) {
		// The activity also shows its own panel; the one built here goes into a second dialog
		// above it.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		oks = new OnekeyShare(activity);
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("text", "好货");
		MySharePlatformView view = new MySharePlatformView(activity, listener, oks, false, data);
		oks.show(view);
		return view;
	}

	private String shared() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
		// Platform.share logs "name title text url", so this is the last share made, or null
		// before any share.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/** 在编辑页分享；text 为 null 时保留页面上的内容 **/
	private void shareOnEditPage(String text) {
		if (text != null) {
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).setText(text);
		}
		// The edit page's button dismisses the page and hands the data to OnekeyShare.share, which
		// logs the share.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_share).performClick();
	}

	private String string(int id) {
		return activity.getString(id);
	}

	@Test
	public void startShowsTitleAndTenTaggedIcons() {
		MySharePlatformView panel = open(new Intent());
		assertTrue(panel.isShown());
		assertEquals(string(R.string.share_title), panel.tvShareTitle.getText().toString());
		String[] names = {"SinaWeibo", "Douban", "QZone", "Wechat", "WechatMoments", "ShortMessage", "QQ", "Yixin", "TencentWeibo", "Renren"};
		for (int i = 0; i < ICONS.length; i++) {
			// Each icon view carries its Platform instance as its tag.
			assertEquals(names[i], ((Platform) panel.findViewById(ICONS[i]).getTag()).getName());
		}
	}

	@Test
	public void listenerGetsCodesOfSixPlatforms() {
		final List<Integer> codes = new ArrayList<Integer>();
		MySharePlatformView view = panel(new MySharePlatformView.ShareDialogOnClickListener() {

			@Override
			public void onClick(int id) {
				codes.add(id);
			}
		});
		for (int icon : ICONS) {
			view.findViewById(icon).performClick();
		}
		// Only six of the ten icons report a code; the list pins both which codes arrive and their
		// order.
		assertEquals("[0, 3, 2, 1, 4, 10]", codes.toString());
	}

	@Test
	public void clientPlatformSharesAtOnceWebPlatformGoesThroughEditPage() {
		// Tapping Wechat shares at once with title and text; the log shows a null url because none
		// was given.
		open(new Intent().putExtra("title", "标题").putExtra("text", "好货")).findViewById(R.id.ll_share_wx_f).performClick();
		assertEquals("Wechat 标题 好货 null", shared());

		// SinaWeibo opens the edit page instead, so the log still holds only the earlier Wechat
		// entry.
		open(new Intent().putExtra("text", "好货")).findViewById(R.id.ll_share_xl).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("ShareSDK").size());
		assertEquals("好货", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).getText().toString());
		// The text typed on the edit page replaces the extra.
		shareOnEditPage("改过");
		assertEquals("SinaWeibo null 改过 null", shared());

		// With silent set, SinaWeibo shares directly and skips the edit page.
		open(new Intent().putExtra("text", "静默").putExtra("silent", true)).findViewById(R.id.ll_share_xl).performClick();
		assertEquals("SinaWeibo null 静默 null", shared());
	}

	@Test
	public void smsOpensSystemScreenAndClosesPanel() {
		MySharePlatformView panel = open(new Intent().putExtra("text", "好货").putExtra("phone", "10086"));
		// ShortMessage starts a SENDTO intent to the phone extra with the text as sms_body,
		// instead of a logged share, and closes the panel.
		panel.findViewById(R.id.ll_share_sms).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("好货", sms.getStringExtra("sms_body"));
		assertFalse(panel.isShown());

		// Without a phone extra the address part is empty.
		open(new Intent()).findViewById(R.id.ll_share_sms).performClick();
		assertEquals("smsto:", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void regshareSends86BeforeTheShare() {
		MySharePlatformView view = panel(null);
		oks.regshare = true;
		oks.mHandler = new Handler(Looper.getMainLooper());
		final List<String> seen = new ArrayList<String>();
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Runs inside OnekeyShare.share. hasMessages(86) is true only if 86 was posted
				// before this point and the main looper has not handled it yet.
				seen.add(oks.mHandler.hasMessages(86) + " " + platform.getName() + " " + paramsToShare.getText());
			}
		});
		view.findViewById(R.id.ll_share_wx_f).performClick();
		// Exactly one share happens, to Wechat, with the panel's text.
		assertEquals("[true Wechat 好货]", seen.toString());
	}

	@Test
	public void hidingIconsAndButtonsAndSettingTitle() {
		MySharePlatformView panel = open(new Intent());
		panel.setWechatMovmentHidden(true);
		panel.setQzoneHidden(true);
		panel.setVisible();
		panel.setBtnPreHidden(true);
		panel.setBtnEditHidden(true);
		panel.setBtnDelHidden(true);
		panel.setBtnCopyInfoHidden(true);
		panel.setTvShareTitle("分享商品");
		// Hidden icons and buttons are GONE, so they take no room in the layout.
		for (int id : new int[] {R.id.ll_share_wx_q, R.id.ll_share_qqkj, R.id.btn_pre, R.id.btn_edit, R.id.btn_delete, R.id.btn_copy_info}) {
			assertEquals(View.GONE, panel.findViewById(id).getVisibility());
		}
		assertEquals("分享商品", panel.tvShareTitle.getText().toString());
	}

	@Test
	public void introduceTogglesDescription() {
		MySharePlatformView panel = open(new Intent());
		panel.findViewById(R.id.introduce).performClick();
		assertTrue(panel.desView.isShown());
		// A second click on introduce hides the description again with GONE.
		panel.findViewById(R.id.introduce).performClick();
		assertEquals(View.GONE, panel.desView.getVisibility());
	}

	/** 等待后台请求，直到加载框消失 **/
	private void await() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// Results come back from background threads as posts to the main looper, which runs only
		// when idled here. This polls every 50 ms, up to 200 times (about 10 seconds), while a
		// progress dialog is still the latest one shown.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** 商品分享：点图标，等积分选项 **/
	private MySharePlatformView tapGoods(Intent extras, int icon) throws Exception {
		if (backend == null) {
			// One server per test, reused by later goods shares in the same test.
			backend = Backend.start(18080);
		}
		// storeid defaults to "7" so links match LINK; an explicit storeid extra, such as a
		// non-numeric one, is kept.
		MySharePlatformView panel = open(extras.putExtra("caller", "shareAppGoods").putExtra("storeid", extras.hasExtra("storeid") ? extras.getStringExtra("storeid") : "7"));
		panel.findViewById(icon).performClick();
		// In goods mode a tap first fetches the option list; await returns once that request has
		// finished.
		await();
		return panel;
	}

	/** 选一个积分选项并确认，等分享链接 **/
	private void confirmOption(int option) throws InterruptedException {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A negative option clicks nothing, keeping whatever index the dialog or popup already
		// set.
		if (option >= 0) {
			shadowOf(dialog).clickOnItem(option);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
	}

	@Test
	public void goodsShareUsesBackendLinkAndChosenOption() throws Exception {
		// The dialogMode extra, given as the string "true", yields an edit page without
		// FLAG_FULLSCREEN, as checked below.
		MySharePlatformView panel = tapGoods(new Intent().putExtra("productid", "P1").putExtra("flag", true).putExtra("dialogMode", "true"), R.id.ll_share_xl);
		// In goods mode the panel closes as soon as an icon is tapped.
		assertFalse(panel.isShown());
		// The option dialog lists the Backend's descriptions in order.
		assertEquals("[不设置分享积分, 分享积分 5%, 分享积分 10%]", Arrays.toString(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems()));
		confirmOption(1);
		Dialog editPage = ShadowDialog.getLatestDialog();
		assertEquals(0, editPage.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		shareOnEditPage(null);
		// Option 1 carries rebate 5. With flag true on SinaWeibo, the text is the mes_tip string,
		// a colon and the link, and the link is also the url.
		assertEquals("SinaWeibo null " + string(R.string.MySharePlatformView_mes_tip) + ": " + LINK + "5 " + LINK + "5", shared());

		// Wechat skips the edit page; option 0 gives rebate 0 and a text built from share_msg and
		// the link.
		tapGoods(new Intent().putExtra("productid", "P1").putExtra("flag", true), R.id.ll_share_wx_f);
		confirmOption(0);
		assertEquals("Wechat null " + string(R.string.MyShopActivity_share_msg) + " " + LINK + "0 " + LINK + "0", shared());

		// With flag false, the title extra becomes both the title and the text placed before the
		// link.
		tapGoods(new Intent().putExtra("productid", "P1").putExtra("flag", false).putExtra("title", "标题"), R.id.ll_share_xl);
		confirmOption(2);
		// Without dialogMode the edit page is full-screen.
		assertTrue((ShadowDialog.getLatestDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		shareOnEditPage(null);
		assertEquals("SinaWeibo 标题 标题 " + LINK + "10 " + LINK + "10", shared());
	}

	@Test
	public void goodsShareErrors() throws Exception {
		// No server has run in this test yet, so the option request fails to connect and the panel
		// shows the network-timeout toast.
		open(new Intent().putExtra("caller", "shareAppGoods")).findViewById(R.id.ll_share_xl).performClick();
		await();
		assertEquals(string(R.string.common_network_timeout), ShadowToast.getTextOfLatestToast());

		// Without productid, Backend answers ResultCode 1001 and no link, which the panel reports
		// with task_error.
		tapGoods(new Intent().putExtra("flag", true), R.id.ll_share_wx_f);
		confirmOption(-1);
		assertEquals(string(R.string.MyShopActivity_task_error), ShadowToast.getTextOfLatestToast());

		MySharePlatformView panel = open(new Intent().putExtra("caller", "shareAppGoods"));
		panel.findViewById(R.id.ll_share_xl).performClick();
		// A second tap while the option request is still running is refused with task_exist.
		panel.findViewById(R.id.ll_share_xl).performClick();
		assertEquals(string(R.string.MyShopActivity_task_exist), ShadowToast.getTextOfLatestToast());
		// Lets the first request finish before the next step starts.
		await();

		// With storeid "七" the loading dialog is still the latest after waiting, and nothing
		// reaches the share log.
		tapGoods(new Intent().putExtra("productid", "P1").putExtra("storeid", "七"), R.id.ll_share_wx_f);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(null, shared());
	}

	@Test
	public void optionPopupChoosesTheRebate() throws Exception {
		MySharePlatformView panel = tapGoods(new Intent().putExtra("productid", "P1").putExtra("flag", true), R.id.ll_share_wx_f);
		panel.spinner_view.performClick();
		// The spinner's popup is a separate window, so its list is found in the last view added to
		// the window manager.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		ListView list = (ListView) windows.get(windows.size() - 1).findViewById(R.id.listview);
		assertEquals("分享积分 10%", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_text)).getText());
		// Picking item 2 sets the spinner text and the static index that the confirm thread reads.
		list.performItemClick(null, 2, 0);
		assertEquals("分享积分 10%", panel.spinner_view.getText().toString());
		assertEquals(2, ShareCreditSettingHelper.getIntegralIndex());
		confirmOption(-1);
		// The link carries rebate 10, taken from the popup's choice.
		assertEquals("Wechat null " + string(R.string.MySharePlatformView_mes_tip) + ": " + LINK + "10 " + LINK + "10", shared());
	}
}
