// Stand-in for the host's class: a gateway, named by its device id and network id.
package net.embr.dp.apisrvint;

public interface Gateway {

    public String getDeviceId();

    public String getNetworkId();
}
