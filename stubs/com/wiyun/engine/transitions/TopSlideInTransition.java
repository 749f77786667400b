// Stand-in for the 2D engine's TopSlideInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TopSlideInTransition extends TransitionScene {
	private TopSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TopSlideInTransition make_2(float duration, Scene inScene) {
		return new TopSlideInTransition(duration, inScene);
	}
}
