// Stand-in for Time in a Bottle's TiabProvider: sent to "tiab" over IMC, it receives the API.
package com.magorage.tiab.api;

import java.util.function.Consumer;

public class TiabProvider {
    private final Consumer<ITimeInABottleAPI> consumer;

    public TiabProvider(Consumer<ITimeInABottleAPI> consumer) {
        this.consumer = consumer;
    }

    public void provide(ITimeInABottleAPI api) {
        consumer.accept(api);
    }
}
