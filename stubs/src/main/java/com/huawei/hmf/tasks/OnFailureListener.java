// Stand-in for Huawei HMF tasks' OnFailureListener (Huawei's repository is not reachable here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
