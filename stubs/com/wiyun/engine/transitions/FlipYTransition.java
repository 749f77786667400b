// Stand-in for the 2D engine's FlipYTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipYTransition extends TransitionScene {
	private FlipYTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static FlipYTransition make(float duration, Scene inScene, boolean option) {
		return new FlipYTransition(duration, inScene);
	}
}
