// Stand-in for Minecraft 1.12.2's MinecraftServer, which client commands are given and do not use.
package net.minecraft.server;

public class MinecraftServer
{
}
