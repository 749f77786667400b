// Stand-in for the 2D engine's FlipXTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipXTransition extends TransitionScene {
	private FlipXTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static FlipXTransition make(float duration, Scene inScene, boolean option) {
		return new FlipXTransition(duration, inScene);
	}
}
