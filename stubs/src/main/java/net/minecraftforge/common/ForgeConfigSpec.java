// Stand-in for Forge's config spec: int values in a TOML file, without the comments.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

public class ForgeConfigSpec {

    private final List<IntValue> values = new ArrayList<>();
    private FileConfig config;

    public boolean isLoaded() {
        return config != null;
    }

    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        FileConfig loaded = FileConfig.builder(file, TomlFormat.instance()).sync().build();
        loaded.load();
        values.forEach(value -> loaded.add(value.path, value.defaultValue));
        loaded.save();
        config = loaded;
    }

    public static class Builder {

        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(spec, path, defaultValue, min, max);
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public record IntValue(ForgeConfigSpec spec, String path, int defaultValue, int min, int max) {

        public int get() {
            // An out-of-range or non-number value gives the default while the file keeps it,
            // unlike Forge, which rewrites it to the default on load.
            return spec.config.get(path) instanceof Number number && number.longValue() >= min && number.longValue() <= max
                  ? number.intValue() : defaultValue;
        }
    }
}
