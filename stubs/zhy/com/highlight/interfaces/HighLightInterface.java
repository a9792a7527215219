// Stand-in for HighLight's callback interfaces.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnShowCallback {
        void onShow();
    }
}
