// Stand-in for the 2D engine's ShrinkGrowTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class ShrinkGrowTransition extends TransitionScene {
	private ShrinkGrowTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static ShrinkGrowTransition make_2(float duration, Scene inScene) {
		return new ShrinkGrowTransition(duration, inScene);
	}
}
