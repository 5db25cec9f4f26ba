package client;

/** The settings a {@link ClientFactory} creates its clients with. */
public class ClientConfig {
}
