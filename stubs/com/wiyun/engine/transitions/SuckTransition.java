// Stand-in for the 2D engine's SuckTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class SuckTransition extends TransitionScene {
	private SuckTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static SuckTransition make(float duration, Scene inScene, float x, float y) {
		return new SuckTransition(duration, inScene);
	}
}
