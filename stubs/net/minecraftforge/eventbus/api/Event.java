// Stand-in for the Forge 47 API.
package net.minecraftforge.eventbus.api;

public class Event {}
