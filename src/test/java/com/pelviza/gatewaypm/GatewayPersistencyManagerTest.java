/*
 * Exercises the GatewayPersistencyManager extension end to end against its database. A single
 * @BeforeClass hook starts the plug-in and fetches the registered extension, which every test then
 * shares through the static gpm field. Helpers build anonymous Gateway values and factory-made
 * ZigbeeNodes. They also read gateways back through a separate GatewayStorageSystemImpl, so the
 * assertions check what was written rather than the manager's own answers. No setup or teardown
 * runs between tests, so rows written by one test stay visible to the others.
 */
package com.pelviza.gatewaypm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import com.pelviza.gatewaypm.main.Startup;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.Gateway;
import net.embr.dp.apisrvint.GatewayPersistencyManager;
import net.embr.dp.apisrvint.NetworkNode;
import net.embr.dp.apisrvint.ZigbeeNode;

/**
 * Runs the jobs through the extension that Startup registers; each test uses its own device ids.
 */
public class GatewayPersistencyManagerTest {

    /**
     * Set once by start() and null before it, so node(), which calls the factory, works only after
     * the hook has run.
     */
    private static GatewayPersistencyManager gpm;

    @BeforeClass
    public static void start() {
        // Startup.start() registers the extension under the name read on the next line; without
        // it, getExtension gives null and every test fails on gpm.
        new Startup().start();
        // The registry returns an Application, and the cast holds only because the registered
        // object also implements GatewayPersistencyManager.
        gpm = (GatewayPersistencyManager) ServerInfo.getInstance().getExtension("GatewayPersistencyManager");
    }

    /**
     * The Gateway carries nothing but the two ids, so two calls with equal ids name the same
     * stored gateway.
     */
    private static Gateway gw(String deviceId, String networkId) {
        return new Gateway() {
            public String getDeviceId() {
                return deviceId;
            }

            public String getNetworkId() {
                return networkId;
            }
        };
    }

    /**
     * Nodes come from the extension's own factory, so the stored and rebuilt objects use the
     * implementation under test. Their extAddr is what later lookups, updates and removals match
     * on.
     */
    private static ZigbeeNode node(String extAddr, Serializable state) {
        ZigbeeNode node = (ZigbeeNode) gpm.getNetworkNodeFactory().create("ZigbeeNode");
        node.setExtAddr(extAddr);
        node.setBulkState(state);
        return node;
    }

    /**
     * Reads straight from the storage layer, bypassing the manager.
     */
    private static List<Gateway> list(String deviceId) {
        return new GatewayStorageSystemImpl().list(deviceId);
    }

    /**
     * Uses a set so the checks do not depend on the order the rows come back in.
     */
    private static Set<Object> states(List<? extends NetworkNode> nodes) {
        return nodes.stream().map(n -> ((ZigbeeNode) n).getBulkState()).collect(Collectors.toSet());
    }

    @Test
    public void addGateway() {
        assertTrue(gpm.addGateway(gw("add-1", "n1")));
        assertEquals("n1", list("add-1").get(0).getNetworkId());
    }

    @Test
    public void updateGatewayByDeviceIdAndOldToNew() {
        gpm.addGateway(gw("upd-1", "n1"));
        // The one-argument update finds the row by device id alone, because the network id changes
        // here from n1 to n2.
        assertTrue(gpm.updateGateway(gw("upd-1", "n2")));
        assertEquals("n2", list("upd-1").get(0).getNetworkId());
        // The two-argument form moves the row to the new ids, so nothing is left under upd-1
        // afterwards.
        assertTrue(gpm.updateGateway(gw("upd-1", "n2"), gw("upd-2", "n3")));
        assertTrue(list("upd-1").isEmpty());
        assertEquals("n3", list("upd-2").get(0).getNetworkId());
    }

    @Test
    public void deleteGatewayNeedsBothIds() {
        gpm.addGateway(gw("del-1", "del-n"));
        // An empty id on either side makes the delete fail and keeps the row; only a match on both
        // ids removes it.
        assertFalse(gpm.deleteGateway(gw("del-1", "")));
        assertFalse(gpm.deleteGateway(gw("", "del-n")));
        assertEquals(1, list("del-1").size());
        assertTrue(gpm.deleteGateway(gw("del-1", "del-n")));
        assertTrue(list("del-1").isEmpty());
    }

    @Test
    public void deleteGatewaysOfOneDeviceOnly() {
        gpm.addGateway(gw("dels-1", "n1"));
        gpm.addGateway(gw("dels-1", "n2"));
        gpm.addGateway(gw("dels-2", "n1"));
        // Every network of dels-1 (n1 and n2) goes, while the dels-2 row survives although it
        // shares the network id n1.
        assertTrue(gpm.deleteGateways("dels-1"));
        assertTrue(list("dels-1").isEmpty());
        assertEquals(1, list("dels-2").size());
    }

    @Test
    public void listGateways() {
        gpm.addGateway(gw("list-1", "n1"));
        // Checks membership, not size, because the table also holds rows from the other tests.
        assertTrue(new GatewayStorageSystemImpl().list().stream().anyMatch(g -> "list-1".equals(g.getDeviceId())));
    }

    @Test
    public void updateGatewayById() throws Exception {
        GatewayStorageSystemImpl gss = new GatewayStorageSystemImpl();
        gpm.addGateway(gw("byid-1", "n1"));
        // getID maps the device/network pair to the row's numeric id, and update by that id
        // rewrites the network id in place.
        assertTrue(gss.update(gss.getID(gw("byid-1", "n1")), gw("byid-1", "n2")));
        assertEquals("n2", list("byid-1").get(0).getNetworkId());
    }

    @Test
    public void storeNetworkAddsTheGatewayAndRetrievesSummariesAndDetails() {
        Gateway g = gw("net-1", "n1");
        // No addGateway came first, so storeNetwork must create the gateway itself.
        assertTrue(gpm.storeNetwork(g, Arrays.asList(node("a1", "s1"), node("a2", "s2"))));
        List<? extends NetworkNode> summaries = gpm.retrieveNetwork(g, true);
        assertEquals(2, summaries.size());
        ZigbeeNode summary = (ZigbeeNode) summaries.get(0);
        assertTrue(summary.isSummary());
        // A summary comes without its blobs, so bulkState reads null even though s1 or s2 was
        // stored.
        assertNull(summary.getBulkState());
        // The summary's gatewayId is the numeric row id of the gateway, the same value getID
        // returns.
        assertEquals(new GatewayStorageSystemImpl().getID(g).intValue(), summary.getGatewayId());
        assertEquals(Set.of("s1", "s2"), states(gpm.retrieveNetwork(g, false)));
    }

    @Test
    public void storeNetworkRules() {
        Gateway g = gw("netr-1", "n1");
        // A null list is refused, while an empty list counts as success.
        assertFalse(gpm.storeNetwork(g, null));
        assertTrue(gpm.storeNetwork(g, new ArrayList<NetworkNode>()));
        // a node that is no ZigbeeNode fails the call, the others are still stored
        assertFalse(gpm.storeNetwork(g, Arrays.asList(new NetworkNode() {}, node("b1", "s1"))));
        assertEquals(Set.of("s1"), states(gpm.retrieveNetwork(g, false)));
        // a second store of the same extAddr updates the row
        assertTrue(gpm.storeNetwork(g, Arrays.asList(node("b1", "s2"))));
        assertEquals(Set.of("s2"), states(gpm.retrieveNetwork(g, false)));
        // a summary, changed and stored back, keeps the blobs
        ZigbeeNode summary = (ZigbeeNode) gpm.retrieveNetwork(g, true).get(0);
        summary.setNodeId("changed");
        assertTrue(gpm.storeNetwork(g, Arrays.asList(summary)));
        ZigbeeNode detail = (ZigbeeNode) gpm.retrieveNetwork(g, false).get(0);
        // The changed nodeId reaches the row while bulkState stays s2, so storing a summary leaves
        // the blob columns as they were.
        assertEquals("changed", detail.getNodeId());
        assertEquals("s2", detail.getBulkState());
    }

    @Test
    public void storeAndRetrieveNode() {
        Gateway g = gw("node-1", "n1");
        gpm.addGateway(g);
        assertTrue(gpm.storeNode(g, node("d1", "s1")));
        // The probe node carries only the extAddr and a null state; the lookup still returns the
        // stored state.
        assertEquals("s1", ((ZigbeeNode) gpm.retrieveNode(g, node("d1", null))).getBulkState());
    }

    @Test
    public void storeAndRetrieveBlobElementOfNodeAndNetwork() {
        Gateway g = gw("blob-1", "n1");
        gpm.storeNetwork(g, Arrays.asList(node("e1", null), node("e2", null)));
        ArrayList<Integer> value = new ArrayList<Integer>(Arrays.asList(1, 2));
        ZigbeeNode e1 = node("e1", null);
        e1.setBulkSettings(value);
        // The third argument names a single blob element by its property name, here bulkSettings,
        // for both storing and reading back.
        assertTrue(gpm.storeNode(g, e1, "bulkSettings"));
        assertEquals(value, ((ZigbeeNode) gpm.retrieveNode(g, node("e1", null), "bulkSettings")).getBulkSettings());

        ZigbeeNode e2 = node("e2", null);
        e2.setBulkBindings(value);
        assertTrue(gpm.storeNetwork(g, Arrays.asList(e2), "bulkBindings"));
        List<? extends NetworkNode> found = gpm.retrieveNetwork(g, "bulkBindings");
        // Uses anyMatch rather than a size or index check, since the network also holds e1 with no
        // bindings.
        assertTrue(found.stream().anyMatch(n -> value.equals(((ZigbeeNode) n).getBulkBindings())));
    }

    @Test
    public void removeNodes() {
        Gateway g = gw("rm-1", "n1");
        gpm.storeNetwork(g, Arrays.asList(node("f1", null), node("f2", null)));
        // Removal matches on extAddr, so a fresh probe that has only f1 set is enough.
        assertTrue(gpm.removeNodes(g, Arrays.asList(node("f1", null))));
        List<? extends NetworkNode> left = gpm.retrieveNetwork(g, true);
        assertEquals(1, left.size());
        assertEquals("f2", ((ZigbeeNode) left.get(0)).getExtAddr());
    }

    @Test
    public void factoryMakesZigbeeNodesOnly() {
        assertTrue(gpm.getNetworkNodeFactory().create("ZigbeeNode") instanceof ZigbeeNode);
        // Type names are case-sensitive, and an unknown name throws rather than returning null.
        assertThrows(RuntimeException.class, () -> gpm.getNetworkNodeFactory().create("zigbeeNode"));
    }

    @Test
    public void unknownGateway() {
        Gateway g = gw("unknown-1", "n1");
        // For a gateway that was never added, reads give empty or null and writes fail. storeNode
        // does not create the gateway the way storeNetwork does.
        assertTrue(gpm.retrieveNetwork(g, true).isEmpty());
        assertNull(gpm.retrieveNode(g, node("g1", null)));
        assertFalse(gpm.storeNode(g, node("g1", null)));
        assertFalse(gpm.removeNodes(g, Arrays.asList(node("g1", null))));
        assertFalse(gpm.updateGateway(g));
    }

    @Test
    public void quotesStayInsideOneLiteral() {
        // A single quote inside an id must be stored and found as plain text.
        Gateway g = gw("q'1", "n1");
        assertTrue(gpm.storeNetwork(g, Arrays.asList(node("h'1", "s1"))));
        assertEquals(1, list("q'1").size());
        assertEquals("s1", ((ZigbeeNode) gpm.retrieveNode(g, node("h'1", null))).getBulkState());
        // Text that would widen a WHERE clause if pasted into SQL must match no row.
        assertTrue(list("q' OR 'a'='a").isEmpty());
        assertNull(gpm.retrieveNode(g, node("h' OR 'a'='a", null)));
    }
}
