// Stand-in for the Umeng update SDK: receives the result of an update check
// (0 = update available, 1 = no update, other values = no answer).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
