// Stand-in for the Bukkit API: a YAML config file with dotted paths and defaults read from the plug-in's jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final Map<String, Object> root;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	/** Reads the file, or starts empty where there is none. */
	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.defaults = defaults == null ? new LinkedHashMap<>() : new Yaml().load(defaults);
		Map<String, Object> read = null;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				read = new Yaml().load(in);
			}
		}
		root = read == null ? new LinkedHashMap<>() : read;
	}

	public Options options() {
		return new Options();
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value is stored here as a key with null; Bukkit's set removes the key instead.
		section.put(keys[keys.length - 1], value);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<String, Object>) section).get(key) : null;
		}
		return section;
	}

	private Object get(String path) {
		Object value = find(root, path);
		return value == null ? find(defaults, path) : value;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	/** Writes the file; with copyDefaults on, the defaults it lacks are added first. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			addMissing(root, defaults);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		}
	}

	private static void addMissing(Map<String, Object> section, Map<String, Object> defaults) {
		defaults.forEach((key, value) -> {
			if (value instanceof Map) {
				addMissing((Map<String, Object>) section.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>()), (Map<String, Object>) value);
			} else {
				section.putIfAbsent(key, value);
			}
		});
	}
}
