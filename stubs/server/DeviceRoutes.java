// Part of the replacement server (see ReplacementServer): messages, monitoring, devices, scanner and fetal heart (J45-J56).
package server;

final class DeviceRoutes {
    private DeviceRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
