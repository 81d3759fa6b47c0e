/*
 * Opens the built jar under target and checks that it holds both entity textures and the main mod
 * class, and that every class entry lies under dev/braberex/. It reads the packaged file, so the
 * jar must be built before this test runs.
 */
package dev.braberex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;

class JarIT {
    @Test
    void theModJarHoldsTheModAndItsTexturesButNotTheStandIn() throws Exception {
        try (JarFile jar = new JarFile("target/braberex-1.0.0.jar")) {
            assertNotNull(jar.getEntry("assets/braberex/textures/entity/night_stalker.png"));
            assertNotNull(jar.getEntry("assets/braberex/textures/entity/night_stalker_eyes.png"));
            assertNotNull(jar.getEntry("dev/braberex/BrabeRexMod.class"));
            assertTrue(jar.stream().noneMatch(e -> e.getName().endsWith(".class") && !e.getName().startsWith("dev/braberex/")));
        }
    }
}
