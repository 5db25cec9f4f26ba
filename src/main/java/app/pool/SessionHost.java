/*
 * Named holder of the HashMap that PooledSession reads and writes; subclasses supply the guarding
 * Service, or null for none.
 */
package app.pool;

import access.Service;

import java.util.HashMap;

public abstract class SessionHost {
    public HashMap data;
    public String name;

    public abstract Service getService();

    public SessionHost(String str) {
        this.name = str;
        this.data = new HashMap();
    }
}
