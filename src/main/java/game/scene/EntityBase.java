package game.scene;

import app.assets.GameSession;
import app.assets.GameWorld;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base class for game entities.
 * Provides common transform properties (position, velocity) and scale.
 */
public abstract class EntityBase {
    public float width;
    public float height;
    public float scale = 1f;
    public GameWorld world;
    public GameSession session;
    public Vector2 position;
    public Vector2 velocity;
    public boolean alive;
    public float time;

    /**
     * Constructs a new EntityBase in the specified world.
     *
     * @param world the {@link GameWorld} this entity belongs to
     */
    public EntityBase(GameWorld world) {
        super();
        this.world = world;
        // world must be non-null. The session is copied from world.session once here, so a later
        // change of session is not seen.
        this.session = world.session;
        position = new Vector2();
        velocity = new Vector2();
        Vector2 origin = new Vector2();
        Rectangle collisionRect = new Rectangle();

        // Every entity starts alive with its clock at zero.
        alive = true;
        time = 0;
    }

    /** The middle of the entity, where the soldiers come to take it. */
    public Vector2 getCenter() {
        return new Vector2(position.x + width / 2f, position.y + height / 2f);
    }
}
