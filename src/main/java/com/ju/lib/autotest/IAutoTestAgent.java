/*
 * Declares the test agent's link to a remote host, its per-action handler registry, message
 * sending as protocol frames or as an action with a payload, and access to the activity agent.
 */
package com.ju.lib.autotest;

import java.util.Map;

public interface IAutoTestAgent {

    boolean connect(String ip, String port, String id);

    void disconnect();

    void addTestHandler(String action, AutoTestAgent.TestHandler handler);

    void removeTestHandler(String action);

    void sendMessage(PyConnProtocol.PackageType type, String action, int packIndex, String payload);

    void sendMessage(PyConnProtocol.PackageType type, String action, int packIndex, Map<String, Object> payload);

    void sendMessage(String action, String payload);

    IActivityTestAgent getActivityTestAgent();

}
