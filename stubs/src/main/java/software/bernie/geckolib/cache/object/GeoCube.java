// Stand-in for GeckoLib's GeoCube (not the real class): a box of a bone, its corner and size in model pixels (1/16 block).
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoCube(Vector3f origin, Vector3f size) {
	/** The eight corners, in blocks. */
	public Vector3f[] corners() {
		Vector3f[] corners = new Vector3f[8];
		for (int i = 0; i < 8; i++)
			corners[i] = new Vector3f(origin.x + ((i & 1) == 0 ? 0 : size.x), origin.y + ((i & 2) == 0 ? 0 : size.y), origin.z + ((i & 4) == 0 ? 0 : size.z)).div(16);
		return corners;
	}
}
