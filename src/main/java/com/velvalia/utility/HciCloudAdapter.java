/*
 * Initializes the cloud SDK system layer and then checks its authorization. init stores the
 * context and keys, and startHciInitTask packs authPath, keys, cloud URL and log settings into one
 * InitParam, creates the log directory, calls hciInit and runs checkAuth. setConfig only changes
 * fields that are read later, and uninit releases the SDK through hciRelease.
 */
package com.velvalia.utility;

import android.content.Context;
import android.os.Environment;

import com.velvalia.hcicloudsdk.api.HciCloudSys;
import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.CapabilityItem;
import com.velvalia.hcicloudsdk.common.CapabilityResult;
import com.velvalia.hcicloudsdk.common.InitParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HciCloudAdapter {

	private Context context = null;
	private String cloudUrl = "api.hcicloud.com:8888";
	private String devKey = " ";
	private String appKey = "";
	private String authPath = "";
	/**
	 * The same InitParam instance receives the parameters of every init call.
	 */
	private final InitParam initparam = new InitParam();
	
	/**
	 * init overwrites devKey and appKey with its own arguments, so of the values set here only the
	 * URL still reaches hciInit.
	 */
	public void setConfig(String url, String key1, String key2, String path){
		cloudUrl = url;
		devKey = key1;
		appKey = key2;
		authPath = path;
	}
	
	/**
	 * context must be non-null, since startHciInitTask reads its package name; the value returned
	 * is hciInit's result, not checkAuth's.
	 */
	public int init(Context context,String initConfig, String devKey, String appKey){
		this.context = context;
		this.devKey = devKey;
		this.appKey = appKey;

		return startHciInitTask(initConfig);
	}
	
	public int uninit(){
		return HciCloudSys.hciRelease();
	}
	
	private int startHciInitTask(final String configPath) {
		initparam.addParam("authPath", configPath);
		initparam.addParam("appKey", appKey);
		initparam.addParam("developerKey", devKey);
		initparam.addParam("cloudUrl", cloudUrl);
		// With autoCloudAuth set to no, authorization is checked explicitly by checkAuth after
		// hciInit.
		initparam.addParam("autoCloudAuth", "no");

		String strSdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String packageName = context.getPackageName();
		// This builds <external storage>/velvalia/<package name>/wakelog/ with a trailing
		// separator. The directory is created before hciInit so the SDK log has somewhere to go.
		String strLogFilePath = strSdcardPath + File.separator + "velvalia" + File.separator + packageName + File.separator + "wakelog" + File.separator;

		File fileDir = new File(strLogFilePath);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		initparam.addParam("logFilePath", strLogFilePath);
		initparam.addParam("logFileCount", "5");
		initparam.addParam("logFileSize", "1024");
		initparam.addParam("logLevel", "5");

		int initResult = HciCloudSys.hciInit(initparam.getStringConfig(), context);

		checkAuth();

		return  initResult;
	}
	
	private void printAllCapkey() {
       CapabilityResult capResult = new CapabilityResult();
      int result = HciCloudSys.hciGetCapabilityList(null, capResult);
      ArrayList<CapabilityItem> capList =  capResult.getCapabilityList();

      if (capList != null && capList.size() >0) {
          for (CapabilityItem capItem: capList){
          }
      }

    }
	
	/**
	 * getExpireTime is in seconds and is multiplied by 1000L so it can be compared with
	 * currentTimeMillis in long arithmetic; for example 1000 seconds becomes 1,000,000 ms, and if
	 * that is before now hciCheckAuth runs.
	 */
	private int checkAuth() {
		
		AuthExpireTime expireTimeResult = new AuthExpireTime();
		int result = HciCloudSys.hciGetAuthExpireTime(expireTimeResult);
		if (result == 0) {
			Date expiredate = new Date(expireTimeResult.getExpireTime() * 1000L);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);
			
			if (expireTimeResult.getExpireTime() * 1000L < System.currentTimeMillis()) {
				result = HciCloudSys.hciCheckAuth();
			}
		} else if (result == 111) {
			result = HciCloudSys.hciCheckAuth();
		}
		return result;
	}
}
