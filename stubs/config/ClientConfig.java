/* Stand-in for the Play Billing library's client options (pending-purchase setting), kept by the client. */
package config;

public final class ClientConfig {
    public final int kind;

    public ClientConfig(int kind) {
        this.kind = kind;
    }
}
