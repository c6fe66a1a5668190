// Stand-in for the host's class: a node of a gateway's network.
package net.embr.dp.apisrvint;

public interface NetworkNode {
}
