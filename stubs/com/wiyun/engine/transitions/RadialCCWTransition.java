// Stand-in for the 2D engine's RadialCCWTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RadialCCWTransition extends TransitionScene {
	private RadialCCWTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RadialCCWTransition make_2(float duration, Scene inScene) {
		return new RadialCCWTransition(duration, inScene);
	}
}
