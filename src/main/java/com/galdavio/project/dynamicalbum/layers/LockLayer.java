/*
 * Shows one picture from context.mRes full screen and, when the scheduled onUpdate fires, replaces
 * the running scene with a new LockLayer showing the next picture through a transition effect. The
 * shared state lives in mRes: showtexture2dIndex picks the picture, transitionIndex picks the
 * effect, and transitionChecked marks which of the 26 effects take part. Each new layer schedules
 * its own onUpdate in its constructor, so the chain of scenes keeps cycling. onUpdate advances the
 * picture index before building the next layer, but advances the transition index only after using
 * it.
 */
package com.galdavio.project.dynamicalbum.layers;

import com.galdavio.project.dynamicalbum.LockActivity;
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

public class LockLayer extends Layer {

    /**
     * Activity whose mRes holds the textures, indices and settings read and changed by every layer
     * in the chain; each new LockLayer receives the same one.
     */
    private LockActivity context;
    /**
     * Window size read once at construction, used to centre and scale the picture and to bound the
     * random point of the suck transition.
     */
    private WYSize s;

    /**
     * s must be set before init, which centres and scales by it. The interval is lockDuration plus
     * 2, the same 2 given as each transition's length in onUpdate; a lockDuration of 3 schedules
     * onUpdate at 5.
     */
    public LockLayer(LockActivity context) {
        this.context = context;
        this.s = Director.getInstance().getWindowSize();
        this.init();
        this.setKeyEnabled(true);
        int duration = context.mRes.lockDuration +2;
        schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0.0f}), duration);
    }

    /**
     * Builds the sprite from the texture at showtexture2dIndex, centred in the window and scaled
     * by one factor so its aspect ratio is kept.
     */
    protected void init() {
        Texture2D texture2d = context.mRes.texture2ds[context.mRes.showtexture2dIndex];

        Sprite sprite = Sprite.make(texture2d);
        sprite.setPosition(s.width / 2, s.height / 2);

        float widthRatio = (sprite.getWidth() / s.width);
        float heightRatio = (sprite.getHeight() / s.height);

        // A picture larger than the window on either axis is shrunk by the factor of the axis that
        // overflows most, so both sides end up inside. Example: a 960x800 picture in a 480x800
        // window gives ratios 2 and 1, so the scale is 480/960 = 0.5 and the picture becomes
        // 480x400.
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
     * Advances the picture, builds the next LockLayer, replaces the running scene with it through
     * the effect at transitionIndex, then picks the next enabled effect for the following call.
     */
    public void onUpdate(float dt) {

        // This must run before new LockLayer(context) below, because init reads showtexture2dIndex
        // to pick the picture. The index wraps to 0 after texture2dLength - 1.
        if ((context.mRes.showtexture2dIndex + 1) < context.mRes.texture2dLength) {
            context.mRes.showtexture2dIndex++;
        } else {
            context.mRes.showtexture2dIndex = 0;
        }

        // The cull flag is held by the Director singleton, so it is switched off before every
        // effect except the page turn, which switches it on in case 5.
        if(context.mRes.transitionIndex != 5) {
            Director.getInstance().setCullFace(false);
        }
        // The fresh LockLayer reads the already advanced picture index in its constructor and
        // schedules the next onUpdate.
        Scene s1 = Scene.make();
        s1.addChild(new LockLayer(context), 0);
        s1.autoRelease(true);
        // Every case uses a transition length of 2.0. A transitionIndex outside 0 to 25 matches no
        // case, so no replaceScene happens on that call.
        switch (context.mRes.transitionIndex) {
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
                // nextFloat returns a value in [0, 1), so the suck point always lies inside the
                // window; with a 480 wide window a draw of 0.25 gives x = 120.
                Random r = new Random();
                Director.getInstance().replaceScene((TransitionScene) SuckTransition.make(2.0f, s1, r.nextFloat() * s.width, r.nextFloat() * s.height).autoRelease());
                break;
            case 25:
                Director.getInstance().replaceScene((TransitionScene) TurnOffTilesTransition.make_2(2.0f, s1).autoRelease());
                break;
        }

        // A stored 26 becomes 0 here, so the forward search below starts at index 1.
        if (context.mRes.transitionIndex == 26) {
            context.mRes.transitionIndex = 0;
        }

        // An entry of 1 in transitionChecked marks that transition as enabled. The index chosen
        // below is stored for the next call, not used on this one.
        boolean found = false;
        // Forward scan over the effects after the current one. Example: with entries 3 and 7
        // enabled and the index at 3, the index becomes 7.
        for (int i = (context.mRes.transitionIndex + 1); i < 26; i++) {
            if (context.mRes.transitionChecked[i] == 1) {
                context.mRes.transitionIndex = i;
                found = true;
                break;
            }
        }

        if (found) {
            return;
        }

        // Nothing enabled after the current index, so wrap around and scan from 0, the current
        // index included. With entries 3 and 7 enabled and the index at 7, this finds 3. If no
        // entry is 1, the index stays at 0.
        context.mRes.transitionIndex = 0;

        for (int i = context.mRes.transitionIndex; i < 26; i++) {
            if (context.mRes.transitionChecked[i] == 1) {
                context.mRes.transitionIndex = i;
                return;
            }
        }

    }

}
