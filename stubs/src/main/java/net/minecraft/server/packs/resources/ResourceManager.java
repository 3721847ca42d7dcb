// Stand-in for Minecraft's ResourceManager (not the real class): the client's resources, read from assets/<namespace>/<path> on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager implements ResourceProvider {
	/** getResource */
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource(url));
	}

	/** listResources: the files under assets/<namespace>/<folder> of every namespace whose location passes the filter. */
	public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>();
		try {
			for (URL root : Collections.list(ResourceManager.class.getClassLoader().getResources("assets"))) {
				// Only roots that are plain directories are listed, so assets packed in a jar are
				// skipped here, while the game's resource manager lists the matching files of
				// every loaded pack.
				if (!root.getProtocol().equals("file"))
					continue;
				try (Stream<Path> namespaces = Files.list(Paths.get(root.toURI()))) {
					for (Path namespace : (Iterable<Path>) namespaces::iterator) {
						Path dir = namespace.resolve(folder);
						if (!Files.isDirectory(dir))
							continue;
						try (Stream<Path> files = Files.walk(dir)) {
							for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
								ResourceLocation location = new ResourceLocation(namespace.getFileName().toString(), namespace.relativize(file).toString().replace('\\', '/'));
								if (filter.test(location))
									found.put(location, new Resource(file.toUri().toURL()));
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}
}
