/*
 * Map target that carries one lifecycle event, fixed at construction and returned unchanged.
 */
package de.talnolor.maps.target;

public class LifecycleTarget extends MapTarget
{

    private LifecycleState event;

    public LifecycleTarget(LifecycleState event)
    {
        this.event = event;
    }

    public LifecycleState getEvent()
    {
        return event;
    }

}
