// Stand-in for Minecraft 1.12.2's WorldType: the debug type and the flat type.
package net.minecraft.world;

public class WorldType
{
    public static final WorldType field_180272_g = new WorldType();
    public static final WorldType FLAT = new WorldType();
}
