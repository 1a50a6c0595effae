package com.component.component_common.model;

/**
 * An EventBus event between modules: a type (0 order paid, 1 parental lock changed,
 * 2 game state changed ...) and an optional payload.
 */
public class EventBusBeanModel {

    public int eventType;
    public Object object;

    public EventBusBeanModel(int eventType, Object object) {
        this.eventType = eventType;
        this.object = object;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getObject() {
        return object;
    }
}
