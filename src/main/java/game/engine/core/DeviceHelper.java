/*
 * A process-wide singleton holding a device id string, which stays null until something assigns
 * it.
 */
package game.engine.core;

/** The device's id, once the activity has read it. */
public final class DeviceHelper {
    private static final DeviceHelper instance = new DeviceHelper();
    public String deviceId;

    public static DeviceHelper getInstance() {
        return instance;
    }
}
