// Stand-in for the FlyDB server's ResultInfo: the id, row count and row meta of a kept result.
package kd.bos.flydb.server;

import kd.bos.algo.RowMeta;

public class ResultInfo {
    private final String resultId;
    private final long count;
    private final RowMeta rowMeta;

    public ResultInfo(String resultId, long count, RowMeta rowMeta) {
        this.resultId = resultId;
        this.count = count;
        this.rowMeta = rowMeta;
    }

    public String getResultId() {
        return resultId;
    }

    public long getCount() {
        return count;
    }

    public RowMeta getRowMeta() {
        return rowMeta;
    }
}
