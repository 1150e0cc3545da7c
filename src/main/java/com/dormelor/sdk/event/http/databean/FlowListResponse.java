/*
 * Holds one ad list response: the ItemFlowResponse entries and the request_id they share.
 */
package com.dormelor.sdk.event.http.databean;

import java.util.List;

public class FlowListResponse {

    public List<ItemFlowResponse> list ;
    public String request_id;
    public List<ItemFlowResponse> getList() {
        return list;
    }

    public void setList(List<ItemFlowResponse> list) {
        this.list = list;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }


    /**
     * The standard List classes print each entry through ItemFlowResponse.toString, so the output
     * can be long.
     */
    @Override
    public String toString() {
        return "FlowListResponse{" +
                "list=" + list +
                ", request_id='" + request_id + '\'' +
                '}';
    }
}
