package com.bralerix.gravity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.zombie.skull.R;

import app.gravity2.GravityField;
import common.Vector2;
import dynamics.CachedElement;
import dynamics.PhysicsWorld;

/**
 * Holds the theme's gravity items (image views) as bodies of a physics world ({@link #gravityField}):
 * while the field is enabled each frame steps the world and moves the views to their bodies.
 */
public class GravityView extends FrameLayout {

    public final GravityField gravityField = new GravityField(this);

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gravityField.world = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        GravityField field = gravityField;
        if (field.world != null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        field.width = getWidth();
        field.height = getHeight();
        field.world = new PhysicsWorld(new Vector2(0f, 10f));
        field.createTopBottomWalls();
        field.createSideWalls();
        for (int i = 0; i < getChildCount(); i++) {
            field.attachView(field.world, getChildAt(i));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GravityField field = gravityField;
        PhysicsWorld world = field.world;
        if (!field.enabled || world == null) {
            return;
        }
        world.step();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CachedElement element = (CachedElement) child.getTag(R.id.gravity_keyboard_body_tag);
            if (element != null) {
                Vector2 position = element.transform.position;
                child.setX(position.x * field.unitSize - child.getWidth() * 0.5f);
                child.setY(position.y * field.unitSize - child.getHeight() * 0.5f);
                child.setRotation((float) Math.toDegrees(element.sweep.angle));
            }
        }
        invalidate();
    }
}
