// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec extends ConfigSpec {
    private final CommentedConfig config = CommentedConfig.inMemory();

    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            loaded.load();
            if (correct(loaded) > 0) {
                loaded.putAllComments(config);
                loaded.save();
            }
            config.putAll(loaded);
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section, comment;

        public Builder push(String name) { section = name; return this; }
        public Builder pop() { section = null; return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public ModConfigSpec build() { return spec; }
        public IntValue defineInRange(String name, int value, int min, int max) { return define(new IntValue(), name, value, min, max); }
        public DoubleValue defineInRange(String name, double value, double min, double max) { return define(new DoubleValue(), name, value, min, max); }

        private <T extends Comparable<T>, V extends ConfigValue<T>> V define(V value, String name, T defaultValue, T min, T max) {
            value.spec = spec;
            value.path = List.of(section, name);
            spec.defineInRange(value.path, defaultValue, min, max);
            spec.config.set(value.path, defaultValue);
            spec.config.setComment(value.path, comment);
            return value;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        List<String> path;

        public T get() { return spec.config.get(path); }
    }

    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
}
