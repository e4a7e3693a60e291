// Stand-in for the EC Union SDK's listener of the same name.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IECQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> subsInfoList);

    void onFailure(String errMsg);
}
