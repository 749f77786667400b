/*
 * Shows one live-wallpaper picture as a sprite and, on a timer, replaces itself with a new layer
 * that shows the next picture through a chosen scene transition. All progress lives in the shared
 * context.mRes: showtexture2dIndex picks the picture, transitionIndex picks the transition and
 * transitionChecked marks which transitions are enabled. Each constructor builds the sprite in
 * init and schedules onUpdate. onUpdate advances the picture index, wraps a new LivewallPaperLayer
 * in a new scene, replaces the running scene with the current transition, and then moves
 * transitionIndex to the next enabled transition, so the chain repeats.
 */
package com.galdavio.project.dynamicalbum.layers;

import com.galdavio.project.dynamicalbum.livewallpaper.DynamicAlbumLivewallPaper;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.transitions.BottomPushInTransition;
import com.wiyun.engine.transitions.BottomSlideInTransition;
import com.wiyun.engine.transitions.BottomTilesShrinkOutTransition;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.FlipAngularTransition;
import com.wiyun.engine.transitions.FlipXTransition;
import com.wiyun.engine.transitions.FlipYTransition;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.transitions.LeftBottomTilesShrinkOutTransition;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.LeftSlideInTransition;
import com.wiyun.engine.transitions.PageTurn3DTransition;
import com.wiyun.engine.transitions.RadialCCWTransition;
import com.wiyun.engine.transitions.RadialCWTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.RightSlideInTransition;
import com.wiyun.engine.transitions.RightTopTilesShrinkOutTransition;
import com.wiyun.engine.transitions.RotateZoomTransition;
import com.wiyun.engine.transitions.ShrinkGrowTransition;
import com.wiyun.engine.transitions.SplitColsTransition;
import com.wiyun.engine.transitions.SplitRowsTransition;
import com.wiyun.engine.transitions.SuckTransition;
import com.wiyun.engine.transitions.TopPushInTransition;
import com.wiyun.engine.transitions.TopSlideInTransition;
import com.wiyun.engine.transitions.TopTilesShrinkOutTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.TurnOffTilesTransition;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.Random;

/**
 * A layer that displays the live wallpaper pictures
 * 
 */
public class LivewallPaperLayer extends Layer {
	/**
	 * Holds the shared mRes state that every layer in the chain reads and advances.
	 */
	private DynamicAlbumLivewallPaper context;
	private WYSize windowSize;

	/**
	 * Constructors class
	 * 
	 * @param context
	 */
	public LivewallPaperLayer(DynamicAlbumLivewallPaper context) {
		this.context = context;

		// Cached once for the sprite scaling in init and for the random point of the Suck
		// transition.
		windowSize = Director.getInstance().getWindowSize();

		init();

		setKeyEnabled(true);
		
		// The interval is wallpaperDuration plus 2, and the 2 matches the duration passed to every
		// transition in onUpdate.
		schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0.0f}), context.mRes.wallpaperDuration + 2);
	}
	
	/**
	 * Initialization pictures
	 */
	protected void init() {
		Sprite spr =  Sprite.make(context.mRes.texture2ds[context.mRes.showtexture2dIndex]);
		spr.setPosition(windowSize.width / 2, windowSize.height / 2);
		
		// A ratio above 1 means the picture is larger than the window on that axis; for example, a
		// 960x800 picture in a 480x800 window gives 2 and 1.
		float widthScale = spr.getWidth() / windowSize.width;
		float heightScale = spr.getHeight() / windowSize.height;
		
		//If the picture size exceeds the window
		if (spr.getWidth() > windowSize.width || spr.getHeight() > windowSize.height) {
			if (widthScale > heightScale) {
				spr.scale(windowSize.width / spr.getWidth());
			} else {
				spr.scale(windowSize.height / spr.getHeight());
			}
		} else {
			// Pictures no larger than the window scale by the axis with the smaller ratio: 240x200
			// into 480x800 gives ratios 0.5 and 0.25, so it scales by 800/200 = 4 to 960x800,
			// filling the height while the width extends past the window.
			if (widthScale > heightScale) {
				spr.scale(windowSize.height / spr.getHeight());
			} else {
				spr.scale(windowSize.width / spr.getWidth());
			}
		}
		
		addChild(spr);
	}

	/**
	 * Automated rendering
	 */
	public void onUpdate(float mult) {
		// Culling is switched off before each transition; only the page-turn case below turns it
		// back on.
		Director.getInstance().setCullFace(false);

		// Wraps to the first picture: with texture2dLength 3, index 2 goes to 0.
		if ((context.mRes.showtexture2dIndex + 1) < context.mRes.texture2dLength) {
			context.mRes.showtexture2dIndex += 1;
		} else {
			context.mRes.showtexture2dIndex = 0;
		}

		// Create a new scene
		Scene scene_two = Scene.make();
		// The new layer's init reads the already advanced showtexture2dIndex, and the layer
		// schedules its own onUpdate, which continues the chain.
		LivewallPaperLayer layer = new LivewallPaperLayer(context);
		scene_two.addChild(layer, 0);
		scene_two.autoRelease(true);
		
		// Each case runs a 2-second transition into scene_two; an index with no case, such as 26,
		// replaces no scene on this call.
		switch(context.mRes.transitionIndex) {
		case 0:
			Director.getInstance().replaceScene((TransitionScene)CrossFadeTransition.make_2(2, scene_two).autoRelease());
			break;
		case 1:
			Director.getInstance().replaceScene((TransitionScene)FlipXTransition.make(2, scene_two, true).autoRelease());
			break;
		case 2:
			Director.getInstance().replaceScene((TransitionScene)FlipYTransition.make(2, scene_two, true).autoRelease());
			break;
		case 3:
			Director.getInstance().replaceScene((TransitionScene)FlipAngularTransition.make(2, scene_two, true).autoRelease());
			break;
		case 4:
			Director.getInstance().replaceScene((TransitionScene)JumpZoomTransition.make_2(2, scene_two).autoRelease());
			break;
		case 5:
			Director.getInstance().setCullFace(true);
			Director.getInstance().replaceScene((TransitionScene)PageTurn3DTransition.make_2(2, scene_two).autoRelease());
			break;
		case 6:
			Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 7:
			Director.getInstance().replaceScene((TransitionScene)RightPushInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 8:
			Director.getInstance().replaceScene((TransitionScene)TopPushInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 9:
			Director.getInstance().replaceScene((TransitionScene)BottomPushInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 10:
			Director.getInstance().replaceScene((TransitionScene)RadialCWTransition.make(2, scene_two).autoRelease());
			break;
		case 11:
			Director.getInstance().replaceScene((TransitionScene)RadialCCWTransition.make_2(2, scene_two).autoRelease());
			break;
		case 12:
			Director.getInstance().replaceScene((TransitionScene)RotateZoomTransition.make_2(2, scene_two).autoRelease());
			break;
		case 13:
			Director.getInstance().replaceScene((TransitionScene)ShrinkGrowTransition.make_2(2, scene_two).autoRelease());
			break;
		case 14:
			Director.getInstance().replaceScene((TransitionScene)RightTopTilesShrinkOutTransition.make_2(2, scene_two).autoRelease());
			break;
		case 15:
			Director.getInstance().replaceScene((TransitionScene)LeftBottomTilesShrinkOutTransition.make_2(2, scene_two).autoRelease());
			break;
		case 16:
			Director.getInstance().replaceScene((TransitionScene)TopTilesShrinkOutTransition.make_2(2, scene_two).autoRelease());
			break;
		case 17:
			Director.getInstance().replaceScene((TransitionScene)BottomTilesShrinkOutTransition.make_2(2, scene_two).autoRelease());
			break;
		case 18:
			Director.getInstance().replaceScene((TransitionScene)LeftSlideInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 19:
			Director.getInstance().replaceScene((TransitionScene)RightSlideInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 20:
			Director.getInstance().replaceScene((TransitionScene)TopSlideInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 21:
			Director.getInstance().replaceScene((TransitionScene)BottomSlideInTransition.make_2(2, scene_two).autoRelease());
			break;
		case 22:
			// The 3 sets how many rows the scene splits into; the next case splits it into 3
			// columns.
			Director.getInstance().replaceScene((TransitionScene)SplitRowsTransition.make(2, scene_two, 3).autoRelease());
			break;
		case 23:
			Director.getInstance().replaceScene((TransitionScene)SplitColsTransition.make(2, scene_two, 3).autoRelease());
			break;
		case 24:
			Random rand = new Random();
			// The transition centre is a random point inside the window, drawn anew each time.
			Director.getInstance().replaceScene((TransitionScene)SuckTransition.make(2, scene_two, rand.nextFloat() * windowSize.width, rand.nextFloat() * windowSize.height).autoRelease());
			break;
		case 25:
			Director.getInstance().replaceScene((TransitionScene)TurnOffTilesTransition.make_2(2, scene_two).autoRelease());
			break;
		}
		
		// After 26 is reset to 0, the search below starts at 1, so transition 0 is reached only
		// through the fallback pass.
		if (context.mRes.transitionIndex == 26) {
			context.mRes.transitionIndex = 0;
		}
		
		boolean found = false;
		
		// Picks the next enabled transition after the current one, up to 25; transitionChecked needs
		// at least 26 entries. With only 3 and 7 enabled and the current one 7, nothing is found
		// here.
		for (int i = context.mRes.transitionIndex + 1; i < 26; i++) {
			if (context.mRes.transitionChecked[i] == 1) {
				context.mRes.transitionIndex = i;
				found = true;
				break;
			}
		}
		
		// The fallback pass, starting from 0, picks the lowest enabled transition; if none is
		// enabled, transitionIndex stays 0 and the next call runs the cross fade.
		if (!found) {
			context.mRes.transitionIndex = 0;
			
			for (int i = context.mRes.transitionIndex; i < 26; i++) {
				if (context.mRes.transitionChecked[i] == 1) {
					context.mRes.transitionIndex = i;
					break;
				}
			}
		}
		
	}

}
