// Stand-in for Forge's WorldEvent: Load, when the player joins a world.
package net.minecraftforge.event.world;

public class WorldEvent
{
    /**
     * Carries no world, unlike Forge's, whose events hold the world.
     */
    public static class Load extends WorldEvent
    {
    }
}
