// Stand-in for GeckoLib's GeoBone (not the real class): a named bone with its cubes and child bones.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
	private final GeoBone parent;
	private final String name;
	private final List<GeoCube> cubes = new ArrayList<>();
	private final List<GeoBone> children = new ArrayList<>();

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
}
