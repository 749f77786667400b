// Stand-in for the 2D engine's SplitColsTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class SplitColsTransition extends TransitionScene {
	private SplitColsTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static SplitColsTransition make(float duration, Scene inScene, int cols) {
		return new SplitColsTransition(duration, inScene);
	}
}
