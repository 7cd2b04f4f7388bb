// Stand-in for the Bukkit API: settings as nested sections, a path's parts split on '.' ("General..prefix" is General -> '' -> prefix).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	/** A missing path, or a value that is no boolean, reads false. */
	public boolean getBoolean(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return Boolean.TRUE.equals(value);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	/** An empty configuration is saved as an empty file. */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), root.isEmpty() ? "" : new Yaml(options).dump(root), StandardCharsets.UTF_8);
	}
}
