// Stand-in for the 2D engine's SplitRowsTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class SplitRowsTransition extends TransitionScene {
	private SplitRowsTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static SplitRowsTransition make(float duration, Scene inScene, int rows) {
		return new SplitRowsTransition(duration, inScene);
	}
}
