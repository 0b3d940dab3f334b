package com.solnelix.ftx.events;

/**
 * Posted on the EventBus to make the screens that receive it reload their data.
 */
public class RefreshEvent {
}
