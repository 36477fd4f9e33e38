// Stand-in for the FlyDB worker: serves a kept result page by page, in-process.
package kd.bos.flydb.server.facade;

import java.util.List;

import kd.bos.algo.Row;

public interface WorkerAPI {

    static WorkerAPI getRemote() {
        return DriverServerAPI.get();
    }

    /**
     * the kept rows from offset on, at most fetchSize of them
     */
    List<Row> fetch(String resultId, int fetchSize, int offset);
}
