// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

public class WorldBorder {
	private double centerX, centerZ;
	private double fromSize = 59999968, toSize = 59999968;
	private long lerpStart, lerpTicks;

	public void setCenter(double x, double z) { centerX = x; centerZ = z; }
	public void setSize(double size) { lerpSizeBetween(size, size, 0, 0); }

	public void lerpSizeBetween(double from, double to, long ticks, long gameTime) {
		fromSize = from;
		toSize = to;
		lerpTicks = ticks;
		lerpStart = gameTime;
	}

	public double getSize(long gameTime) {
		long done = gameTime - lerpStart;
		return done >= lerpTicks ? toSize : fromSize + (toSize - fromSize) * done / lerpTicks;
	}

	@Override
	public String toString() { return "centre " + centerX + "," + centerZ; }
}
