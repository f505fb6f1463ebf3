/*
 * Builds a share panel from the dialog_share layout and tags each platform icon with its ShareSDK
 * Platform. A tap first reports a numeric code to the optional ShareDialogOnClickListener. For a
 * "shareAppGoods" caller with credit shown, it starts an async credit fetch whose replies come
 * back through handler; in every other case it shares at once through the SMS composer,
 * parent.share or EditPage. In the fetch flow, the tapped Platform and the shared reqData map wait
 * in fields until goSnsShare builds the link text and shares. parent must be set before a platform
 * icon is tapped, because each sharing path uses it.
 */
package com.pelrilia.weipinhui.onekeyshare;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.douban.Douban;
import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.yixin.friends.Yixin;

import com.pelrilia.weipinhui.R;
import com.pelrilia.weipinhui.demo.Laiwang;
import com.pelrilia.weipinhui.task.getGetIntegralListAsyncTask;
import com.pelrilia.weipinhui.util.Log;
import com.pelrilia.weipinhui.util.ProgressDialogOperate;
import com.pelrilia.weipinhui.util.ShareCreditSettingHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class MySharePlatformView extends LinearLayout implements Handler.Callback, View.OnClickListener {
	
	/**
	 * Gets a fixed code for six of the icons: 0 SinaWeibo, 1 Wechat, 2 QZone, 3 Douban, 4
	 * WechatMoments, 10 ShortMessage. Taps on the QQ, Yixin, TencentWeibo and Renren icons send no
	 * code.
	 */
	public static interface ShareDialogOnClickListener {
		public void onClick(int id);
	}
	
	private Button btn_pre;
	private Button btn_edit;
	private Button btn_delete;
	private Button btn_cancel;
	private Button btn_copy_info;
	private ShareDialogOnClickListener mShareDialogOnClickListener;
	/**
	 * Changed only through setData and false until then. When true, a tapped platform goes
	 * straight to parent.share and skips EditPage.
	 */
	private boolean silent;
	private OnekeyShare parent;
	TextView spinner_view;
	TextView tvShareTitle;
	private Spinner spinner=null;
	TextView desView;
	boolean showShareCredit=true;//是否显示分享积分设置
	/**
	 * Non-null while a credit-list fetch is pending, which blocks a second fetch. The handler
	 * clears it on message 60 or 61.
	 */
	private getGetIntegralListAsyncTask integraltask=null;
	/**
	 * Platform that was tapped when the fetch began. goSnsShare shares to it once the server reply
	 * arrives.
	 */
	Platform plat=null;
	/**
	 * The button flags take effect inside their setters. The WechatMoments and QZone flags take
	 * effect only when setVisible runs.
	 */
	boolean isBtnCopyInfoHidden;
	boolean isBtnPreHidden;
	boolean isBtnEditHidden;
	boolean isBtnDelHidden;
	boolean isBtnCancelHidden;
	boolean isShareOrder;
	boolean isWechatMovmentHidden;
	boolean isQzoneHidden;
	public void setShareOrder(boolean isShareOrder) {
		this.isShareOrder = isShareOrder;
	}
	public void setShowShareCredit(boolean showShareCredit) {
		this.showShareCredit = showShareCredit;
	}
	public void setTvShareTitle(String title){
		tvShareTitle.setText(title);
	}
	/**
	 * Share parameters handed to the SDK and to EditPage. onClick and goSnsShare write "platform",
	 * "text" and the URL keys into this same map rather than into a copy.
	 */
	private HashMap<String, Object> reqData;
	private ShareCreditSettingHelper shareCreditSet=null;
	private String rebate=null;
	private PopupWindow pop=null;
	public void setRebate(String rebate){
		this.rebate=rebate;
	}
	// 微信朋友圈是否不可见
	public void setWechatMovmentHidden(boolean isWechatMovmentHidden) {
		this.isWechatMovmentHidden = isWechatMovmentHidden;
	}
	// QQ空间是否不可见
	public void setQzoneHidden(boolean isQzoneHidden) {
		this.isQzoneHidden = isQzoneHidden;
	}
	public MySharePlatformView(Context context,HashMap<String, Object> data) {
		this(context, false, data);
	}
	
	public MySharePlatformView(Context context, boolean  isShareOrder,
			HashMap<String, Object> data) {
		this(context, null,isShareOrder, data);
	}
	
	public MySharePlatformView(Context context, OnekeyShare parent, boolean isShareOrder,
			HashMap<String, Object> data) {
		this(context, null, parent,isShareOrder, data);
	}

	public MySharePlatformView(
			Context context, ShareDialogOnClickListener mShareDialogOnClickListener,
			OnekeyShare parent, boolean isShareOrder, HashMap<String, Object> data) {
		this(context,mShareDialogOnClickListener, null, parent,isShareOrder,data);
		
	}
	/**
	 * Every other constructor ends here, passing null for a missing listener or attrs. The fields
	 * are stored before initView, so the panel is fully built once construction returns.
	 */
	public MySharePlatformView(
			Context context,ShareDialogOnClickListener mShareDialogOnClickListener,
			AttributeSet attrs, OnekeyShare parent,boolean isShareOrder,HashMap<String, Object> data) {
		super(context, attrs);
		this.mShareDialogOnClickListener=mShareDialogOnClickListener;
		this.parent = parent;
		this.isShareOrder=isShareOrder;
		this.reqData=data;
		initView(context);
	
	}
	ImageView ll_share_xl;
	ImageView ll_share_douban;
	ImageView ll_share_wx_q;
	ImageView ll_share_wx_f;
	ImageView ll_share_qq;
	ImageView ll_share_qqkj;
	ImageView ll_share_qweibo;
	ImageView ll_share_renren;
	ImageView ll_share_sms;
	ImageView ll_share_yixin;
	protected void onPause() {
		Log.i("onPause");
	}
	/**初始化view 和监听**/
	public void initView(Context context) {
		ShareSDK.initSDK(context);
		ShareSDK.registerPlatform(Laiwang.class);
		LayoutInflater flater = LayoutInflater.from(context);
		// Because attachToRoot is true, the inflated views become children of this LinearLayout
		// and the returned root is this view.
		View rootView = flater.inflate(R.layout.dialog_share, this,true);
		//分享标题文字初始化
		tvShareTitle = (TextView) rootView.findViewById(R.id.tv_share_window_title);
		btn_pre = (Button) rootView.findViewById(R.id.btn_pre);
		btn_edit = (Button) rootView.findViewById(R.id.btn_edit);
		btn_delete = (Button) rootView.findViewById(R.id.btn_delete);
		btn_copy_info = (Button) rootView.findViewById(R.id.btn_copy_info);
		//积分说明与积分选择
		desView = (TextView) rootView.findViewById(R.id.tv_des);
		spinner_view = (TextView) rootView.findViewById(R.id.spinner_view);
		spinner_view.setOnClickListener(this);
		rootView.findViewById(R.id.introduce).setOnClickListener(this);
		//设置点击事件
		//新浪微博
		Platform sinaWeibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		ll_share_xl = (ImageView) rootView.findViewById(R.id.ll_share_xl);
		ll_share_xl.setTag(sinaWeibo);
		ll_share_xl.setOnClickListener(this);
		//豆瓣
		Platform douban = ShareSDK.getPlatform(context, Douban.NAME);
		ll_share_douban = (ImageView) rootView.findViewById(R.id.ll_share_douban);
		ll_share_douban.setTag(douban);
		ll_share_douban.setOnClickListener(this);
		//qq空间
		Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		ll_share_qqkj = (ImageView) rootView.findViewById(R.id.ll_share_qqkj);
		ll_share_qqkj.setTag(qzone);
		ll_share_qqkj.setOnClickListener(this);
		//微信好友
		Platform weChat = ShareSDK.getPlatform(context, Wechat.NAME);
		ll_share_wx_f = (ImageView) rootView.findViewById(R.id.ll_share_wx_f);
		ll_share_wx_f.setTag(weChat);
		ll_share_wx_f.setOnClickListener(this);
		//微信朋友圈
		Platform weChatMovement = ShareSDK.getPlatform(context, WechatMoments.NAME);
		ll_share_wx_q = (ImageView) rootView.findViewById(R.id.ll_share_wx_q);
		ll_share_wx_q.setTag(weChatMovement);
		ll_share_wx_q.setOnClickListener(this);
		//短信
		Platform shortMessage = ShareSDK.getPlatform(context, ShortMessage.NAME);
		ll_share_sms = (ImageView) rootView.findViewById(R.id.ll_share_sms);
		ll_share_sms.setTag(shortMessage);
		ll_share_sms.setOnClickListener(this);
		//QQ
		Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		ll_share_qq = (ImageView) rootView.findViewById(R.id.ll_share_qq);
		ll_share_qq.setTag(qq);
		ll_share_qq.setOnClickListener(this);
		//易信
		Platform yixin = ShareSDK.getPlatform(context, Yixin.NAME);
		ll_share_yixin = (ImageView) rootView.findViewById(R.id.ll_share_yixin);
		ll_share_yixin.setTag(yixin);
		ll_share_yixin.setOnClickListener(this);
		//腾讯微博
		Platform qweibo = ShareSDK.getPlatform(context, TencentWeibo.NAME);
		ll_share_qweibo = (ImageView) rootView.findViewById(R.id.ll_share_qweibo);
		ll_share_qweibo.setTag(qweibo);
		ll_share_qweibo.setOnClickListener(this);
		//人人
		Platform renren=ShareSDK.getPlatform(context,Renren.NAME);
		ll_share_renren=(ImageView)rootView.findViewById(R.id.ll_share_renren);
		ll_share_renren.setTag(renren);
		ll_share_renren.setOnClickListener(this);
	}

	/**
	 * Passing true hides the button at once. Passing false only records the flag and does not show
	 * a hidden button again; the three setters below follow the same rule.
	 */
	public void setBtnCopyInfoHidden(boolean isBtnCopyInfoHidden) {
		this.isBtnCopyInfoHidden = isBtnCopyInfoHidden;
		if (isBtnCopyInfoHidden) {
			setCopyInfoGONE();
		}
	}
	

	public void setBtnPreHidden(boolean isBtnPreHidden) {
		this.isBtnPreHidden = isBtnPreHidden;
		if (isBtnPreHidden) {
			setPreGONE();
		}
	}
	
	public void setBtnEditHidden(boolean isBtnEditHidden) {
		this.isBtnEditHidden = isBtnEditHidden;
		if (isBtnEditHidden) {
			setEditGONE();
		}
	}
	
	public void setBtnDelHidden(boolean isBtnDelHidden) {
		this.isBtnDelHidden = isBtnDelHidden;
		if (isBtnDelHidden) {
			setDeleteGONE();
		}
	}

	@Override
	public void onClick(View v) {
		// This switch only reports codes, toggles the description or opens the popup. Sharing is
		// decided after it, for every click.
		switch (v.getId()) {
		case R.id.ll_share_wx_q:
			//微信朋友圈
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(4);
		break;
		case R.id.ll_share_xl:
			//新浪微博
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(0);
		break;
		case R.id.ll_share_wx_f:
			//微信好友
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(1);
		break;
		case R.id.ll_share_qqkj:
			//QQ空间点击监听
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(2);
		break;
		case R.id.ll_share_douban://douban shared
			//豆瓣
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(3);
		break;	
		case R.id.ll_share_sms:
			//短信点击监听
			if (mShareDialogOnClickListener != null)
				mShareDialogOnClickListener.onClick(10);
		break;	
		case R.id.introduce:	
		    //积分说明文字点击事件
			System.out.println("R.id.introduce:");
			 // Switches only between VISIBLE and GONE, so a description that is INVISIBLE stays as
			 // it is.
			 if(desView.getVisibility()==View.VISIBLE){
				 desView.setVisibility(View.GONE);
			 }else if(desView.getVisibility()==View.GONE){
			    desView.setVisibility(View.VISIBLE);
			 }
		break;	
		case R.id.spinner_view:
			showPop(v);
			break;
		default:
			break;
		}
		//点击分享按钮之后，判断是否显示积分设置
		if (this.reqData.get("caller") != null && 
				((String) this.reqData.get("caller")).equals("shareAppGoods")&&showShareCredit
				) {
			try {
				//分享处理
				Platform plat=(Platform) v.getTag();
				if(plat!=null){
					
					if(integraltask==null){
						ProgressDialogOperate.showProgressDialog(parent.Context);//loading
						integraltask=new getGetIntegralListAsyncTask(parent.getContext(),handler);
						integraltask.execute();
						this.plat=plat;
						parent.removeView();
					}else{
						// A second tap while a fetch is still pending only shows this toast.
						Toast.makeText(parent.Context, parent.Context.getString(R.string.MyShopActivity_task_exist), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Toast.makeText(parent.Context, parent.Context.getString(R.string.MyShopActivity_task_error), Toast.LENGTH_SHORT).show();
			}
		}else{
			Platform plat=(Platform) v.getTag();
			if(plat!=null){
		        // When regshare is set, message 86 is queued on parent.mHandler with no delay,
		        // before the platform-specific branch runs.
		        if(parent.regshare){
		        	Message m=new Message();
		        	m.what=86;
		        	parent.mHandler.sendMessageDelayed(m, 0);
		        } 
				String name=plat.getName();
				// SMS skips SDK sharing: it opens the system composer with the text prefilled,
				// then finishes parent.
				if(name!=null&&name.equals("ShortMessage")){
					//如果是短信界面，唤醒系统界面
					Uri uri = Uri.parse("smsto:");
					// Without a "phone" key the URI is bare "smsto:" and the user picks the
					// recipient. With phone "123" it becomes "smsto:123".
					if (this.reqData.containsKey("phone")) {
						uri = Uri.parse("smsto:" + (String)this.reqData.get("phone"));
					}
					Intent intent =new Intent(Intent.ACTION_SENDTO,uri);
					intent.putExtra("sms_body",(String)this.reqData.get("text"));
					parent.getContext().startActivity(intent);
					parent.finish();
				}else{
					//静默发送请求 直接分享
					if(silent){
						HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
						shareData.put(plat, reqData);
						parent.share(shareData);
					}else{					
						//platform参数用来区分sina
						reqData.put("platform", name);
						// A CustomPlatform, or a platform that ShareCore reports as sharing
						// through its client, skips the edit page. Every other platform gets
						// EditPage in dialog mode here, whereas goSnsShare sets dialog mode only
						// when the "dialogMode" key asks for it.
						if (plat instanceof CustomPlatform || ShareCore.isUseClientToShare(name)) {
						    //这里判断是否可以绕过编辑页面
							HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
							shareData.put(plat, reqData);
							parent.share(shareData);
						} else {
							EditPage page = new EditPage();
							page.setShareData(reqData);
							page.setParent(parent);
							page.setDialogMode();//设置为弹窗模式
							page.show(parent.getContext(), null);
							parent.finish();
						}
					}
				}
			}
		}
	}


	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	/**设置分享数据**/
	public void setData(HashMap<String, Object> data, boolean silent) {
		this.reqData = data;
		this.silent = silent;
	}
	public void setParent(OnekeyShare parent) {
		this.parent = parent;
	}

	public void setCopyInfoGONE(){
		btn_copy_info.setVisibility(View.GONE);
	}

	public void setEditGONE(){
		btn_edit.setVisibility(View.GONE);
	}
	
	public void setPreGONE(){
		btn_pre.setVisibility(View.GONE);
	}
	
	public void setDeleteGONE(){
		btn_delete.setVisibility(View.GONE);
	}
	/**
	 * Hides the WechatMoments and QZone icons when their flags are set, so call it after those
	 * setters. It never makes an icon visible again.
	 */
	public void setVisible(){

		if (isWechatMovmentHidden){
			ll_share_wx_q.setVisibility(View.GONE);
		}
		if(isQzoneHidden){
			ll_share_qqkj.setVisibility(View.GONE);
		}
	}
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates this view. Any message first dismisses the loading dialog shown in onClick.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			ProgressDialogOperate.dismissProgressDialog();
			try {
				switch (msg.what) {
				case 60://获取积分成功
					
					// Clearing the task lets a later tap start a new fetch.
					integraltask=null;
					Log.i("","mysharePlat-productid="+(String)reqData.get("productid")+",rebate="+(String)reqData.get("rebate")+",storeid="+(String)reqData.get("storeid"));
					// "storeid" must be a decimal integer string. Otherwise parseInt throws and
					// the catch below only prints the trace, so no dialog appears. The helper
					// receives this same handler.
					shareCreditSet=new ShareCreditSettingHelper((String)reqData.get("productid"), Integer.parseInt((String)reqData.get("storeid")), parent.Context, handler);
					shareCreditSet.showCreditSettingDialog(msg.obj.toString(), (String)reqData.get("rebate"));//弹出确认界面
					break;
				case 61:
					integraltask=null;
					Toast.makeText(parent.getContext(), parent.Context.getString(R.string.common_network_timeout), Toast.LENGTH_LONG).show();
					break;
				case 62:
					// Message 62 carries the server reply as text, which goSnsShare parses as
					// JSON.
					goSnsShare(msg.obj.toString());
								
					break;
				case 63:
					Toast.makeText(parent.getContext(), parent.Context.getString(R.string.common_network_timeout), Toast.LENGTH_LONG).show();
					break;					
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	};
    /**提交分享** */
	private void goSnsShare(String data){		
				try {
					JSONObject jo=new JSONObject(data); 		
					if (jo.getString("ResultCode").equals("1000")) {
						String url=jo.getString("Data");
						// The same link is written under all three URL keys.
						reqData.put("titleUrl", url);
						reqData.put("url", url);
						reqData.put("siteUrl", url);
						// "flag" must hold a Boolean; if it is absent, unboxing throws and falls
						// to the catch. For a goods share: a selected rebate of "5" with
						// descriptions present gives the tip string + ": " + link, while a rebate
						// of "0" gives the share message + " " + link.
						if ((Boolean)reqData.get("flag")) {
							//商品分享		
							if (shareCreditSet.getRebates()[ShareCreditSettingHelper.getIntegralIndex()] != null
									&& !shareCreditSet.getRebates()[ShareCreditSettingHelper.getIntegralIndex()]
											.equals("0")
									&& shareCreditSet.getIntegral_description() != null) {
								reqData.put("text",parent.Context.getString(R.string.MySharePlatformView_mes_tip) + ": " + url);
							}else{
								reqData.put("text", parent.Context.getString(R.string.MyShopActivity_share_msg)+" " + url);
							}
						}else{
							// For other shares the text is the title, a space, then the link.
							reqData.put("text", (String)reqData.get("title")+" " + url);
						}
						
						// Uses the same routing as onClick, but with the Platform stored when the
						// fetch began.
						if(plat!=null){					
						//静默发送请求 直接分享
							 if(silent){
								HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
								shareData.put(plat, reqData);
								parent.share(shareData);
							}else{					
								//platform参数用来区分sina
								String name=plat.getName();
								reqData.put("platform", name);
								if (plat instanceof CustomPlatform || ShareCore.isUseClientToShare(name)) {
								    //这里判断是否可以绕过编辑页面
									HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
									shareData.put(plat, reqData);
									parent.share(shareData);
								} else {
									EditPage page = new EditPage();
									page.setShareData(reqData);
									page.setParent(parent);
									// String.valueOf turns a missing key into "null". Dialog mode
									// is therefore used only when "dialogMode" holds Boolean true
									// or the string "true".
									if("true".equals(String.valueOf(reqData.get("dialogMode")))){
										page.setDialogMode();//设置为弹窗模式
									}
									page.show(parent.getContext(), null);
									parent.finish();
								}
							}
						}
					}else{
						//获取积分或者返点失败
						Toast.makeText(parent.Context, parent.Context.getString(R.string.MyShopActivity_task_error), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) { 
					Toast.makeText(parent.Context, parent.Context.getString(R.string.MyShopActivity_task_error), Toast.LENGTH_SHORT).show();
					
				}			 
			 
		
					
	}
	/**积分功能说明**/
	private void showIntegalDes(){
		Dialog dialog=new AlertDialog.Builder(parent.Context)
		.setTitle(parent.Context.getString(R.string.MyShopActivity_share_integral))
		.setPositiveButton(parent.Context.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create();
		dialog.show();
			}	

	/**
	 * Copies shareCreditSet.integral_description into its own array during construction.
	 * shareCreditSet must already exist, since it is created on message 60; later changes to that
	 * array do not reach the list.
	 */
	public class ListAdapter extends BaseAdapter{

		LayoutInflater layoutInflater;
		String[] data=null;
		public ListAdapter(Context context){
			layoutInflater = LayoutInflater.from(context);
			data=new String[shareCreditSet.integral_description.length];
			for(int i=0;i<shareCreditSet.integral_description.length;i++){
				data[i]=shareCreditSet.integral_description[i];
			}
		}
		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			// Rows are told apart only by position. The click listeners use the position argument,
			// not these two methods.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses a recycled row and its cached TextView holder, and inflates item_integral_one
		 * only when convertView is null.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemView itemView;
			if(convertView == null){
				itemView = new ItemView();
				convertView = layoutInflater.inflate(R.layout.item_integral_one,null );
				itemView.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
				convertView.setTag(itemView);
			}else{
				itemView = (ItemView) convertView.getTag();
			}
			itemView.tv_text.setText(data[position]);
			return convertView;
		}

		class ItemView{
			TextView tv_text;
		}

	}
	// 使用数组形式操作
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			shareCreditSet.integralIndex = position;
			spinner_view.setText(shareCreditSet.integral_description[shareCreditSet.integralIndex]);
			if(pop!=null){
				pop.dismiss();
				pop=null;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}


	}
	/** 显示pop **/
	private void showPop(View v){
		try {
			View view=LayoutInflater.from(parent.Context).inflate(R.layout.item_integral_pop, null);
			ListView listview=(ListView) view.findViewById(R.id.listview);
			listview.setAdapter(new ListAdapter(parent.Context));
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					spinner_view.setText(shareCreditSet.integral_description[position]);
					shareCreditSet.integralIndex = position;
					if(pop!=null){
						pop.dismiss();
						pop=null;
					}
				}
			});
			pop=new PopupWindow();
			pop.setFocusable(true);
			pop.setOutsideTouchable(true); 
			pop.setContentView(view);		    
		    WindowManager wm = (WindowManager)parent.Context.getSystemService(Context.WINDOW_SERVICE);
			// The width comes from the default display, so the popup spans the whole screen.
			pop.setWidth(wm.getDefaultDisplay().getWidth());
			pop.setHeight(LayoutParams.WRAP_CONTENT);
			// On older Android releases a PopupWindow without a background ignores outside touches
			// and the back key, so a background is set here.
			pop.setBackgroundDrawable(new BitmapDrawable());
			//设置动画效果
			pop.setAnimationStyle(R.style.activityAnimation);
			//显示于按钮上方
			int[] location=new int[2];
			// With NO_GRAVITY, x and y give the popup's top-left corner on screen. For a view
			// whose top is at y 900 with height 60, the popup's top edge lands at 840.
			v.getLocationOnScreen(location);
			pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]-v.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
				
	}

}
