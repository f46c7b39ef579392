// Stand-in for Minecraft 1.12.2's RegistryNamespaced: objects under names and ids.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each value's name and id, and each name's value.
 */
public class RegistryNamespaced<K, V>
{
    private final Map<V, K> names = new HashMap<>();
    private final Map<V, Integer> ids = new HashMap<>();
    private final Map<K, V> objects = new HashMap<>();

    public void register(int id, K name, V value)
    {
        names.put(value, name);
        ids.put(value, id);
        objects.put(name, value);
    }

    public K func_177774_c(V value)
    {
        return names.get(value);
    }

    public int getId(V value)
    {
        return ids.getOrDefault(value, -1);
    }

    public V getObject(K name)
    {
        return objects.get(name);
    }
}
