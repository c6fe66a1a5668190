// Stand-in for the host's class: makes network nodes by type name.
package net.embr.dp.apisrvint;

public interface NetworkNodeFactory {

    public NetworkNode create(String nodeType);
}
