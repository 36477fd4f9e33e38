// Stand-in for the FlyDB server's QueryContext: the settings of one query.
package kd.bos.flydb.server;

public class QueryContext {
    private final int queryTimeout;

    public QueryContext(int queryTimeout, int fetchSize) {
        this.queryTimeout = queryTimeout;
    }

    public int getQueryTimeout() {
        return queryTimeout;
    }
}
