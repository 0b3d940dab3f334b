package com.solnelix.ftx.event;

/**
 * Posted on the EventBus when a user has been signed in.
 */
public class SignInEvent {
}
