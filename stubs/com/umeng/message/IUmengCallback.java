// Stand-in for the Umeng push SDK's enable/disable callback (service not rebuilt).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
