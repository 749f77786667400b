// Stand-in for the 2D engine's TransitionScene (no registry serves the engine): holds the new scene, which the Director shows at once.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	public TransitionScene(float duration, Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}
}
