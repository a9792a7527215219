package com.nortetec.lawyer.gaussianblur;

/** Called when the blurred background is ready. */
public interface OnBlurCompleteListener {
    void onBlurComplete();
}
