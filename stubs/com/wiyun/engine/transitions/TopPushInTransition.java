// Stand-in for the 2D engine's TopPushInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TopPushInTransition extends TransitionScene {
	private TopPushInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TopPushInTransition make_2(float duration, Scene inScene) {
		return new TopPushInTransition(duration, inScene);
	}
}
