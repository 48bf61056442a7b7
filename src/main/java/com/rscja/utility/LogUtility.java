/*
 * Static logging helper that prefixes and trims Android log tags and sends debug, error and
 * verbose messages to logcat. It can also append timestamped lines to a file in external storage.
 * Each public call builds its tag through getTAG, and when file logging is on it passes the line
 * to the synchronized writeLog.
 */
package com.rscja.utility;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LogUtility {
	static File pathFile = new File(Environment.getExternalStorageDirectory()
			+ File.separator + "DeviceAPI_Log.txt");
	
	private static String logPrefix = "CW_API_";
	private static boolean debug=false; 
	private static boolean isWriteLog=false;
	private static String getDateTime(){
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return mDateTimeFormat.format(new Date());
	}
	
	// Android log tags are limited to 23 characters
	private static String getTAG(String tag){
		if(tag==null||tag.length()<=0)
			tag =logPrefix;
		else{
			tag=new StringBuilder().append(logPrefix).append(tag).toString();
		}
		if(tag.length()>23)
			tag=tag.substring(0, 23);
		return tag;
	}
	public static boolean isDebug() {
		return debug;
	}
	
	public static void myLogDebug(String tag,String msg) {
		// Debug output depends on the flag, which starts false. Error and verbose lines below are
		// always sent.
		if(debug)
			Log.d(getTAG(tag), tag+"==>"+msg);
		if(isWriteLog){
			writeLog(tag,msg);
		}
	}
	
	public static void myLogErr(String tag,String msg) {
		
		Log.e(getTAG(tag), tag+"==>"+msg);
		if(isWriteLog){
			writeLog(tag,msg);
		}
	}
	
	public static void myLogV(String tag,String msg) {
		Log.v(getTAG(tag), tag+"==>"+msg);
		if(isWriteLog){
			writeLog(tag,msg);
		}
	}
	/**
	 * Synchronized so that lines from several threads are written one at a time.
	 */
	private static synchronized void writeLog(String tag, String msg) {
		String strTemp;  
		strTemp = getDateTime() + "   " +tag+"==>"+ msg;
		FileUtility.WriteFile(pathFile, strTemp, true);
	}
}
