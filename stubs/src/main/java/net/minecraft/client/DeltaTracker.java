// Stand-in for Minecraft's DeltaTracker: what a GUI layer is handed.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {};
}
