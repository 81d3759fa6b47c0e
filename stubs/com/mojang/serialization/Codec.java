// Stand-in for the Minecraft 1.20.1 API (DataFixerUpper's Codec, which no registry serves).
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Codec<A> {
    A parse(JsonObject json);

    static <A> Codec<A> unit(Supplier<A> value) { return json -> value.get(); }
}
