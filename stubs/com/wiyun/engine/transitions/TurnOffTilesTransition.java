// Stand-in for the 2D engine's TurnOffTilesTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TurnOffTilesTransition extends TransitionScene {
	private TurnOffTilesTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TurnOffTilesTransition make_2(float duration, Scene inScene) {
		return new TurnOffTilesTransition(duration, inScene);
	}
}
