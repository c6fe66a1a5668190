// Stand-in for the host's class: a failure of the gateway persistency manager.
package net.embr.dp.apisrvint;

public class GatewayPersistencyManagerException extends Exception {

    public GatewayPersistencyManagerException(String message) {
        super(message);
    }
}
