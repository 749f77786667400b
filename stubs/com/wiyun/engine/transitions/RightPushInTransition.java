// Stand-in for the 2D engine's RightPushInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {
	private RightPushInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RightPushInTransition make_2(float duration, Scene inScene) {
		return new RightPushInTransition(duration, inScene);
	}
}
