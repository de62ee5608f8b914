/*
 * Builds the common JSON header for a bank request: the current date and time, plus the caller's
 * serial number and transaction code.
 */
package kd.ebg.receipt.banks.ljb.dc.service.receipt.utils;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;

import kd.ebg.egf.common.utils.LocalDateUtil;

public class CommonPacker {

    public static JSONObject createRequest(String serialNo, String tranCode) {

        JSONObject root = new JSONObject();
        //请求得公用参数
        root.put("headReqDate", LocalDateUtil.formatDate(LocalDate.now()));
        // The time is formatted as HHmmss, for example 143005, while the date uses LocalDateUtil's
        // default format.
        root.put("headReqTime", LocalDateUtil.formatDate(LocalDateTime.now(), "HHmmss"));
        root.put("headReqSerialNo", serialNo);
        root.put("headTrCode", tranCode);
        return root;
    }
}
