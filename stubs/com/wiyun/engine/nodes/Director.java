// Stand-in for the 2D engine's Director (no registry serves the engine): keeps the running scene and the surface size, hands it the back key and pauses its schedules; nothing is drawn.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String path);

		void onSurfaceChanged(int w, int h);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director INSTANCE = new Director();

	private final List<IDirectorLifecycleListener> listeners = new ArrayList<>();
	private Scene runningScene;
	/** Set by pause(): schedules hold until resume(). */
	boolean paused;
	private Context context;
	private int width;
	private int height;

	private Director() {
	}

	public static Director getInstance() {
		return INSTANCE;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	/** A transition hands over its new scene at once: nothing is animated. */
	public void replaceScene(Scene scene) {
		while (scene instanceof TransitionScene) {
			scene = ((TransitionScene) scene).getInScene();
		}
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	/** Tells listeners the director ended, then drops the running scene, the listeners and a pause. */
	public void end() {
		for (IDirectorLifecycleListener listener : new ArrayList<>(listeners)) {
			listener.onDirectorEnded();
		}
		runningScene = null;
		listeners.clear();
		paused = false;
	}

	/** Gives the back key to each key-enabled layer of the running scene; true once one handles it. */
	public boolean onBackButton() {
		if (runningScene == null) {
			return false;
		}
		for (Node child : new ArrayList<>(runningScene.getChildren())) {
			if (child instanceof Layer && ((Layer) child).keyEnabled && ((Layer) child).onBackButton()) {
				return true;
			}
		}
		return false;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/** Nothing is drawn, so culling is not kept. */
	public void setCullFace(boolean enabled) {
	}

	/** The size last given to surfaceChanged, else the display size. */
	public WYSize getWindowSize() {
		if (width > 0 && height > 0) {
			return new WYSize(width, height);
		}
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** Stores the size, then tells each listener the surface was created and changed. */
	public void surfaceChanged(int w, int h) {
		width = w;
		height = h;
		for (IDirectorLifecycleListener listener : new ArrayList<>(listeners)) {
			listener.onSurfaceCreated();
			listener.onSurfaceChanged(w, h);
		}
	}
}
