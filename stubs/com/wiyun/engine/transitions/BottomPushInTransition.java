// Stand-in for the 2D engine's BottomPushInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class BottomPushInTransition extends TransitionScene {
	private BottomPushInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static BottomPushInTransition make_2(float duration, Scene inScene) {
		return new BottomPushInTransition(duration, inScene);
	}
}
