/*
 * Runs a payment plugin's WebView page. On a fresh start, onCreate checks the Intent extras, loads
 * the stored config, builds the WebView and its JS bridge, and asks for phone and SMS permissions
 * on API 23+. It then sends the pay request, either at once or after the user answers the
 * permission prompt. On recreation, checkSavedState restores the fields that onSaveInstanceState
 * wrote and sends an order query instead. The static methods let other classes in the package
 * drive camera, location, SMS code fill, reload and follow-up requests, and the results go back to
 * the page through jsBridge.
 */
package com.brinetec.android.plugin;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.baidu.location.LocationClientOption;
import com.brinetec.android.plugin.bridge.JsBridge;
import com.brinetec.android.plugin.bridge.JsHandler;
import com.brinetec.android.plugin.config.PluginConfig;
import com.brinetec.android.plugin.config.PluginData;
import com.brinetec.android.plugin.net.core.http.HttpTransport;
import com.brinetec.android.plugin.net.request.FollowUpRequest;
import com.brinetec.android.plugin.net.request.PayRequest;
import com.brinetec.android.plugin.net.request.QueryRequest;
import com.brinetec.android.plugin.net.task.RequestParams;
import com.brinetec.android.plugin.net.task.RequestTask;
import com.brinetec.android.plugin.ui.LoadingDialog;
import com.brinetec.android.plugin.util.Encoder;
import com.brinetec.android.plugin.util.LocalStore;
import com.brinetec.android.plugin.util.SmsAccess;
import com.brinetec.android.plugin.util.xml.XmlUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrinetecPluginLoadingActivity extends Activity {
	
	JsBridge jsBridge;
	/**
	 * Set only by markBridgeReady; until then fillSmsCode does nothing and the back key gets
	 * default handling.
	 */
	boolean bridgeReady;
	
	/**
	 * A new receiver is created on each onResume when SMS fetching is on, and onPause unregisters
	 * it.
	 */
	private BroadcastReceiver smsReceiver;
	
	/**
	 * Non-null only after onResume registered smsObserver; onPause and onDestroy use it to decide
	 * whether to unregister.
	 */
	ContentResolver contentResolver;
	
	private String upPayReq;
	private String merchOrderId;
	String broadcastAction;
	private String environment;
	private String devIp;
	private String devPort;
	/**
	 * Callback ids that jsBridge.sendResult uses to route video and photo results back to the
	 * waiting page script.
	 */
	String videoCallbackId;
	String photoCallbackId;
	
	/**
	 * Request codes passed to requestPermissions and matched by the switch in
	 * onRequestPermissionsResult.
	 */
	private final int smsPermissionRequest = 101;
	private final int cameraPermissionRequest = 102;
	private final int locationPermissionRequest = 103;
	
	/**
	 * Passed to PayRequest.buildParams; set true when READ_PHONE_STATE is denied in the SMS
	 * permission round.
	 */
	public boolean phoneStateDenied = false;
	/**
	 * When true on API 23+, onResume registers no SMS receiver or observer.
	 */
	public boolean smsPermissionDenied = false;
	
	/**
	 * Overwritten in onCreate from the Intent; any value other than "land", including null, gives
	 * portrait.
	 */
	private String orientationMode = "por";
	
	// 支付请求参数
	RequestParams request;
	
	// WebView
	WebView webView;
	LinearLayout rootLayout;
    
	private JsHandler jsHandler;
	
	// 定位客户端
	com.baidu.location.LocationClient locationClient;
	
	/*********************
	 * 短信读取观察者
	 */
    private ContentObserver smsObserver = new SmsContentObserver(this, new Handler());

	/*********************
	 * 供其他组件调用
	 */
	static void alert(BrinetecPluginLoadingActivity activity, String msg) {
		// Lets other classes in the package show this activity's dialog through the private
		// showAlert.
		activity.showAlert(msg);
	}

	static void recordError(BrinetecPluginLoadingActivity activity, String errCode, String errMsg) {
		// Passes no throwable, so the stored error entry gets no errDetail field.
		activity.reportError(errCode, errMsg, null);
	}

	static void requestPay(BrinetecPluginLoadingActivity activity, boolean userPhoneStatePermission) {
		activity.startPayRequest(userPhoneStatePermission);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/*********************
	 * create
	 */
	@Override
    protected void onCreate(Bundle bundle) {
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onCreate ...");
        super.onCreate(bundle);
        orientationMode = this.getIntent().getStringExtra("orientation_mode");
        if ("land".equals(orientationMode)) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	// 横屏
	    } else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// 竖屏
	    }
    	// Must run before setContentView, which initViews calls later.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// 恢复状态并检查Intent
    	if (!checkSavedState(bundle)) {
    		// Returns false on the restore path too, because checkSavedState has already started
    		// its own query. Only a null bundle (fresh launch) continues here.
    		return;
    	}
    	if (!checkRequestParams()) {
    		return;
    	}
    	// 进度条
		LoadingDialog.show(this, "正在初始化...", true);
    	// 初始化功能
    	if (!initApp()) {
    		return;
    	}
    	// 初始化界面
    	if (!initViews()) {
    		return;
    	}
		// On API 23+ each ungranted permission is added to pmList. permissList only collects
		// readable labels for permissions that need a rationale.
		if (Build.VERSION.SDK_INT >= 23) {
			List<String> permissList = new ArrayList<String>();
			List<String> pmList = new ArrayList<String>();
			if (!checkPermission(pmList, "android.permission.READ_PHONE_STATE")) {
				permissList.add("获取手机信息");
			}
			if (!checkPermission(pmList, "android.permission.RECEIVE_SMS")) {
				permissList.add("接收短信");
			}
			if (!checkPermission(pmList, "android.permission.READ_SMS")) {
				permissList.add("读取短信");
			}
			// If anything is missing, the pay request waits for onRequestPermissionsResult, whose
			// smsPermissionRequest case starts it once the user answers.
			if (pmList.size() > 0) {
		    	final String[] strA = pmList.toArray(new String[pmList.size()]);
	    		requestPermissions(strA, 
	    				smsPermissionRequest);
			} else {
				startPayRequest(phoneStateDenied);
			}
		} else {
	    	startPayRequest(phoneStateDenied);
		}
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onCreate ok.");
    }
	
	/*********************
	 * 初始化
	 */
	private boolean initApp() {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initApp ...");
		try {
			// File names are set before PluginConfig.prepare and PluginData.getConfigKey are
			// called.
			PluginData.setKeysFile("brinetec_plugin_keys.js");
			PluginData.setKeyMd5Name("brinetec_plugin_key_md5");
			PluginData.setConfigFile("brinetec_plugin_config.js");
			PluginConfig.prepare(this);
			String keyRMS = PluginData.getConfigKey();
			byte[] jsonBytes;
			// On the first run nothing is stored, so read returns the default "null". The default
			// JSON is then written and read back on later runs. Keys such as ClientErrOutTime
			// (minutes, used by checkSavedState), IsFetchSms and SmsPattern come from this object.
			if ("null".equals(LocalStore.read(this, PluginConfig.getStoreName(), keyRMS, "null"))) {
				// 默认参数
				jsonBytes = "{\"ClientErrOutTime\":\"30\",\"SmsNumber\":\"1069000000000000,\",\"IsFetchSms\":\"1\",\"SoundTime\":\"10\",\"LbsTime\":\"3000\",\"SmsPattern\":\"验证码:(\\\\d+)\",\"PhotoSize\":\"500\"}"
						.getBytes("utf-8");
				LocalStore.write(this, PluginConfig.getStoreName(), keyRMS, new String(jsonBytes));
			} else {
				jsonBytes = LocalStore.read(this, PluginConfig.getStoreName(), keyRMS, "null").getBytes();
			}
			// The parsed object is handed to PluginData before PluginConfig.complete runs.
			org.json.JSONObject jsonObj = new org.json.JSONObject(new String(jsonBytes, "utf-8"));
			PluginData.setConfig(jsonObj);
			PluginConfig.complete(this);
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initApp ok.");
		} catch (Exception e) {
			android.util.Log.e("brinetec", "BrinetecPluginLoadingActivity -initApp error.", e);
			reportError("1002", "初始化参数失败！", e);
			showAlert("插件初始化失败[1002]！");
			return false;
		}
		return true;
	}
	
	/*********************
	 * 初始化WebView
	 */
	final boolean initViews() {
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initViews ...");
		try {
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initWebView ...");
			rootLayout = new LinearLayout(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			rootLayout.setLayoutParams(lp);
			rootLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
			webView = new WebView(this);
			if (Build.VERSION.SDK_INT >= 14) {
				webView.setFitsSystemWindows(true);
			}
			LinearLayout.LayoutParams webPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			webView.setLayoutParams(webPara);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.requestFocus(View.FOCUS_DOWN);
			webView.setOnTouchListener(new WebViewTouchListener(this));
			rootLayout.addView(webView);
			this.setContentView(rootLayout);
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initWebView ok.");
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initJsBridge ...");
			jsHandler = new PluginJsHandler(this, this);
			jsBridge = new JsBridge(this, webView);
			jsBridge.setHandler(jsHandler);
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initJsBridge ok.");
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -initViews ok.");
		} catch (Exception e) {
			android.util.Log.e("brinetec", "BrinetecPluginLoadingActivity -initViews error.", e);
			reportError("1001", "初始化界面失败！", e);
			showAlert("插件初始化失败[1001]！");
			return false;
		}
		return true;
	}
	
	@SuppressLint("SimpleDateFormat")
	final void reportError(String errCode, String errMsg, Throwable e) {
		if (e != null) {
			android.util.Log.e("brinetec", String.format("错误码:%s,错误消息:%s", errCode, errMsg), e);
		} else {
			android.util.Log.e("brinetec", String.format("错误码:%s,错误消息:%s", errCode, errMsg));
		}
		try {
			org.json.JSONObject jsonObj = new org.json.JSONObject();
			jsonObj.put("errCode", errCode);
			jsonObj.put("errMsg", errMsg);
			jsonObj.put("errTime", 
					new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new java.util.Date()));
			if (e != null) {
				jsonObj.put("errDetail", e.getMessage());
			}
			String recordJson = LocalStore.read(
					getApplicationContext(), 
					PluginConfig.getStoreName(), 
					"ErrorInfo", 
					null);
			org.json.JSONArray jsonArray = new org.json.JSONArray();
			if (recordJson != null) {
				jsonArray = new org.json.JSONArray(recordJson);
			}
			jsonArray.put(jsonObj);
			LocalStore.write(
					getApplicationContext(), 
					PluginConfig.getStoreName(), 
					"ErrorInfo",
					jsonArray.toString());
		} catch (org.json.JSONException nsde) {
			android.util.Log.e("brinetec", "记录错误信息出错！");
			showAlert("记录错误信息出错！");
		}
	}
	
	/**
	 * The confirm button is handled by AlertConfirmListener.
	 */
	private void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BrinetecPluginLoadingActivity.this);
		builder.setTitle("提示")
			.setMessage(msg)
		 	.setPositiveButton("确定", 
		 			new AlertConfirmListener(this)).show();
	}
	
	/*********************
	 * 从内存恢复数据
	 */
	private boolean checkSavedState(Bundle paramBundle) {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -checkError ...");
		if (paramBundle == null) {
			android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -checkError ok.");
	    	return true;
		}
		int outTime = 30;
		String outTimeStr = PluginConfig.get("ClientErrOutTime");
		try {
			outTime = Integer.parseInt(outTimeStr);
		} catch (Exception e) { }
		int errMillSec = outTime * 60 * 1000;
		java.util.Date now = new java.util.Date();
		if (now.getTime() - paramBundle.getLong("saveStateTime") > errMillSec) {
	    	reportError("1201",
	    			String.format("插件内存被销毁超过%d分钟！", outTime), null);
	    	this.finish();
	    	return false;
		}
		this.upPayReq = paramBundle.getString("upPayReq");
		this.merchOrderId = paramBundle.getString("merchOrderId");
		this.broadcastAction = paramBundle.getString("broadcast");
		this.environment = paramBundle.getString("env");
		this.devIp = paramBundle.getString("dev_ip");
		this.devPort = paramBundle.getString("dev_port");
		String commDesKey = paramBundle.getString("commDesKey");
    	PluginData.setCommDesKey(commDesKey);
		request = new RequestParams();
		// Reads back the HashMap that onSaveInstanceState stored under "session".
		request.addParams((java.util.Map<String, String>) paramBundle.getSerializable("session"));
    	// 进度条
		LoadingDialog.show(this, "正在查单...", true);
		getApplicationContext();
    	// The environment is applied before initApp and before the query is built.
    	PluginConfig.setEnvironment(environment, devIp, devPort);
		// 初始化功能
    	if (!initApp()) {
    		return false;
    	}
    	// 查单
    	QueryRequest queryRequest = new QueryRequest();
    	queryRequest.setUpPayReq(upPayReq);
    	queryRequest.setMerchOrderId(merchOrderId);
    	queryRequest.getParams().addParams(queryRequest.buildParams());
		queryRequest.getParams().addParams(request.getSessionParams());
		RequestTask queryTask = new RequestTask();
		queryTask.setListener(new QueryResponseListener(this, (byte) 0));
		queryTask.setRequest(queryRequest);
		queryTask.setTransport(new HttpTransport());
		queryTask.execute();
    	return false;
	}

	/**
	 * 记录未授予的权限，需要向用户说明时返回false
	 */
	@TargetApi(23)
	final boolean checkPermission(List<String> permissList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        	permissList.add(permission);
            if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
	}

	/*********************
	 * 设置WebView客户端及JS接口
	 */
	static void setupWebView(BrinetecPluginLoadingActivity activity) {
		activity.webView.setWebChromeClient(new PluginChromeClient(activity));
		activity.webView.setWebViewClient(new PluginWebViewClient(activity, (byte) 0));
		activity.webView.getSettings().setJavaScriptEnabled(true);
		activity.webView.addJavascriptInterface(activity.jsBridge, "mybridge");
	}

	/*********************
	 * 简单检查Intent数据
	 */
	private boolean checkRequestParams() {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -checkReqString ...");
    	Bundle bundle = this.getIntent().getExtras();
		if (bundle == null) {
	    	reportError("1202",
	    			"Intent.getExtras()为空！", null);
	    	showAlert("插件初始化失败[1202]！");
	    	return false;
		}
    	// upPay.Req 必填
    	String upPayReqStr = bundle.getString("upPay.Req");
    	// Broadcast 必填
    	String broadcastAction = bundle.getString("Broadcast");
    	// 环境 必填
    	String environment = bundle.getString("Environment");
    	if (upPayReqStr == null) {
    		android.util.Log.e("brinetec", "checkReqString upPay.Req == null.");
    		showAlert("未提交参数upPay.Req！");
    		return false;
    	} else if (environment == null) {
    		android.util.Log.e("brinetec", "checkReqString Environment == null.");
    		showAlert("未提交参数Environment！");
    		return false;
    	} else if (!environment.matches("0[012]")) {
    		android.util.Log.e("brinetec", "checkReqString Environment 不是 00,01,02");
    		showAlert("提交参数Environment值不正确！");
    		return false;
    	} else if (broadcastAction == null) {
    		android.util.Log.e("brinetec", "checkReqString Broadcast == null.");
    		showAlert("未提交参数Broadcast！");
    		return false;
    	}
    	String devIp = null;
    	String devPort = null;
    	// "02" needs both dev_ip and dev_port. If either key is absent, the environment falls back
    	// to "00" with null host and port.
    	if ("02".equals(environment)) {
    		if (!bundle.containsKey("dev_ip")	||
    				!bundle.containsKey("dev_port")) {
    			environment = "00";
    		} else {
        		devIp = bundle.getString("dev_ip");
        		devPort = bundle.getString("dev_port");
    		}
    	}
    	getApplicationContext();
    	PluginConfig.setEnvironment(environment, devIp, devPort);
    	// The order id is read from the JSON key MerchOrderId or the XML value merchantOrderId. If
    	// parsing fails or the text starts with neither "{" nor "<", it stays as it was.
    	if (upPayReqStr.trim().startsWith("{")) {
        	// 商户订单号
			try {
				merchOrderId = new org.json.JSONObject(upPayReqStr).getString("MerchOrderId");
			} catch (Exception e) {}
		} else if (upPayReqStr.trim().startsWith("<")) {
			try {
				merchOrderId = XmlUtil.getValue(
						XmlUtil.parse(upPayReqStr), 
						"merchantOrderId");
			} catch (Exception e) {}
		}
		this.upPayReq = upPayReqStr;
		this.broadcastAction = broadcastAction;
		this.environment = environment;
		this.devIp = devIp;
		this.devPort = devPort;
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -checkReqString ok.");
		return true;
	}

	/*********************
	 * 发起支付请求
	 */
	private void startPayRequest(boolean userPhoneStatePermission) {
		PayRequest reqUnionPay = new PayRequest();
		reqUnionPay.setUpPayReq(upPayReq);
		reqUnionPay.setMerchOrderId(merchOrderId);
		reqUnionPay.setContext(this);
		reqUnionPay.getParams().setUserAgent(webView.getSettings().getUserAgentString());
		reqUnionPay.getParams().addParams(reqUnionPay.buildParams(userPhoneStatePermission));
		request = reqUnionPay.getParams();
		RequestTask payTask = new RequestTask();
		payTask.setListener(new PayResponseListener(this, (byte) 0));
		payTask.setRequest(reqUnionPay);
		payTask.setTransport(new HttpTransport());
		payTask.execute();
	}

	/*********************
	 * 发起定位请求
	 */
	final void startLocation() {
		new Thread(new LocationTimeoutTask(this)).start();
		locationClient = new com.baidu.location.LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new PluginLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(5*60*1000);
		option.setIsNeedAddress(false);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/*********************
	 * 从短信中提取验证码并回填页面
	 */
	static void fillSmsCode(BrinetecPluginLoadingActivity activity, String smsBody) {
		if (activity.bridgeReady) {
			String smsPattern = PluginConfig.get("SmsPattern");
			if (smsPattern != null) {
				Matcher matcher = Pattern.compile(smsPattern).matcher(smsBody);
				try {
					if (matcher.find()) {
						String verifyCode = matcher.group(1);
						activity.jsBridge.callJs("receiveSMS", verifyCode, null);
					}
				} catch (Exception e) {
					android.util.Log.e("brinetec", "填充短信失败!");
				}
			}
		}
	}

	/*********************
	 * 打开相机
	 */
	final void openCamera() {
		try {
			int versionCode = Integer.valueOf(Build.VERSION.SDK);
			if (versionCode > 11) {
				if (versionCode == 15 && "HTC S710d".equals(Build.MODEL)) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(this, BrinetecCameraActivity.class);
					startActivityForResult(intent, 0);
				}
			} else {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			android.util.Log.e("brinetec", "无法开启相机！", e);
			jsBridge.sendResult(
					photoCallbackId, 
					1, 
					"无法开启相机！", "",
					"");
		}
	}

	static void markBridgeReady(BrinetecPluginLoadingActivity activity) {
		activity.bridgeReady = true;
	}

	/*********************
	 * 重新发起支付请求
	 */
	static void reload(BrinetecPluginLoadingActivity activity) {
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -reload ...");
		activity.startPayRequest(activity.phoneStateDenied);
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -reload ok.");
	}

	/**
	 * FollowUpRequest is its own response listener. activity.request must already be set, by
	 * startPayRequest or by the restore path.
	 */
	static void sendFollowUpRequest(BrinetecPluginLoadingActivity activity) {
		FollowUpRequest followUpRequest = new FollowUpRequest();
		followUpRequest.getParams().addParams(activity.request.getSessionParams());
		RequestTask followUpTask = new RequestTask();
		followUpTask.setListener(followUpRequest);
		followUpTask.setRequest(followUpRequest);
		followUpTask.setTransport(new HttpTransport());
		followUpTask.execute();
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onActivityResult ...");
		super.onActivityResult(reqCode, resCode, data);
		if (reqCode == 0) {
			// 拍照回调
			if (resCode == Activity.RESULT_OK) {
				String imgBase = null;
				if (data.getStringExtra("type") != null) {
					imgBase = data.getStringExtra("data");
				} else {
					Bitmap b = (Bitmap)data.getExtras().get("data");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					byte[] barry = baos.toByteArray(); 
					imgBase = Encoder.toText(Encoder.encode(barry));
				}
				if (imgBase != null) {
					String imgUrl = "data:image/jpg;base64,"+imgBase;
					jsBridge.sendResult(
							photoCallbackId, 
							0, 
							"", "brinetecPhoto.jpg",
							imgUrl);
					PluginData.savePhoto(imgBase);
				} else {
					jsBridge.sendResult(
							photoCallbackId, 
							1, 
							"拍照出错！", "",
							"");
				}
			} else {
				jsBridge.sendResult(
						photoCallbackId, 
						1, 
						"拍照失败", "",
						"");
			}
		}
		if (reqCode == 1) {
			// 录像回调
			if (resCode == Activity.RESULT_OK) {
				jsBridge.sendResult(
						videoCallbackId, 
						0, 
						"录像成功", 
						"brinetecVedio.mp4");
	        }
			else if (resCode == Activity.RESULT_CANCELED) {
			}
			else {
				jsBridge.sendResult(
						videoCallbackId, 
						1, 
						"录像失败", 
						"");
			}
		}
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onActivityResult ok.");
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onResume ...");
    	super.onResume();
    	
    	String isFetchSms = PluginConfig.get("IsFetchSms");
    	// 大于等于android6.0且无权限情况下，不读取短信
    	if (smsPermissionDenied && Build.VERSION.SDK_INT >= 23) {
        	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity - No SMS Permission.");
    		
        	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onResume ok.");
    		return;
    	}
    	if ("1".equals(isFetchSms)) {
        	// 注册短信监听
        	if (SmsAccess.canReceiveSms(this)) {
        		IntentFilter filter = new IntentFilter();
            	smsReceiver = new SmsReceiver(this, (byte) 0);
        		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        		filter.addAction("android.provider.Telephony.SMS_DELIVER");
        		filter.setPriority(1000);
        		registerReceiver(smsReceiver, filter);
        	}
        	// 注册Mms监听
        	if (SmsAccess.canObserveSms(this)) {
    			contentResolver = getContentResolver();
    			contentResolver.registerContentObserver(
    					Uri.parse("content://mms-sms/"),
    					true,
    					smsObserver);
        	}
    	}
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onResume ok.");
    }
	
	@Override
	protected void onPause() {
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onPause ...");
    	try {
    		if (smsReceiver != null) {
        		unregisterReceiver(smsReceiver);
    		}
    		if (contentResolver != null) {
    			contentResolver.unregisterContentObserver(smsObserver);
    		}
    	} catch (IllegalArgumentException iae) { }
		super.onPause();
	}
	
	/**
	 * The SMS case records denials and then always starts the pay request. The camera case records
	 * 2100 and alerts if any result is denied, and otherwise opens the camera. The location case
	 * starts location only when all results are granted.
	 */
	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case smsPermissionRequest:
			int i = 0;
			for (; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					if (android.Manifest.permission.READ_PHONE_STATE.equals(
							permissions[i])) {
						phoneStateDenied = true;
					}
					if (android.Manifest.permission.RECEIVE_SMS.equals(
							permissions[i])) {
						smsPermissionDenied = true;
						android.util.Log.d("brinetec", "缺少短信权限！");
					}
				}
			}
			startPayRequest(phoneStateDenied);
			break;
		case cameraPermissionRequest:
			boolean hasCameraPermission = true;
			int n = 0;
			for (; n < permissions.length; n++) {
				if (grantResults[n] != PackageManager.PERMISSION_GRANTED) {
					hasCameraPermission = false;
				}
			}
			if (!hasCameraPermission) {
		    	reportError("2100",
		    			"需要拍照权限！", null);
		    	showAlert("缺少相关权限，请在'设置' ->'应用'中开启拍照权限");
			} else {
				openCamera();
			}
			break;
		case locationPermissionRequest:
			boolean hasLocationPermission = true;
			int m = 0;
			for (; m < permissions.length; m++) {
				if (grantResults[m] != PackageManager.PERMISSION_GRANTED) {
					hasLocationPermission = false;
				}
			}
			if (hasLocationPermission) {
				startLocation();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	/*********************
	 * Destroy
	 */
	@Override
	protected void onDestroy() {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onDestroy ...");
	    super.onDestroy();
	    LoadingDialog.dismiss();
    	// 注销Mms监听
    	if (contentResolver != null) {
    		contentResolver.unregisterContentObserver(smsObserver);
    	}
    	if (locationClient != null) {
			 locationClient.stop();
		}
		PluginData.clear();
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onDestroy ok.");
	}
	
	/*********************
	 * back键交给页面处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && jsBridge != null) {
			if (!bridgeReady) {
				return super.onKeyDown(keyCode, event);
			}
			try {
				jsHandler.onBackKey();
				return true;
			} catch (Exception e) {
	        	reportError("1101",
	        			"back键回调js错误！", 
	        			e);				}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
    	android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onSaveInstanceState ...");
		super.onSaveInstanceState(paramBundle);
		java.util.Date now = new java.util.Date();
		paramBundle.putLong("saveStateTime", now.getTime());
		paramBundle.putString("commDesKey", PluginData.getCommDesKey());
		paramBundle.putString("merchOrderId", merchOrderId);
		paramBundle.putString("upPayReq", upPayReq);
		paramBundle.putString("broadcast", broadcastAction);
		paramBundle.putString("env", environment);
		paramBundle.putString("dev_ip", devIp);
		paramBundle.putString("dev_port", devPort);
		if (request != null) {
			paramBundle.putSerializable("session", new java.util.HashMap<String, String>(request.getSessionParams()));
		}
		android.util.Log.i("brinetec", "BrinetecPluginLoadingActivity -onSaveInstanceState ok.");
	}
	
}
