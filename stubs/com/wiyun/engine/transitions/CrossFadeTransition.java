// Stand-in for the 2D engine's CrossFadeTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition extends TransitionScene {
	private CrossFadeTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static CrossFadeTransition make_2(float duration, Scene inScene) {
		return new CrossFadeTransition(duration, inScene);
	}
}
