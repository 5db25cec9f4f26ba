/*
 * Drains the manager's listener list, calling each callback's onReady and then removing it, so a
 * registered callback fires once per drain; FetchConfigTask posts this through the manager's
 * handler.
 */
package app.featureconfig;

import java.util.Iterator;

public final class CallbackDispatcher implements Runnable {

    public final FeatureConfigManager manager;

    public CallbackDispatcher(FeatureConfigManager manager) {

        this.manager = manager;
    }


    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        Iterator<FeatureConfigManager.Callback> iterator = manager.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onReady();
            // 先callback 后remove
            iterator.remove();
        }
    }
}
