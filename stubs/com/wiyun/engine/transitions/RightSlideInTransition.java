// Stand-in for the 2D engine's RightSlideInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightSlideInTransition extends TransitionScene {
	private RightSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RightSlideInTransition make_2(float duration, Scene inScene) {
		return new RightSlideInTransition(duration, inScene);
	}
}
