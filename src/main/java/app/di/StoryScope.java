/*
 * Lets implementers resolve Koin dependencies from the global context that KoinContextHandler
 * holds.
 */
package app.di;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

public interface StoryScope extends KoinComponent {
    @Override
    default Koin getKoin() {
        return KoinContextHandler.INSTANCE.get();
    }
}
