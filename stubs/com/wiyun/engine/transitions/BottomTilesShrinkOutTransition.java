// Stand-in for the 2D engine's BottomTilesShrinkOutTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class BottomTilesShrinkOutTransition extends TransitionScene {
	private BottomTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static BottomTilesShrinkOutTransition make_2(float duration, Scene inScene) {
		return new BottomTilesShrinkOutTransition(duration, inScene);
	}
}
