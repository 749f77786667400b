// Stand-in for the 2D engine's FlipAngularTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class FlipAngularTransition extends TransitionScene {
	private FlipAngularTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static FlipAngularTransition make(float duration, Scene inScene, boolean option) {
		return new FlipAngularTransition(duration, inScene);
	}
}
