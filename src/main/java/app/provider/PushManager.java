/*
 * Lazily creates and caches one TipProvider, built with no arguments.
 */
package app.provider;

import com.minovex.common.utils.TipProvider;

public class PushManager extends Provider<TipProvider>{

    @Override
    protected TipProvider create() {
        return new TipProvider();
    }
}
