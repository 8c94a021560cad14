/*
 * Carries a set of device identifier strings and turns them into a flat JSONObject whose keys are
 * the lowercase field names, with "androidid" for androidId.
 */
package com.huawei.hianalytics.device.info;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.hianalytics.core.common.config.json.JsonSerializable;

public class DeviceInfo implements JsonSerializable {
    public String androidId = "";
    /**
     * Unlike the other fields, oaid starts null, and org.json's put removes a key given a null
     * value, so toJson leaves out "oaid" until it is set.
     */
    public String oaid;
    public String imei = "";
    public String sn = "";
    public String udid = "";
    public String upid = "";
    public String uuid = "";

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("androidid", this.androidId);
        jsonObject.put("oaid", this.oaid);
        jsonObject.put("uuid", this.uuid);
        jsonObject.put("upid", this.upid);
        jsonObject.put("imei", this.imei);
        jsonObject.put("sn", this.sn);
        jsonObject.put("udid", this.udid);
        return jsonObject;
    }
}
