// Stand-in for GeckoLib's GeoBone (not the real class): a named bone with its cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
	private final GeoBone parent;
	private final String name;
	private final List<GeoCube> cubes = new ArrayList<>();
	private final List<GeoBone> children = new ArrayList<>();
	private float rotX, rotY, rotZ;

	public GeoBone(GeoBone parent, String name) {
		this.parent = parent;
		this.name = name;
		if (parent != null)
			parent.children.add(this);
	}

	public String getName() {
		return name;
	}

	public GeoBone getParent() {
		return parent;
	}

	public List<GeoCube> getCubes() {
		return cubes;
	}

	public List<GeoBone> getChildBones() {
		return children;
	}

	/** The bone's rotation in radians, as the renderer turns it. */
	public void setRotX(float value) {
		rotX = value;
	}

	public void setRotY(float value) {
		rotY = value;
	}

	public void setRotZ(float value) {
		rotZ = value;
	}
}
