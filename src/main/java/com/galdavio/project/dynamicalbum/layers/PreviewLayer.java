/*
 * Previews one transition effect: shows a fixed sample picture, and when the scheduled onUpdate
 * fires it replaces the scene with a PreviewLayer2 showing a second sample, through the effect
 * numbered by the activity's intent extra PreviewEffect. The switch maps numbers to effects
 * exactly as LockLayer does, so the preview plays the transition the lock screen would for that
 * number. PreviewLayer2 then finishes the activity after its own delay, and the back key finishes
 * it at either stage.
 */
package com.galdavio.project.dynamicalbum.layers;

import com.galdavio.project.dynamicalbum.PreviewActivity;
import com.galdavio.project.dynamicalbum.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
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

public class PreviewLayer extends Layer {

    /**
     * Activity that supplies the intent read in onUpdate and is finished on back press; it is
     * passed on to PreviewLayer2.
     */
    private PreviewActivity context;
    /**
     * Window size captured at construction, used to centre and scale the sprite and to bound the
     * suck transition's random point.
     */
    private WYSize s;

    /**
     * init needs s, so the size is read first. onUpdate is scheduled with a fixed interval of 2
     * rather than a stored duration as in LockLayer.
     */
    public PreviewLayer(PreviewActivity context) {
        this.context = context;
        this.s = Director.getInstance().getWindowSize();
        this.init();
        this.setKeyEnabled(true);
        schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0.0f}), 2);
    }

    /**
     * Loads the first bundled sample JPEG, so the preview shows the same picture whatever the
     * shared picture list holds.
     */
    protected void init() {
        Texture2D texture2d = Texture2D.makeJPG(R.drawable.example1);

        Sprite sprite = Sprite.make(texture2d);
        sprite.setPosition(s.width / 2, s.height / 2);

        float widthRatio = (sprite.getWidth() / s.width);
        float heightRatio = (sprite.getHeight() / s.height);

        // A picture larger than the window on either axis is shrunk by the factor of its most
        // overflowing axis. Example: 600x1600 in a 480x800 window gives ratios 1.25 and 2, so it
        // is scaled by 800/1600 = 0.5 to 300x800.
        if ((sprite.getWidth() > s.width) || (sprite.getHeight() > s.height)) {
            if (widthRatio > heightRatio) {
                sprite.scale(s.width / sprite.getWidth());
            } else {
                sprite.scale(s.height / sprite.getHeight());
            }
        } else {
            // A picture that fits on both axes is enlarged by the reciprocal of its smaller ratio.
            if (widthRatio > heightRatio) {
                sprite.scale(s.height / sprite.getHeight());
            } else {
                sprite.scale(s.width / sprite.getWidth());
            }
        }

        addChild(sprite);
    }

    /**
     * The scene holding PreviewLayer2 is built before the effect is chosen, since every transition
     * takes that scene as its target.
     */
    public void onUpdate(float dt) {
        Scene s1 = Scene.make();
        s1.addChild(new PreviewLayer2(context), 0);
        s1.autoRelease(true);
        // The effect defaults to 0, the cross fade, when the extra is absent; a number outside 0
        // to 25 matches no case and leaves the current scene in place. Culling is only switched on
        // here, in case 5; PreviewLayer2's constructor, already run above, switches it off, so the
        // page turn still gets it on.
        switch (context.getIntent().getIntExtra("PreviewEffect",0)) {
            case 0:
                Director.getInstance().replaceScene((TransitionScene) CrossFadeTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 1:
                Director.getInstance().replaceScene((TransitionScene) FlipXTransition.make(2.0f, s1, true).autoRelease());
                break;
            case 2:
                Director.getInstance().replaceScene((TransitionScene) FlipYTransition.make(2.0f, s1, true).autoRelease());
                break;
            case 3:
                Director.getInstance().replaceScene((TransitionScene) FlipAngularTransition.make(2.0f, s1, true).autoRelease());
                break;
            case 4:
                Director.getInstance().replaceScene((TransitionScene) JumpZoomTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 5:
                Director.getInstance().setCullFace(true);
                Director.getInstance().replaceScene((TransitionScene) PageTurn3DTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 6:
                Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 7:
                Director.getInstance().replaceScene((TransitionScene) RightPushInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 8:
                Director.getInstance().replaceScene((TransitionScene) TopPushInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 9:
                Director.getInstance().replaceScene((TransitionScene) BottomPushInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 10:
                Director.getInstance().replaceScene((TransitionScene) RadialCWTransition.make(2.0f, s1).autoRelease());
                break;
            case 11:
                Director.getInstance().replaceScene((TransitionScene) RadialCCWTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 12:
                Director.getInstance().replaceScene((TransitionScene) RotateZoomTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 13:
                Director.getInstance().replaceScene((TransitionScene) ShrinkGrowTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 14:
                Director.getInstance().replaceScene((TransitionScene) RightTopTilesShrinkOutTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 15:
                Director.getInstance().replaceScene((TransitionScene) LeftBottomTilesShrinkOutTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 16:
                Director.getInstance().replaceScene((TransitionScene) TopTilesShrinkOutTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 17:
                Director.getInstance().replaceScene((TransitionScene) BottomTilesShrinkOutTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 18:
                Director.getInstance().replaceScene((TransitionScene) LeftSlideInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 19:
                Director.getInstance().replaceScene((TransitionScene) RightSlideInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 20:
                Director.getInstance().replaceScene((TransitionScene) TopSlideInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 21:
                Director.getInstance().replaceScene((TransitionScene) BottomSlideInTransition.make_2(2.0f, s1).autoRelease());
                break;
            case 22:
                Director.getInstance().replaceScene((TransitionScene) SplitRowsTransition.make(2.0f, s1, 3).autoRelease());
                break;
            case 23:
                Director.getInstance().replaceScene((TransitionScene) SplitColsTransition.make(2.0f, s1, 3).autoRelease());
                break;
            case 24:
                // Each coordinate of the suck point is nextFloat in [0, 1) times the window side,
                // so the point lies inside the window.
                Random r = new Random();
                Director.getInstance().replaceScene((TransitionScene) SuckTransition.make(2.0f, s1, r.nextFloat() * s.width, r.nextFloat() * s.height).autoRelease());
                break;
            case 25:
                Director.getInstance().replaceScene((TransitionScene) TurnOffTilesTransition.make_2(2.0f, s1).autoRelease());
                break;
        }

    }

    /**
     * Clears the sprite and ends the activity; returning true reports the back key as handled.
     */
    @Override
    protected boolean onBackButton() {
        removeAllChildren(true);
        context.finish();
        return true;
    }
}
