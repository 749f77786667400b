// Stand-in for the 2D engine's BottomSlideInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class BottomSlideInTransition extends TransitionScene {
	private BottomSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static BottomSlideInTransition make_2(float duration, Scene inScene) {
		return new BottomSlideInTransition(duration, inScene);
	}
}
