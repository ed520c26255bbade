/*
 * Holds the latest zone HUD values sent by the server in static fields, which the HUD overlay
 * reads every frame.
 */
package com.quavara.client;

/** Estado cliente del HUD de zona. Actualizado desde paquetes del servidor. */
public final class ClientZoneHudState {
    /**
     * volatile makes each write visible across threads. update writes the five fields one after
     * another, not as one unit. inZone starts false, so nothing shows before the first update.
     */
    private static volatile boolean inZone = false;
    private static volatile int distX;
    private static volatile int distY;
    private static volatile int distZ;
    private static volatile double distTotal;

    private ClientZoneHudState() {}

    public static void update(boolean in, int x, int y, int z, double total) {
        inZone = in;
        distX = x;
        distY = y;
        distZ = z;
        distTotal = total;
    }

    public static boolean isInZone() { return inZone; }
    public static int getDistX() { return distX; }
    public static int getDistY() { return distY; }
    public static int getDistZ() { return distZ; }
    public static double getDistTotal() { return distTotal; }
}
