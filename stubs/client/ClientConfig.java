// Stand-in for Play services GoogleApi.Settings: the default settings.
package client;

public final class ClientConfig {
    public static final ClientConfig DEFAULT = new ClientConfig();
}
