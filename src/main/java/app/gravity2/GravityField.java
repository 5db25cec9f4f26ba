/*
 * Maps keyboard views into a 2D physics world so they can fall and collide, dividing pixel
 * positions and sizes by unitSize (50 px per world unit) to get world units. attachView turns one
 * view into a body, tags the view with that body and pushes it with a random force.
 * createSideWalls and createTopBottomWalls fence the width-by-height area with four boxes. The
 * wall methods read the world, width and height fields, so those must be set first, while
 * attachView takes its world as a parameter.
 */
package app.gravity2;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.zombie.skull.R;

import shapes.BoxShape;
import shapes.CircleShape;
import shapes.Shape;

import common.Vector2;

import dynamics.BodyDef;
import dynamics.BodyFixture;
import dynamics.CachedElement;
import dynamics.PhysicsWorld;

import java.util.Random;

/**
 * Provides gravity logic for gravity keyboard view.
 */
public final class GravityField
{
    public ViewGroup container;
    public PhysicsWorld world;

    public float touchX, touchY;
    /**
     * Density starts as the display density and is used for any body whose view has no density
     * tag; restitution is the bounce given to attached bodies.
     */
    public float density, restitution;
    public float unitSize;

    public boolean enabled;
    public CachedElement leftWall, rightWall;
    public CachedElement topWall, bottomWall;
    public int width, height;
    public int offsetX, offsetY;

    public final Random random = new Random();

    public GravityField(ViewGroup container) {
        float dpi;
        DisplayMetrics metrics;

        this.restitution = 0.3f;
        this.unitSize = 50.0f;
        this.enabled = true;

        metrics = Resources.getSystem().getDisplayMetrics();
        dpi = metrics.density;
        this.density = dpi;

        this.container = container;
    }

    public final void attachView(PhysicsWorld physicsWorld, View view) {

        BodyDef bodyDef;
        Vector2 bodyVector;
        Shape shape;
        Boolean bool;
        float unitLength;
        Float value;
        BodyFixture fix;
        CachedElement el;

        bodyDef = new BodyDef();
        bodyDef.type = 3;

        bodyVector = bodyDef.position;
        float f_x = view.getX();
        float f_width = view.getWidth();
        // The body's position is the view centre in world units: a view at x 100 px with width 50
        // px gives (100 + 25) / 50 = 2.5.
        float x_new = (f_x + (0.5f * f_width)) / (unitLength = this.unitSize);

        float f_y = view.getY();
        float f_height = view.getHeight();
        float y_new = (f_y + (0.5f * f_height)) / unitLength;

        bodyVector.x = x_new;
        bodyVector.y = y_new;

        bool = (Boolean)view.getTag(R.id.gravity_keyboard_view_circle_tag);
        // Only a tag holding Boolean true selects a circle; a missing tag or false gives a box
        // from half the view's width and height.
        if (bool != null && ((boolean)bool) == true) {

            shape = new CircleShape();
            shape.radius = (view.getWidth() * 0.5f) / this.unitSize;

        } else {

            shape = new BoxShape();

            ((BoxShape)shape).setAsBox(
                    (view.getWidth() * 0.5f) / this.unitSize,
                    (view.getHeight() * 0.5f) / this.unitSize
            );
        }
        value = (Float)view.getTag(R.id.gravity_keyboard_view_density_tag);

        fix = new BodyFixture();
        fix.shape = shape;
        fix.friction = 0.3f;
        fix.restitution = this.restitution;
        fix.density = value != null ? value : this.density;

        el = physicsWorld.createBody(bodyDef);
        el.createFixture(fix);

        // Storing the body on the view lets other code reach a view's body through this tag.
        view.setTag(R.id.gravity_keyboard_body_tag, el);

        // push the new body in a random direction
        float x, y;
        // nextInt(100) - 50 gives -50 to 49 on each axis, applied at the body's own position.
        x = random.nextInt(100) - 50;
        y = random.nextInt(100) - 50;
        el.applyForce(new Vector2(x, y), el.transform.position);
    }

    public final void createSideWalls() {

        float y;
        y = height;

        float f_unitSize = unitSize;

        // unitSize / unitSize is 1 world unit for any non-zero unitSize.
        float thickness = f_unitSize / f_unitSize;
        float value = (y) / f_unitSize;

        BoxShape boxShape;
        boxShape = new BoxShape();
        boxShape.setAsBox(thickness, value);

        BodyDef bodyDef;
        BodyFixture fixture;

        fixture = new BodyFixture();
        fixture.shape = boxShape;

        fixture.density = 0.5f;
        fixture.friction = 0.3f;
        fixture.restitution = 0.5f;

        bodyDef = new BodyDef();
        bodyDef.type = 1;

        bodyDef.position.x = -thickness;
        bodyDef.position.y = value;

        this.leftWall = world.createBody(bodyDef);

        this.leftWall.createFixture(fixture);

        // The right wall sits one unit past the right edge: width 1000 px gives 1000 / 50 + 1 =
        // 21. Both side walls share one fixture object.
        bodyDef.position.x = width / f_unitSize + thickness;
        bodyDef.position.y = 0.0f;

        this.rightWall = world.createBody(bodyDef);

        this.rightWall.createFixture(fixture);
    }

    public final void createTopBottomWalls() {

        BodyFixture fixture;
        fixture = new BodyFixture();

        float f_unitSize = unitSize;
        float thickness = f_unitSize / f_unitSize;

        BoxShape shape;
        shape = new BoxShape();

        // Spans the full width; the top wall is centred one unit above y 0 and the bottom one unit
        // below height, so 300 px gives 300 / 50 + 1 = 7.
        shape.setAsBox(width / f_unitSize, thickness);

        fixture.shape = shape;
        fixture.density = 0.5f;
        fixture.friction = 0.3f;
        fixture.restitution = 0.5f;

        BodyDef bodyDef;
        bodyDef = new BodyDef();
        bodyDef.type = 1;

        bodyDef.position.x = 0.0f;
        bodyDef.position.y = -thickness;

        this.topWall = world.createBody(bodyDef);

        this.topWall.createFixture(fixture);

        float f_y = height / unitSize + thickness;

        bodyDef.position.x = 0.0f;
        bodyDef.position.y = f_y;

        this.bottomWall = world.createBody(bodyDef);

        this.bottomWall.createFixture(fixture);
    }

}
