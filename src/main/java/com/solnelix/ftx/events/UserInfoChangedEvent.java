package com.solnelix.ftx.events;

/**
 * Posted on the EventBus when the signed-in user's info has changed.
 */
public class UserInfoChangedEvent {
}
