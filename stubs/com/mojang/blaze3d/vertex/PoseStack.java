// Stand-in for the Minecraft 1.20.1 API.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
