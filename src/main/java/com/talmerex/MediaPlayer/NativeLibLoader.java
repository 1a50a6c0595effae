/*
 * Sets up the player's native runtime once per process. init records the app's files and
 * native-library directories, has ModuleManager write MV3Plugin.ini into the files directory, and
 * then loads the mv3 shared libraries in a fixed order. Each failed load is logged and skipped, so
 * init never propagates UnsatisfiedLinkError. Only a failed mv3_jni_4.0 load triggers loading a
 * fallback library.
 */
package com.talmerex.MediaPlayer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class NativeLibLoader {
	private static final String TAG = "LoadLib_Player";
	private static String filesDir = null;
	private static String libsDir = null;

	private static void loadNativeLibraries() {
		int nErrCnt = 0;
		try {
			System.loadLibrary("mv3_platform");
		} catch (UnsatisfiedLinkError ae) {
			Log.d(TAG, "load Arm64 libmv3_platform.so failed,"
					+ ae.getMessage());
		}

		try {
			System.loadLibrary("mv3_common");
		} catch (UnsatisfiedLinkError ae) {
			Log.d(TAG, "load libmv3_common.so failed,"
					+ ae.getMessage());
		}

		try {
			System.loadLibrary("mv3_mpplat");
		} catch (UnsatisfiedLinkError ae) {
			Log.d(TAG, "load libmv3_mpplat.so failed,"
					+ ae.getMessage());
		}

		try {
			System.loadLibrary("mv3_playerbase");
		} catch (UnsatisfiedLinkError ae) {
			Log.d(TAG, "load libmv3_playerbase.so failed,"
					+ ae.getMessage());
		}

		try {
			System.loadLibrary("mv3_jni_4.0");
		} catch (UnsatisfiedLinkError ae) {
			Log.d(TAG, "load libmv3_jni_4.0.so failed, "
					+ ae.getMessage());
			nErrCnt = 1;
		}

		// fall back to the generic JNI library
		if (nErrCnt != 0) {
			try {
				System.loadLibrary("mv3_jni");
			} catch (UnsatisfiedLinkError ae) {
				Log.d(TAG, "load libmv3_jni.so failed, "
						+ ae.getMessage());
			}
		}

	}

	public static void init(Context context) {
		// prepareDirs sets both directories, so every later call skips all work, even when some
		// libraries failed to load.
		if (filesDir == null && libsDir == null) {
			generateConfig(context);
			loadNativeLibraries();
		}
	}

	private static void prepareDirs(Context context) {
		ApplicationInfo ai = context.getApplicationInfo();

		Log.d(TAG, "cur file dir:" + context.getFilesDir().getAbsolutePath());

		filesDir = context.getFilesDir().getAbsolutePath();
		libsDir = ai.nativeLibraryDir;

		// The trailing slash lets file names be appended directly, as generateConfig does with
		// filesDir + "MV3Plugin.ini".
		if (!libsDir.endsWith("/")) {
			libsDir = libsDir + "/";
		}
		Log.d(TAG, "cur libs dir:" + libsDir);

		if (!filesDir.endsWith("/")) {
			filesDir = filesDir + "/";
		}

		Log.d(TAG, "cur file dir:" + filesDir);
	}

	private static void generateConfig(Context context) {
		final int codeFilter = Integer.MAX_VALUE;
		final int funcFilter = 0x70616c6c;

		prepareDirs(context);
		ArrayList<Integer> codecs = new ArrayList<Integer>();
		codecs.add(codeFilter);
		ArrayList<Integer> funcs = new ArrayList<Integer>();
		funcs.add(funcFilter);
		ModuleManager mm = new ModuleManager(null, codecs, funcs);
		// The required-module list is only logged here; ModuleManager writes the config from
		// libsDir.
		ArrayList<String> moduleList = mm.QueryRequiredModules();
		Log.i(TAG, "module list(" + moduleList.size() + ": " + moduleList);

		File file = new File(filesDir);
		// The config is written only if the files directory exists or can be created; otherwise
		// init still goes on to load the libraries.
		if (file.exists() || file.mkdirs()) {
			mm.GenerateConfigFile(libsDir, filesDir + "MV3Plugin.ini");
		}

	}
}
