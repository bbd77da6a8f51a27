// Stand-in for Bukkit's YAML configuration, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(InputStream in) {
		values = new Yaml().load(in);
	}

	/**
	 * Only top-level keys are read here; Bukkit follows dotted paths into nested sections.
	 */
	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}
}
