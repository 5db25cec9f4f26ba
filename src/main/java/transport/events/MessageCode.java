package transport.events;

/** Why a stored analytics event was dropped before it was sent. */
public enum MessageCode {
    MESSAGE_TOO_OLD
}
