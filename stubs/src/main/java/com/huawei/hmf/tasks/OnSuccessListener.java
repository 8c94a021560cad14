// Stand-in for Huawei HMF tasks' OnSuccessListener (Huawei's repository is not reachable here).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
