// Stand-in for the receipt framework's DownloadListDetailService: the rows recorded per task, in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {

    private final List<DownloadListDetail> details = new ArrayList<>();

    public void insert(DownloadListDetail detail) {
        details.add(detail);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return details.stream().filter(o -> o.getRefId() == refId).collect(Collectors.toList());
    }
}
