// Stand-in for the 2D engine's LeftPushInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {
	private LeftPushInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static LeftPushInTransition make_2(float duration, Scene inScene) {
		return new LeftPushInTransition(duration, inScene);
	}
}
