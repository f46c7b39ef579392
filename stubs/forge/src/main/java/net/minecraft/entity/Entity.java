// Stand-in for Minecraft 1.12.2's Entity: its position and rotation.
package net.minecraft.entity;

public class Entity
{
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70126_B;
    public float field_70125_A;

    /**
     * Fixed for every entity; the real Entity gives 0.85 of its height.
     */
    public float func_70047_e()
    {
        return 1.62F;
    }
}
