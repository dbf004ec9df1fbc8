/*
 * Abstract HandlerBase subclass whose constructor always passes null to its superclass.
 */
package app.ads.callback;

import handlers.HandlerBase;

public abstract class BaseAdHandler extends HandlerBase
{
    protected BaseAdHandler() {
        super(null);
    }

    // end class
}
