// Stand-in for the Forge 47 API.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Reads the file, puts a missing, out-of-range or wrong-kind value back to its default, and writes it. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                if (!value.valid.test(config.get(value.key))) config.set(value.key, value.defaultValue);
                if (value.comment != null) config.setComment(value.key, " " + value.comment);
                value.config = config;
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String text) { comment = text; return this; }
        public BooleanValue define(String key, boolean value) { return add(new BooleanValue(key, value, o -> o instanceof Boolean)); }
        public IntValue defineInRange(String key, int value, int min, int max) { return add(new IntValue(key, value, o -> o instanceof Integer i && i >= min && i <= max)); }
        public DoubleValue defineInRange(String key, double value, double min, double max) { return add(new DoubleValue(key, value, o -> o instanceof Double d && d >= min && d <= max)); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String key, List<? extends T> value, Predicate<Object> check) {
            return add(new ConfigValue<>(key, value, o -> o instanceof List<?> list && list.stream().allMatch(check)));
        }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final String key;
        final T defaultValue;
        final Predicate<Object> valid;
        String comment;
        Config config;

        ConfigValue(String key, T defaultValue, Predicate<Object> valid) { this.key = key; this.defaultValue = defaultValue; this.valid = valid; }

        public T get() {
            if (config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            // Reads the loaded config on every call, with no cache and no fallback to the default,
            // so a key removed after loading gives null; Forge caches the value and falls back to
            // the default.
            return config.get(key);
        }

        public void set(T value) { config.set(key, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String key, Boolean value, Predicate<Object> valid) { super(key, value, valid); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String key, Integer value, Predicate<Object> valid) { super(key, value, valid); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String key, Double value, Predicate<Object> valid) { super(key, value, valid); }
    }
}
