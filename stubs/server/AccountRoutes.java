// Part of the replacement server (see ReplacementServer): start, account, profile and the patient platform's RPC (J01-J10, J57-J58).
package server;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(final ReplacementServer s) throws java.io.IOException {
    }
}
