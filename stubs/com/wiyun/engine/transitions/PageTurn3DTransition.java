// Stand-in for the 2D engine's PageTurn3DTransition (no registry serves the engine): the Director shows the new scene at once; nothing is animated.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class PageTurn3DTransition extends TransitionScene {
	private PageTurn3DTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static PageTurn3DTransition make_2(float duration, Scene inScene) {
		return new PageTurn3DTransition(duration, inScene);
	}
}
