package com.garnobex.lib.alpha.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Builds and starts an activity intent in one chain:
 * {@code Router.newIntent(activity).putInt(k, v).to(Target.class).launch()}.
 */
public class Router {

    private final Activity from;
    private Class<?> to;
    private final Bundle data = new Bundle();

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    /**
     * Starts the target activity with the extras put so far; to must have been called.
     */
    public void launch() {
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        from.startActivity(intent);
    }
}
