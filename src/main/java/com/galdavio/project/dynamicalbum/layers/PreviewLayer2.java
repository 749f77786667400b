/*
 * Second stage of the preview: shows another sample picture as the target of PreviewLayer's
 * transition, and finishes the activity when its onUpdate, scheduled with an interval of 4, fires.
 */
package com.galdavio.project.dynamicalbum.layers;

import com.galdavio.project.dynamicalbum.PreviewActivity;
import com.galdavio.project.dynamicalbum.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class PreviewLayer2 extends Layer {

    private PreviewActivity context;
    private WYSize s;

    public PreviewLayer2(PreviewActivity context) {
        this.context = context;
        this.s = Director.getInstance().getWindowSize();
        this.init();
        this.setKeyEnabled(true);
        schedule(new TargetSelector(this, "onUpdate(float)", new Object[]{0.0f}), 4);
    }

    protected void init() {
        // Runs inside the constructor, which PreviewLayer calls before its switch, so a page-turn
        // preview still re-enables culling afterwards.
        Director.getInstance().setCullFace(false);
        Texture2D texture2d = Texture2D.makeJPG(R.drawable.example2);

        Sprite sprite = Sprite.make(texture2d);
        sprite.setPosition(s.width / 2, s.height / 2);

        float widthRatio = (sprite.getWidth() / s.width);
        float heightRatio = (sprite.getHeight() / s.height);

        // A picture larger than the window on either axis is shrunk by its most overflowing axis;
        // otherwise it is enlarged by the reciprocal of its smaller ratio.
        if ((sprite.getWidth() > s.width) || (sprite.getHeight() > s.height)) {
            if (widthRatio > heightRatio) {
                sprite.scale(s.width / sprite.getWidth());
            } else {
                sprite.scale(s.height / sprite.getHeight());
            }
        } else {
            if (widthRatio > heightRatio) {
                sprite.scale(s.height / sprite.getHeight());
            } else {
                sprite.scale(s.width / sprite.getWidth());
            }
        }

        addChild(sprite);
    }

    /**
     * Ends the preview by removing the sprite and finishing the activity, the same steps the back
     * key takes.
     */
    public void onUpdate(float dt) {
        removeAllChildren(true);
        context.finish();
    }

    @Override
    protected boolean onBackButton() {
        removeAllChildren(true);
        context.finish();
        return true;
    }
}
