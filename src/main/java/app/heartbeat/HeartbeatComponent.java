/*
 * Builds a HeartbeatController from a component source, which must be a ComponentResolver, and
 * passes it the Context and the full set of HeartbeatListener components; instance is a shared
 * factory.
 */
package app.heartbeat;

import android.content.Context;

import app.components.ComponentFactory;
import app.components.ComponentResolver;
import app.components.ComponentSource;

public final class HeartbeatComponent implements ComponentFactory {
    public static final HeartbeatComponent instance = new HeartbeatComponent();

    @Override
    public final Object create(ComponentSource source) {
        ComponentResolver resolver = (ComponentResolver) source;
        return new HeartbeatController(resolver.get(Context.class), resolver.getAll(HeartbeatListener.class));
    }
}
