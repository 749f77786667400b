// Stand-in for the 2D engine's LeftSlideInTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftSlideInTransition extends TransitionScene {
	private LeftSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static LeftSlideInTransition make_2(float duration, Scene inScene) {
		return new LeftSlideInTransition(duration, inScene);
	}
}
