package com.bralerix.plugin.gravity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.zombie.skull.R;

import app.plugin.gravity.GravityPhysics;
import common.Vector2;
import dynamics.CachedElement;
import dynamics.PhysicsWorld;

/**
 * The theme preview's gravity items (image views) as bodies of a physics world ({@link #physics}):
 * while the physics is active each frame steps the world and moves the views to their bodies.
 */
public class GravityView extends FrameLayout {

    public final GravityPhysics physics = new GravityPhysics(this);

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        physics.world = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        GravityPhysics physics = this.physics;
        if (physics.world != null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        physics.width = getWidth();
        physics.height = getHeight();
        physics.world = new PhysicsWorld(new Vector2(0f, 10f));
        physics.addTopBottomWalls();
        physics.addLeftRightWalls();
        for (int i = 0; i < getChildCount(); i++) {
            physics.addBody(physics.world, getChildAt(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GravityPhysics physics = this.physics;
        PhysicsWorld world = physics.world;
        if (!physics.active || world == null) {
            return;
        }
        world.step();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CachedElement element = (CachedElement) child.getTag(R.id.gravity_keyboard_body_tag);
            if (element != null) {
                Vector2 position = element.transform.position;
                child.setX(position.x * physics.scale - child.getWidth() * 0.5f);
                child.setY(position.y * physics.scale - child.getHeight() * 0.5f);
                child.setRotation((float) Math.toDegrees(element.sweep.angle));
            }
        }
        invalidate();
    }
}
