/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it shows a toast
 * from a separate thread, appends a report to a per-day log file, and then kills the process. The
 * report holds the app version, device details and the stack trace. init must run with a Context
 * before any crash, because uncaughtException reads mContext for the toast, the file path and the
 * package info.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Context mContext;

	private static AppExceptionHandler INSTANCE;

	private AppExceptionHandler() {
	}

	/** 获取 AppExceptionHandler 实例 ,单例模式 */
	public static AppExceptionHandler getInstance() {
		// Creates the single instance on first call; later calls return the same object.
		if (INSTANCE == null) {
			INSTANCE = new AppExceptionHandler();
		}
		return INSTANCE;
	}

	public static void init(Context context) {
		// Stores the context first, so the handler can use it as soon as it is registered on the
		// next line.
		getInstance().mContext = context;
		Thread.setDefaultUncaughtExceptionHandler(getInstance());
	}

	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {

		// A Toast needs a thread with a Looper, so this new thread prepares one; its loop blocks
		// until the process is killed below.
		new Thread() {
			public void run() {
				Looper.prepare();
				// 提示界面
				Toast.makeText(mContext, "遇到问题需要退出 ╮(╯_╰)╭", Toast.LENGTH_LONG)
						.show();

				Looper.loop();
			}
		}.start();
		// 记录错误日志到相应目录
		FileWriter fos = null;
		PrintWriter mPrintWriter = null;
		try {
			// Waits one second so the toast can appear before the report is written and the
			// process ends.
			Thread.sleep(1000);
			// Gives a path like <external files>/log/<today>.log, so all crashes on one day go
			// into the same file.
			String path = mContext.getExternalFilesDir("log").getAbsolutePath()
					+ "/" + TimeUtils.getTodayString() + ".log";
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			// Opens in append mode, so earlier reports in the file are kept.
			fos = new FileWriter(file, true);
			mPrintWriter = new PrintWriter(fos);
			mPrintWriter.println("连不上服务器啦 ╮(╯_╰)╭");
			mPrintWriter.println(new Date().toLocaleString());
			mPrintWriter.println("versionName:" + pi.versionName);
			mPrintWriter.println("versionCode:" + pi.versionCode);
			mPrintWriter.println(String.format("Product: %s %s %s",
					Build.MANUFACTURER,
					Build.BRAND, Build.MODEL));
			mPrintWriter.println(String.format("SdkVersion: %s API %d",
					Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
			ex.printStackTrace(mPrintWriter);
		} catch (Exception e) {
			Log.e("Exception:", "", e);
		} finally {
			// Logs the original exception to logcat even when writing the file failed.
			Log.e("Exception:", "", ex);
			if (mPrintWriter != null)
				mPrintWriter.close();
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}
		// Ends the process after the report, since the toast thread's loop would otherwise keep
		// running.
		android.os.Process.killProcess(android.os.Process.myPid());
		// 强制退出程序
		System.exit(10);
	}

}
