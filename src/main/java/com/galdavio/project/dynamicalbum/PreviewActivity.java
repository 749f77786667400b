/*
 * Shows a preview scene through the game engine's Director inside this screen. The native
 * libraries load when the class is first used, before onCreate reaches the Director. onCreate
 * registers this screen as the Director's lifecycle listener. The first qualifying surface change
 * then builds a Scene holding a PreviewLayer and runs it once. Pause and resume are passed on to
 * the Director, and onDestroy ends it.
 */
package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;

import com.galdavio.project.dynamicalbum.layers.PreviewLayer;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;

public class PreviewActivity extends Activity implements Director.IDirectorLifecycleListener {
	static {
		// These load once per process, when the class is initialized, so the engine's native code
		// exists before any Director call.
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}
	protected Scene mScene;
	private boolean mStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		//通过友盟SDK捕获运行中发生的错误
		MobclickAgent.onError(this);
		//开启自动定位
		MobclickAgent.setAutoLocation(true);
		//更新在线参数
		MobclickAgent.updateOnlineConfig(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Registering here is what routes onSurfaceChanged and the other engine callbacks below to
		// this screen.
		Director.getInstance().addLifecycleListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the engine's run when the screen is destroyed.
		Director.getInstance().end();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The engine holds its scene while this screen is not in front.
		Director.getInstance().pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Director.getInstance().resume();
	}
	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
		Director.getInstance().resume();
	}

	@Override
	public void onDirectorScreenCaptured(String arg0) {
	}

	@Override
	public void onSurfaceChanged(int w, int h) {
		// 仅在竖屏且表面高不小于宽时启动场景
		final boolean portrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// mStarted makes the scene start only once. A 1080x1920 surface in requested portrait
		// starts it; a 1920x1080 surface waits for a later change.
		if (!mStarted && portrait && h >= w) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	protected Layer createLayer() {
		return new PreviewLayer(this);
	}
	protected void createScene() {
		mScene = Scene.make();
		mScene.addChild(createLayer());
		// The scene is marked for automatic release by the engine once it is no longer in use.
		mScene.autoRelease(true);
	}
}
