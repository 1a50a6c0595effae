/*
 * Wraps a media player object created at runtime from a system framework jar and forwards the
 * abstract player API to it by reflection. The constructor loads the player class and its nested
 * player-type class through a dex class loader, creates an instance, and sets its type to a stream
 * constant. Each forwarding method first checks mPlayer for null, then calls MethodAccess.invoke
 * with the method name and exact parameter types. The six numeric and track getters turn any
 * exception into 0 or null. Listener setters store the caller's listener in the superclass and
 * register a platform MediaPlayer callback on the wrapped object that calls the superclass notify
 * methods.
 */
package com.media.inner.mtkplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.media.inner.AbsMediaPlayer;
import com.media.inner.IMediaPlayer;
import com.media.inner.util.MethodAccess;
import com.media.video.base.render.IRender;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Adapter whose wrapped player is typed only as Object, so every call goes through reflection by
 * name and signature; ad, render, definition, language and speed operations do nothing here.
 */
@SuppressWarnings({ "unchecked" })
public class MTKPlayer extends AbsMediaPlayer {
	private static final String TAG = "MTKPlayer";
	// Instance of the runtime-loaded player class. It is assigned only in the constructor, which
	// throws if it is null.
	private Object mPlayer;
	// Class of the nested player-type type. LoadSystemPlayer sets it as a side effect, so it must
	// run before the constructor reads this field.
	private Class<?> mPlayerTypeClass;
	
	// Throws IllegalStateException when the jar class cannot be loaded or instantiated. Reflection
	// failures while setting the player type are only printed, so the object is still built with
	// whatever type the player defaults to.
	public MTKPlayer(Context context) {
		mPlayer = LoadSystemPlayer(context);
		if (mPlayer == null) {
			throw new IllegalStateException("failed load /system/framework/com.mediatek.mmp.jar");
		}
		
		try {
			Class<?> [] param = { mPlayerTypeClass };
			// Reads a public static field; for a static field, Field.get ignores its object
			// argument, so the string passed there has no effect.
			Object mtk_stream =  mPlayerTypeClass.getField("MTK_STREAM_PLAYER").get("MTK_STREAM_PLAYER");
			MethodAccess.invoke(mPlayer, "setPlayerType", param, mtk_stream);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	// Returns a new player instance, or null if the private "dex" directory is missing or any step
	// of loading or instantiation throws.
	private Object LoadSystemPlayer(Context context) {
		/* dex class loader */
		File outputDir = context.getDir("dex", Context.MODE_PRIVATE);
		if (!outputDir.exists()) {
			return null;
		}
	
		// The loader reads the system jar, writes optimized dex into the app-private directory,
		// uses no native library path and delegates to the app's own class loader first.
		ClassLoader dex = new BaseDexClassLoader("/system/framework/com.mediatek.mmp.jar", outputDir,  null,  context.getClassLoader());
		
		try {
			Class<?> Class_MtkMediaPlayer = dex.loadClass("com.mediatek.MtkMediaPlayer");
			// The "$" form is the binary name that loadClass needs for a nested class.
			mPlayerTypeClass = dex.loadClass("com.mediatek.MtkMediaPlayer$PlayerType");
			// newInstance needs an accessible no-argument constructor; any failure here falls
			// through to the catch and yields null.
			return Class_MtkMediaPlayer.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	// The wrapped method's boxed Integer is unboxed and widened to long. A null result fails
	// unboxing, and like any other exception here it returns 0 without logging.
	@Override
	public long getCurrentPosition() {
		if (null == mPlayer) {
			return 0;
		}
		
		try {
			return (Integer) MethodAccess.invoke(mPlayer, "getCurrentPosition", null, null);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public void action(String action, String type) {
		
	}

	@Override
	public long getDuration() {
		if (null == mPlayer) {
			return 0;
		}
		
		try {
			return (Integer) MethodAccess.invoke(mPlayer, "getDuration", null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public int getVideoHeight() {
		if (null == mPlayer) {
			return 0;
		}
		
		try {
			return (Integer) MethodAccess.invoke(mPlayer, "getVideoHeight", null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public int getVideoWidth() {
		if (null == mPlayer) {
			return 0;
		}
		
		try {
			return (Integer) MethodAccess.invoke(mPlayer, "getVideoWidth", null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public int getAudioSessionId() {
		if (null == mPlayer) {
			return 0;
		}
		
		try {
			return (Integer) MethodAccess.invoke(mPlayer, "getAudioSessionId", null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	// Returns the array exactly as the wrapped player gives it; a result of another type fails the
	// cast and yields null.
	@Override
	public MediaPlayer.TrackInfo[] getTrackInfo() {
		if (null == mPlayer) {
			return null;
		}
		
		try {
			return (MediaPlayer.TrackInfo[]) MethodAccess.invoke(mPlayer, "getTrackInfo", null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Unlike the numeric getters there is no catch here, so exceptions from invoke or from
	// unboxing a null result reach the caller.
	@Override
	public boolean isLooping() {
		if (null == mPlayer) {
			return false;
		}
		
		return (Boolean) MethodAccess.invoke(mPlayer, "isLooping", null, null);
	}

	@Override
	public boolean isPlaying() {
		if (null == mPlayer) {
			return false;
		}
		
		return (Boolean) MethodAccess.invoke(mPlayer, "isPlaying", null, null);
	}

	@Override
	public void pause() throws IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "pause", null, null);
	}

	@Override
	public void prepare() throws IOException, IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "prepare", null, null);
	}

	@Override
	public void skipAd(String playUrl) {
		
	}

	@Override
	public void clickAd(String clickUrl) {
		
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "prepareAsync", null, null);
	}

	@Override
	public void release() {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "release", null, null);
	}

	@Override
	public void reset() {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "reset", null, null);
	}

	// The long position is narrowed with an int cast, which keeps only the low 32 bits. For
	// example, 2,147,483,648 ms becomes -2,147,483,648.
	@Override
	public void seekTo(long msec) throws IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		// the target method takes an int parameter
		MethodAccess.invoke(mPlayer, "seekTo", new Class<?>[] { Integer.TYPE }, (int) msec);
	}

	@Override
	public void setAudioStreamType(int streamtype) {
		if (null == mPlayer) {
			return;
		}
	
		// Integer.TYPE is the primitive int class, so the lookup matches a method declared with an
		// int parameter rather than Integer.
		MethodAccess.invoke(mPlayer, "setAudioStreamType", new Class<?>[] { Integer.TYPE }, streamtype);
	}

	@Override
	public void setDataSource(String path) throws IOException,
			IllegalArgumentException, SecurityException, IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "setDataSource", new Class<?>[] { String.class }, path);
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException,
			IllegalArgumentException, IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "setDataSource", new Class<?>[] { FileDescriptor.class }, fd);
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers)
			throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		// With no headers the call is routed to the two-argument overload, so the three-argument
		// reflective lookup never sees a null map.
		if (null == headers) {
			setDataSource(context, uri);
			return;
		}
		
		// The map's runtime class is used as the parameter type, for example HashMap when a
		// HashMap is passed, not the declared Map interface.
		MethodAccess.invoke(mPlayer, "setDataSource", new Class<?>[] { Context.class, Uri.class, headers.getClass() }, context, uri, headers);
	}

	@Override
	public void setDataSource(Context context, Uri uri)
			throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "setDataSource", new Class<?>[] { Context.class, Uri.class }, context, uri);
	}

	@Override
	public void attachRender(IRender render) {
		
	}

	@Override
	public void detachRender(IRender render) {
		
	}

	// Returns true once the call is forwarded, whatever the wrapped method does with the holder.
	@Override
	public boolean setDisplay(SurfaceHolder sh) {
		if (null == mPlayer) {
			return false;
		}
		
		MethodAccess.invoke(mPlayer, "setDisplay", new Class<?>[] { SurfaceHolder.class }, sh);
		return true;
	}

	@Override
	public boolean setSurface(Surface surface) {
		if (null == mPlayer) {
			return false;
		}
		
		MethodAccess.invoke(mPlayer, "setSurface", new Class<?>[] { Surface.class }, surface);
		return true;
	}

	// Video output can be attached only through setDisplay or setSurface, so this reports false
	// without touching the wrapped player.
	@Override
	public boolean setVideoSurfaceView(SurfaceView view) {
		return false;
	}

	@Override
	public boolean setVideoTextureView(TextureView view) {
		return false;
	}
	
	// Always reports false; nothing is detached from the wrapped player.
	@Override
	public boolean clearSurface() {
		return false;
	}

	@Override
	public void setLooping(boolean looping) {
		if (null == mPlayer) {
			return;
		}
		
		// Boolean.TYPE selects a primitive boolean parameter in the lookup.
		MethodAccess.invoke(mPlayer, "setLooping", new Class<?>[] { Boolean.TYPE }, looping);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "setScreenOnWhilePlaying", new Class<?>[] { Boolean.TYPE }, screenOn);
	}

	@Override
	public void start() throws IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "start", null, null);
	}

	@Override
	public void stop() throws IllegalStateException {
		if (null == mPlayer) {
			return;
		}
		
		MethodAccess.invoke(mPlayer, "stop", null, null);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		if (null == mPlayer) {
			return;
		}
		
		// Both arguments are looked up as primitive floats, in left-then-right order.
		MethodAccess.invoke(mPlayer, "setVolume", new Class<?>[] { Float.TYPE, Float.TYPE }, leftVolume, rightVolume);
	}

	@Override
	public void switchDefinition(String definitionCode) {
		
	}

	@Override
	public void switchLanguage(String languageCode) {
		
	}
	/**
	 * 动作，可以用于获取
	 * 
	 */
	@Override
	public String actionValue(String action, String type){
		// Every action query returns null because the wrapped player has no matching call here.
		return null;
	}
	
	@Override
	public void switchPlaySpeed(double speed) {
		
	}

	// When mPlayer is null the listener is not stored at all. Otherwise the superclass keeps it,
	// and the adapter registered below forwards the platform callback to notifyOnPrepared.
	@Override
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnPreparedListener(listener);
		// Each call registers a fresh adapter on the wrapped player. The adapter ignores the
		// MediaPlayer argument and always notifies through this wrapper.
		MethodAccess.invoke(mPlayer, "setOnPreparedListener", 
		new Class<?>[] { MediaPlayer.OnPreparedListener.class }, 
		new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				notifyOnPrepared();
			}
		});
	}

	@Override
	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnCompletionListener(listener);
		MethodAccess.invoke(mPlayer, "setOnCompletionListener", 
			new Class<?>[] { MediaPlayer.OnCompletionListener.class }, 
			new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				notifyOnCompletion();
			}
		});
	}

	@Override
	public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnBufferingUpdateListener(listener);
		MethodAccess.invoke(mPlayer, "setOnBufferingUpdateListener", 
			new Class<?>[] { MediaPlayer.OnBufferingUpdateListener.class }, 
			new MediaPlayer.OnBufferingUpdateListener() {
				
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				notifyOnBufferingUpdate(percent);
			}
		});
	}

	@Override
	public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnVideoSizeChangedListener(listener);
		MethodAccess.invoke(mPlayer, "setOnVideoSizeChangedListener", 
			new Class<?>[] { MediaPlayer.OnVideoSizeChangedListener.class }, 
			new MediaPlayer.OnVideoSizeChangedListener() {
			
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// Width and height are passed through, and the other two arguments are fixed at 0
				// because the platform callback supplies only width and height.
				notifyOnVideoSizeChanged(width, height, 0, 0);
			}
		});
	}

	@Override
	public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnErrorListener(listener);
		MethodAccess.invoke(mPlayer, "setOnErrorListener", 
			new Class<?>[] { MediaPlayer.OnErrorListener.class }, 
			new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// The boolean from notifyOnError becomes the callback's return value to the
				// wrapped player.
				return notifyOnError(what, extra);
			}
		});
	}

	@Override
	public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnInfoListener(listener);
		MethodAccess.invoke(mPlayer, "setOnInfoListener", 
			new Class<?>[] { MediaPlayer.OnInfoListener.class }, 
			new MediaPlayer.OnInfoListener() {
			
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// As with errors, the result of notifyOnInfo is handed back to the wrapped player.
				return notifyOnInfo(what, extra);
			}
		});
	}

	@Override
	public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnSeekCompleteListener(listener);
		MethodAccess.invoke(mPlayer, "setOnSeekCompleteListener", 
			new Class<?>[] { MediaPlayer.OnSeekCompleteListener.class }, 
			new MediaPlayer.OnSeekCompleteListener() {
			
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				notifyOnSeekComplete();
			}
		});
	}

	// From here on, the setters only store the listener in the superclass. No matching callback is
	// registered on the wrapped player.
	@Override
	public void setOnDefinitionQualityChangedListener(IMediaPlayer.OnDefinitionQualityChangedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnDefinitionQualityChangedListener(listener);
	}

	@Override
	public void setOnPlaySpeedChangedListener(IMediaPlayer.OnPlaySpeedChangedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnPlaySpeedChangedListener(listener);
	}

	@Override
	public void setOnFrameCapturedListener(IMediaPlayer.OnFrameCapturedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnFrameCapturedListener(listener);
	}

	@Override
	public void setOnAdListener(IMediaPlayer.OnAdListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnAdListener(listener);
	}

	@Override
	public void setOnNetVideoInfoListener(IMediaPlayer.OnNetVideoInfoListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnNetVideoInfoListener(listener);
	}

	@Override
	public void setOnLogoPositionListener(IMediaPlayer.OnLogoPositionListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnLogoPositionListener(listener);
	}

	// Same as the setters above: the listener is stored only when the wrapped player exists.
	@Override
	public void setOnChargeListener(IMediaPlayer.OnChargeListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnChargeListener(listener);
	}

	@Override
	public void setOnLanguageChangedListener(IMediaPlayer.OnLanguageChangedListener listener) {
		if (mPlayer == null)
			return;
		
		super.setOnLanguageChangedListener(listener);
	}

}
