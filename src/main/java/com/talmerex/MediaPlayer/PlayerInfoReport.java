/*
 * Collects player, device and app details into one JSON tree and writes it to a file. The root
 * holds an appinfo and a deviceinfo object. setValue takes a numeric key and routes it by range to
 * setDeviceInfo or setAppInfo, and each of those maps the key to a field in a nested object.
 * Intermediate objects and arrays are created on demand through getOrCreateObject and
 * getOrCreateArray. Values are stored as their toString() text. save serializes the whole tree to
 * jsontext.txt, replacing any earlier copy, and writes whatever has been set so far.
 */
package com.talmerex.MediaPlayer;

import com.component.module_base.BaseModuleInit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报播放器信息
 */
class PlayerInfoReport {
	/* 模块 */
	/**platform 模块 id*/
	public static final int MODULE_PLATFORM_ID = 0x2004;
	/**player 模块 id*/
	public static final int MODULE_PLAYER_ID = 0x2005;
	/**common 模块 id*/
	public static final int MODULE_COMMON_ID = 0x2006;
	/**reserved 模块 id*/
	public static final int MODULE_RESERVED_ID = 0x2007;
	/**mpplat 模块 id*/
	public static final int MODULE_MPPLAT_ID = 0x2008;
	/**sourceparser 模块 id*/
	public static final int MODULE_SOURCEPARSER_ID = 0x2009;
	/**SDK版本号*/
	public static final int SDK_VERSION_KEY_ID = 0x200A;
	/** 额外信息1*/
	public static final int EXTRA_CODE_1 = 0x3005;
	/** 额外信息2*/
	public static final int EXTRA_CODE_2 = 0x3048;

	private static final String KEY_DEVICEINFO = "deviceinfo";
	private static final String KEY_UDID = "udid";
	private static final String KEY_MODEL = "model";
	private static final String KEY_PROCESSOR = "processor";
	private static final String KEY_ARCHITECTURE = "architecture";
	private static final String KEY_FEATURES = "features";
	private static final String KEY_CORES = "cores";
	private static final String KEY_EXTRAINFO = "extrainfo";
	private static final String KEY_VENDOR = "vendor";
	/**
	 * Same text as KEY_MODEL, but it is written into the processor object, so it does not clash
	 * with the device-level model field.
	 */
	private static final String KEY_MODEL_ALT = "model";

	private static final String KEY_OS = "OS";
	private static final String KEY_TYPE = "type";
	private static final String KEY_VERSION = "version";
	private static final String KEY_EXTRA_FEATURE = "extraFeature";

	private static final String KEY_RESOLUTION = "resolution";
	private static final String KEY_WIDTH = "width";
	private static final String KEY_HEIGHT = "height";

	public static final int RESULT_OK = 0;

	private static final String KEY_APPINFO = "appinfo";
	private static final String KEY_APPNAME = "appname";
	private static final String KEY_APPVER = "appver";
	private static final String KEY_SDKINFO = "sdkinfo";
	private static final String KEY_LICENSEE_ID = "licenseeId";
	private static final String KEY_VER = "ver";
	private static final String KEY_MODULES = "modules";
	private static final String KEY_PLATFORM = "platform";
	private static final String KEY_PLAYER = "player";
	private static final String KEY_COMMON = "common";
	private static final String KEY_MPPLAT = "mpplat";
	private static final String KEY_SOURCEPARSER = "sourceparser";

	public static final int TYPE_INT = 1;
	public static final int TYPE_LONG = 2;
	public static final int TYPE_DOUBLE = 3;
	public static final int TYPE_FLOAT = 4;
	public static final int TYPE_STRING = 5;
	public static final int TYPE_BOOLEAN = 6;

	/**
	 * setValue treats these bounds as exclusive. Device keys are 4097 to 8191 and app keys 8193 to
	 * 12287. The values 4096 and 8192 are ignored, as is anything from 12288 up.
	 */
	public static final int DEVICE_CODE_BASE = 4096;	// 0x1000
	public static final int APP_CODE_BASE = 8192;		// 0x2000
	public static final int CODE_RANGE_END = 12288;		// 0x3000

	/**
	 * Device keys run from 4097 to 4109, and setDeviceInfo maps each one to a single JSON field.
	 */
	public static final int DEVICE_UDID = DEVICE_CODE_BASE + 1;
	public static final int DEVICE_MODEL = DEVICE_CODE_BASE + 2;
	public static final int PROCESSOR_ARCHITECTURE = DEVICE_CODE_BASE + 3;
	public static final int PROCESSOR_FEATURES = DEVICE_CODE_BASE + 4;
	public static final int PROCESSOR_CORES = DEVICE_CODE_BASE + 5;
	public static final int PROCESSOR_EXTRAINFO = DEVICE_CODE_BASE + 6;
	public static final int PROCESSOR_VENDOR = DEVICE_CODE_BASE + 7;
	public static final int PROCESSOR_MODEL = DEVICE_CODE_BASE + 8;
	public static final int OS_TYPE = DEVICE_CODE_BASE + 9;
	public static final int OS_VERSION = DEVICE_CODE_BASE + 10;
	public static final int OS_EXTRA_FEATURE = DEVICE_CODE_BASE + 11;
	public static final int RESOLUTION_WIDTH = DEVICE_CODE_BASE + 12;
	public static final int RESOLUTION_HEIGHT = DEVICE_CODE_BASE + 13;

	/**
	 * These are 8193 to 8195. The module ids 0x2004 to 0x2009 and SDK_VERSION_KEY_ID 0x200A (8196
	 * to 8202) also fall in the app range. EXTRA_CODE_1 and EXTRA_CODE_2 (12293 and 12360) lie
	 * beyond CODE_RANGE_END, so setValue drops them.
	 */
	public static final int APP_NAME = APP_CODE_BASE + 1;
	public static final int APP_VERSION = APP_CODE_BASE + 2;
	public static final int LICENSEE_ID = APP_CODE_BASE + 3;

	/**
	 * The constructor puts appInfo and deviceInfo into root, and org.json keeps the references.
	 * Later puts on these children therefore appear in what save writes.
	 */
	private JSONObject root = null;
	private JSONObject deviceInfo = null;
	private JSONObject appInfo = null;

	public PlayerInfoReport() throws JSONException {
		root = new JSONObject();
		appInfo = new JSONObject();
		root.put(KEY_APPINFO, appInfo);
		deviceInfo = new JSONObject();
		root.put(KEY_DEVICEINFO, deviceInfo);
	}

	/**
	 * Parses value.toString() into the selected type before storing it. TYPE_FLOAT is stored as a
	 * double like TYPE_DOUBLE, and an unknown type stores the string "null". Example: TYPE_INT
	 * with "42" stores the number 42, while "4.2" throws NumberFormatException. Returns -1 only
	 * for a null target.
	 */
	private int putTypedValue(JSONObject obj, String key, int type, Object value) throws JSONException{
		if(obj == null) {
			return -1;
		}

		switch(type) {
			case TYPE_INT:
				obj.put(key, Integer.parseInt(value.toString()));
				break;
			case TYPE_LONG:
				obj.put(key, Long.parseLong(value.toString()));
				break;
			case TYPE_DOUBLE:
			case TYPE_FLOAT:
				obj.put(key, Double.parseDouble(value.toString()));
				break;
			case TYPE_BOOLEAN:
				obj.put(key, Boolean.parseBoolean(value.toString()));
				break;
			case TYPE_STRING:
				obj.put(key, value.toString());
				break;
			default:
				obj.put(key, "null");
				break;
		}
		return 0;
	}
	
	/**
	 * Returns the existing child object or attaches a new empty one, so repeated calls for the
	 * same name share one object. If a non-object value sits under that name, getJSONObject throws
	 * JSONException.
	 */
	private JSONObject getOrCreateObject(JSONObject obj, String name) throws JSONException{
		JSONObject child;
		if(obj == null) {
			return null;
		}
		if(obj.has(name)) {
			child = obj.getJSONObject(name);
		}
		else {
			child = new JSONObject();
			obj.put(name, child);
		}
		
		return child;
	}
	
	/**
	 * Deletes any existing file and writes jsonText fresh using the platform default charset. The
	 * file name is appended to BaseModuleInit._strFileDir with no separator in between. Empty text
	 * returns before the delete, so an older file stays in place.
	 */
	private void saveToFile(String jsonText)
	{
		String filePath = null;
		if(jsonText.length() == 0) {
			return;
		}
		
		filePath = BaseModuleInit._strFileDir + "jsontext.txt";
		File file = new File(filePath);
		
		if(file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.getMessage();
			e.printStackTrace();
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(jsonText.getBytes());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			e.getMessage();
			e.printStackTrace();
		} finally {
			if(fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rebuilds deviceInfo if it was cleared, then picks the target object and field. udid and
	 * model go straight into deviceinfo, processor keys into deviceinfo.processor, OS keys into
	 * deviceinfo.OS, and width and height into deviceinfo.resolution. Each value is stored as its
	 * toString() text, so value must be non-null. Example: RESOLUTION_WIDTH with 1080 yields
	 * "width":"1080". Keys without a case return RESULT_OK and change nothing.
	 */
	private int setDeviceInfo(int key, Object value) throws JSONException {
		int ret = RESULT_OK;
		JSONObject obj;
		JSONObject child;
		String field;
		String value_str;

		if(this.deviceInfo == null) {
			this.deviceInfo = new JSONObject();
			root.put(KEY_DEVICEINFO, this.deviceInfo);
		}

		obj = null;
		field = null;
		value_str = null;

		switch(key) {
			case DEVICE_UDID:
				obj = this.deviceInfo;
				field = KEY_UDID;
				break;

			case DEVICE_MODEL:
				obj = this.deviceInfo;
				field = KEY_MODEL;
				break;


			case PROCESSOR_ARCHITECTURE:

				obj = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(obj == null) {
					return -1;
				}
				field = KEY_ARCHITECTURE;
				break;

			case PROCESSOR_FEATURES:
				obj = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(obj == null) {
					return -1;
				}
				field = KEY_FEATURES;
				break;
			case PROCESSOR_CORES:
				obj = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(obj == null) {
					return -1;
				}
				field = KEY_CORES;
				break;
			case PROCESSOR_EXTRAINFO:
				obj = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(obj == null) {
					return -1;
				}
				field = KEY_EXTRAINFO;
				break;
			case PROCESSOR_VENDOR:
				obj = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(obj == null) {
					return -1;
				}
				field = KEY_VENDOR;
				break;
			case PROCESSOR_MODEL:
				child = getOrCreateObject(this.deviceInfo, KEY_PROCESSOR);
				if(child == null) {
					return -1;
				}
				// Stored here and returned early instead of going through the shared store at the
				// end.
				child.put(KEY_MODEL_ALT, value.toString());
				return RESULT_OK;

			case OS_TYPE:
				obj = getOrCreateObject(this.deviceInfo, KEY_OS);
				if(obj == null) {
					return -1;
				}
				field = KEY_TYPE;
				break;
			case OS_VERSION:
				obj = getOrCreateObject(this.deviceInfo, KEY_OS);
				if(obj == null) {
					return -1;
				}
				field = KEY_VERSION;
				break;
			case OS_EXTRA_FEATURE:
				obj = getOrCreateObject(this.deviceInfo, KEY_OS);
				if(obj == null) {
					return -1;
				}
				field = KEY_EXTRA_FEATURE;
				break;
			case RESOLUTION_WIDTH:
				obj = getOrCreateObject(this.deviceInfo, KEY_RESOLUTION);
				if(obj == null) {
					return -1;
				}
				field = KEY_WIDTH;
				break;
			case RESOLUTION_HEIGHT:
				obj = getOrCreateObject(this.deviceInfo, KEY_RESOLUTION);
				if(obj == null) {
					return -1;
				}
				field = KEY_HEIGHT;
				break;
			default:
				return RESULT_OK;
		}

		value_str = value.toString();
		if((value_str != null) && (obj != null) && (field != null)) {
			obj.put(field, value_str);
		}

		return ret;
	}
	
	/**
	 * Same create-on-demand rule as getOrCreateObject, applied to arrays.
	 */
	private JSONArray getOrCreateArray(JSONObject obj, String name) throws JSONException  {
		JSONArray array;
		if(obj == null) {
			return null;
		}
		if(obj.has(name)) {
			array = obj.getJSONArray(name);
		}
		else {
			array = new JSONArray();
			obj.put(name, array);
		}
		return array;
	}

	/**
	 * Routes app keys. Name and version go to appinfo.appname and appinfo.appver, the SDK version
	 * to appinfo.ver, and the licensee id to appinfo.sdkinfo.licenseeId. Each module id appends an
	 * object holding its version text and a fixed module name to appinfo.sdkinfo.modules, so
	 * setting the same module twice leaves two entries. MODULE_RESERVED_ID and other unmatched
	 * keys fall to default and return RESULT_OK with no change.
	 */
	private int setAppInfo(int key, Object value) throws JSONException {
		JSONObject obj;
		JSONObject child;
		JSONObject module;
		JSONArray array;

		if(this.appInfo == null) {
			this.appInfo = new JSONObject();
			root.put(KEY_APPINFO, this.appInfo);
		}

		obj = null;

		switch(key) {
			case APP_NAME:
				obj = this.appInfo;
				obj.put(KEY_APPNAME, value.toString());
				return RESULT_OK;

			case APP_VERSION:
				obj = this.appInfo;
				obj.put(KEY_APPVER, value.toString());
				return RESULT_OK;

			case LICENSEE_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				child.put(KEY_LICENSEE_ID, value.toString());						
				return RESULT_OK;

			case SDK_VERSION_KEY_ID:
				obj = this.appInfo;
				obj.put(KEY_VER, value.toString());
				return RESULT_OK;

			case MODULE_PLATFORM_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				array = getOrCreateArray(child, KEY_MODULES);
				if(array == null) {
					return -1;
				}
				module = new JSONObject();
				module.put(KEY_VERSION, value.toString());
				module.put("name", KEY_PLATFORM);
				array.put(module);								
				break;

			case MODULE_PLAYER_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				array = getOrCreateArray(child, KEY_MODULES);
				if(array == null) {
					return -1;
				}
				module = new JSONObject();
				module.put(KEY_VERSION, value.toString());
				module.put("name", KEY_PLAYER);
				array.put(module);								
				break;

			case MODULE_COMMON_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				array = getOrCreateArray(child, KEY_MODULES);
				if(array == null) {
					return -1;
				}
				module = new JSONObject();
				module.put(KEY_VERSION, value.toString());
				module.put("name", KEY_COMMON);
				array.put(module);								
				break;

			case MODULE_MPPLAT_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				array = getOrCreateArray(child, KEY_MODULES);
				if(array == null) {
					return -1;
				}
				module = new JSONObject();
				module.put(KEY_VERSION, value.toString());
				module.put("name", KEY_MPPLAT);
				array.put(module);								
				break;

			case MODULE_SOURCEPARSER_ID:
				child = getOrCreateObject(this.appInfo, KEY_SDKINFO);
				if(child == null) {
					return -1;
				}
				array = getOrCreateArray(child, KEY_MODULES);
				if(array == null) {
					return -1;
				}
				module = new JSONObject();
				module.put(KEY_VERSION, value.toString());
				module.put("name", KEY_SOURCEPARSER);
				array.put(module);								
				break;

			default:
				break;
		}

		return RESULT_OK;
	}

	/**
	 * Returns 0 whenever root exists, even when the file could not be written, because saveToFile
	 * only prints its IO errors.
	 */
	public int save() {
		if(root == null) {
			return -1;
		}

		saveToFile(root.toString());
		return 0;
	}

	/**
	 * report the device info or app info
	 * 
	 * @param key		信息类型
	 * @param value		信息内容
	 */
	public int setValue(int key, Object value) throws JSONException {
		// Recreates root if it is null. Keys on a range boundary or outside both ranges return 0
		// without storing anything. Example: 4105 (OS_TYPE) goes to setDeviceInfo, while 8192
		// itself is ignored.
		if(root == null) {
			root = new JSONObject();
		}

		if((key > DEVICE_CODE_BASE) && (key < APP_CODE_BASE)) {
			return setDeviceInfo(key, value);
		}
		else if((key > APP_CODE_BASE) && (key < CODE_RANGE_END)) {
			return setAppInfo(key, value);
		}
		else {
			return 0;
		}
	}

}
