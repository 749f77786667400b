// Stand-in for the 2D engine's RadialCWTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RadialCWTransition extends TransitionScene {
	private RadialCWTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RadialCWTransition make(float duration, Scene inScene) {
		return new RadialCWTransition(duration, inScene);
	}
}
