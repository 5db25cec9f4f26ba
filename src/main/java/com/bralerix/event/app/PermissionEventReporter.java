package com.bralerix.event.app;

import java.io.Serializable;

/** Reports what the user does with a permission request: it was shown, accepted or rejected. */
public abstract class PermissionEventReporter implements Serializable {

    public abstract void reportShown();

    public abstract void reportAccepted();

    public abstract void reportRejected();
}
