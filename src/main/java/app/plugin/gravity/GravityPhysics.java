/*
 * Builds physics bodies for a container's child views and static walls that keep them inside it.
 * Pixels become world units by dividing by scale, which is 50 pixels per unit. addBody centres a
 * body on a view and shapes it as a circle or box. It takes density from an optional view tag,
 * stores the body back on the view and gives it a random push. The wall methods need world, width
 * and height set first. GravitySensor reads and updates the stillness counters and last readings
 * kept here.
 */
package app.plugin.gravity;

import android.content.res.Resources;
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
 * Physics bodies for the child views of a container, kept inside four static walls.
 */
public final class GravityPhysics {
    public final Random random = new Random();
    public ViewGroup container;
    public PhysicsWorld world;
    /**
     * Screen density, used as the fixture density when a view has no density tag.
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;
    public float friction = 0.3F;
    public float scale = 50.0F;
    public boolean active = true;
    public int height;
    public int width;
    /**
     * Consecutive still accelerometer readings per axis, counted up to 10 by GravitySensor.
     */
    public int stillX;
    public int stillY;
    /**
     * Last unsettled accelerometer values, compared with each new reading.
     */
    public float lastX;
    public float lastY;
    public CachedElement topWall;
    public CachedElement bottomWall;
    public CachedElement leftWall;
    public CachedElement rightWall;

    public GravityPhysics(ViewGroup container) {
        this.container = container;

    }

    public final void addBody(PhysicsWorld world, View view) {
        BodyDef def = new BodyDef();
        def.type = 3;
        Vector2 acceleration = def.position;
        // Body position is the view centre in world units; e.g. a 100 px wide view at x 200 gives
        // (200 + 50) / 50 = 5.
        acceleration.x = (view.getX() + (0.5F * (float) view.getWidth())) / this.scale;
        acceleration.y = (view.getY() + (0.5F * (float) view.getHeight())) / this.scale;
        Shape shape;
        Boolean isCircle = (Boolean) view.getTag(R.id.gravity_keyboard_view_circle_tag);
        // Only a tag that is explicitly true makes a circle; a missing or false tag gives a box.
        if (isCircle != null && isCircle) {
            CircleShape circleShape = new CircleShape();
            // The radius comes from the width alone, so a view marked circular but not square
            // still uses its width.
            circleShape.radius = 0.5F * (float) view.getWidth() / this.scale;
            shape = circleShape;
        } else {
            BoxShape boxShape = new BoxShape();
            // setAsBox takes half extents: a 100 x 60 px view becomes 1 x 0.6 units.
            boxShape.setAsBox(0.5F * (float) view.getWidth() / this.scale, 0.5F * (float) view.getHeight() / this.scale);
            shape = boxShape;
        }

        Float densityTag = (Float) view.getTag(R.id.gravity_keyboard_view_density_tag);
        BodyFixture fixture = new BodyFixture();
        fixture.shape = shape;
        fixture.restitution = 0.3F;
        fixture.friction = this.friction;
        float density;
        if (densityTag != null) {
            density = densityTag;
        } else {
            density = this.density;
        }

        // Scales the density by 239/360; e.g. a density of 3.0 gives about 1.99.
        fixture.density = 239.0F * density / 360.0F;
        CachedElement cachedElement = world.createBody(def);
        cachedElement.createFixture(fixture);
        // Stored under the tag that GravitySensor reads to find each child's body.
        view.setTag(R.id.gravity_keyboard_body_tag, cachedElement);
        // The impulse on each axis is random, from -50 to 49, and is applied at the body's centre.
        cachedElement.applyLinearImpulse(new Vector2((float) this.random.nextInt(100) - 50.0F, (float) this.random.nextInt(100) - 50.0F), cachedElement.transform.position);
    }

    public final void addLeftRightWalls() {
        // scale divided by itself, so the walls are 1 unit half-thick whenever scale is nonzero.
        float thick = this.scale / this.scale;
        float wallHeight = (float) this.height / this.scale;
        BodyDef def = new BodyDef();
        def.type = 1;
        BoxShape box = new BoxShape();
        box.setAsBox(thick, wallHeight);
        BodyFixture fixture = new BodyFixture();
        fixture.shape = box;
        fixture.density = 0.5F;
        fixture.restitution = 0.3F;
        fixture.friction = 0.5F;
        // Each side wall's half height equals the container height, so this centre (spanning 0 to
        // twice the height) and the right wall's centre at 0 (spanning minus height to height)
        // both cover the container.
        def.position.x = -thick;
        def.position.y = wallHeight;
        this.leftWall = this.world.createBody(def);
        this.leftWall.createFixture(fixture);
        // The same def and fixture are reused; the right wall sits one unit past the right edge,
        // e.g. a width of 500 px gives x 11.
        def.position.x = (float) this.width / this.scale + thick;
        def.position.y = 0.0F;
        this.rightWall = this.world.createBody(def);
        this.rightWall.createFixture(fixture);
    }

    public final void addTopBottomWalls() {
        BodyDef physicsRigidBodyDef = new BodyDef();
        physicsRigidBodyDef.type = 1;
        BoxShape box = new BoxShape();
        // The half width equals the container width, so a wall centred at x 0 spans from minus
        // width to width and covers the whole container.
        box.setAsBox((float) this.width / this.scale, this.scale / this.scale);
        BodyFixture fixture = new BodyFixture();
        fixture.shape = box;
        fixture.density = 0.5F;
        fixture.restitution = 0.3F;
        fixture.friction = 0.5F;
        physicsRigidBodyDef.position.x = 0.0F;
        physicsRigidBodyDef.position.y = -(this.scale / this.scale);
        this.topWall = this.world.createBody(physicsRigidBodyDef);
        this.topWall.createFixture(fixture);
        physicsRigidBodyDef.position.x = 0.0F;
        // The bottom wall is centred one unit below the container height, e.g. a height of 300 px
        // gives y 7, while the top wall sits one unit above 0.
        physicsRigidBodyDef.position.y = (float) this.height / this.scale + this.scale / this.scale;
        this.bottomWall = this.world.createBody(physicsRigidBodyDef);
        this.bottomWall.createFixture(fixture);
    }
}
