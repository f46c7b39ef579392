// Stand-in for Forge's EventBus: calls the registered objects' @SubscribeEvent methods that take the posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

public class EventBus
{
    private final Set<Object> targets = new LinkedHashSet<>();

    /**
     * An object registered twice still gets each event once.
     */
    public void register(Object target)
    {
        targets.add(target);
    }

    /**
     * Handlers are called in priority order.
     */
    public void post(Object event)
    {
        // Returns nothing here; Forge's post returns whether the event was canceled.
        for (EventPriority priority : EventPriority.values())
        {
            for (Object target : targets)
            {
                for (Method method : target.getClass().getMethods())
                {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    if (subscribe != null && subscribe.priority() == priority && method.getParameterTypes()[0].isInstance(event))
                    {
                        try
                        {
                            method.invoke(target, event);
                        }
                        catch (ReflectiveOperationException e)
                        {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }
}
